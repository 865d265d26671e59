/*
 * Launch screen that works out whether local catalog data is out of date before moving on.
 * onCreate either shows a developer-mode notice or calls init. init sets up analytics and runs
 * CheckVersionAsyncTask, which fetches the server Version off the main thread and hands it to
 * initData on the UI thread. initData starts DownloadSecondSplashTask in parallel, compares the
 * category and product versions, then runs CategoriesAsyncTask. updateUI, the IUpdateActivity
 * callback, then saves the versions whose download succeeded and opens SecondSplashActivity, or
 * reports that there is no connection.
 */
package com.valreto.android.vistazo.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.valreto.android.vistazo.app.VistazoApplication;
import com.valreto.android.vistazo.async.CategoriesAsyncTask;
import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.model.Splash;
import com.valreto.android.vistazo.model.Version;
import com.valreto.android.vistazo.model.VistazoModel;
import com.valreto.android.vistazo.service.VistazoService;
import com.valreto.android.vistazo.util.ImageUtil;
import com.valreto.android.vistazo.util.LocalInfo;
import com.valreto.android.vistazo.util.NetworkHelper;
import com.valreto.android.vistazo.util.VistazoUtil;

import java.net.MalformedURLException;
import java.net.URL;

import org.holoeverywhere.app.AlertDialog;

public class SplashActivity extends Activity implements IUpdateActivity {

  private static final String TAG = SplashActivity.class.getSimpleName();
  
  private static final long SPLASH_LENGTH = 0L;
  private boolean mIsExit = false; 
  /** The server's versions while the catalogue they name is downloaded; saved once it arrives. */
  private Version downloadingVersion;

  /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.splash_layout);
             
    // When the build is not production-ready the flow stops here. The dialog's OK button has no
    // listener, so closing it leaves the user on the splash layout with no network work started.
    if(VistazoUtil.appIsReadyToProduction()) {
        init();
    } else
    {  
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setCancelable(false);
      builder.setTitle(getString(R.string.app_name));
      builder.setMessage(getString(R.string.developer_mode));
      builder.setPositiveButton(R.string.ok_label, null);   
      builder.create();                          
      builder.show();
    } 
    
  }

  private void init() {
      
      setupGAArtifacts() ;
      
      new CheckVersionAsyncTask().execute();
  }
  
  /**
   * A null version starts nothing further, and the splash layout stays up. The download flag
   * becomes true if either stored version differs from the server's. CategoriesAsyncTask gets true
   * only when that holds and NetworkHelper reports that data is available.
   */
  public void initData(Version version){
    if(version != null){
        boolean download = false;
        new DownloadSecondSplashTask(this).execute();
        
        // Example: with stored category "3" and server "4", download becomes true and "4" is saved
        // by updateUI once the categories have been downloaded, so a skipped or failed download is
        // tried again on the next launch. Equal values leave both untouched.
        if(!LocalInfo.getCategoryVersion(this).equals(version.getCategory())){
            download = true;
        }
        
        if(!LocalInfo.getProductVersion(this).equals(version.getProduct()))
        {
            download = true;
        }        
        
        LocalInfo.setDownloadNeeded(this, download);
        
        download = NetworkHelper.isDataOperational(this)&&download;
        downloadingVersion = download ? version : null;
        CategoriesAsyncTask cateTask = new CategoriesAsyncTask(this);
        cateTask.execute(download);
    }    
  }
  
  /**
   * With non-null results, SecondSplashActivity starts and this activity finishes, so Back does
   * not return to the splash. Null results show a non-cancelable dialog whose OK button finishes
   * the activity.
   */
  public void updateUI(VistazoModel results) {
    if(results != null)
    {
        if(downloadingVersion != null){
            LocalInfo.setCategoryVersion(this, downloadingVersion.getCategory());
            LocalInfo.setProductVersion(this, downloadingVersion.getProduct());
        }
        startActivity(new Intent(this, SecondSplashActivity.class));     
        finish();
    }else
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.no_connection_label));
        builder.setPositiveButton(R.string.ok_label,new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int id) {
              SplashActivity.this.finish();
          }
        });
        
        builder.create();                          
        builder.show();
    }   
    
  }
  
  /**
   * If mIsExit is already set at the start, the thread does nothing. Otherwise it waits
   * SPLASH_LENGTH, opens MainCatalogActivity only if mIsExit is still clear, and finishes the
   * activity on every path, including interruption.
   */
  private Thread welcomeThread = new Thread(new Runnable() {

    @Override
    public void run() {
      try {
        if(!mIsExit){
           Thread.sleep(SPLASH_LENGTH);   
           if(!mIsExit) {
             startActivity(new Intent(SplashActivity.this, MainCatalogActivity.class));                 
           }
           finish(); 
        }               
      } catch (InterruptedException e) {                
        finish();
      }
    }
  });
  
  private void setupGAArtifacts() {
      // The tracker built from the configured id becomes the default tracker, which
      // VistazoBaseActivity reads in its onCreate.
      String tracking_id = VistazoApplication.getInstance().getPropertyConfig("com.epiphany.company.GA_TRACKING_ID");
      GoogleAnalytics gaInstance = GoogleAnalytics.getInstance(this);
      Tracker tracker = gaInstance.getTracker(tracking_id);
      gaInstance.setDefaultTracker(tracker);
      gaInstance.setDebug(true); 
      GAServiceManager.getInstance().setDispatchPeriod(30);
      // The current default handler is read before it is replaced and is passed in as the handler
      // ExceptionReporter chains to, so the earlier crash handling still runs.
      ExceptionReporter exceptionReporter = new ExceptionReporter(tracker,
              GAServiceManager.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
      Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);
  }  
  class CheckVersionAsyncTask extends AsyncTask<Void, Void, Version> {

    protected Version doInBackground(Void... args) {
        return VistazoService.getVistazoVersion(true);       
    }
  
    protected void onPostExecute(Version result) {  
        initData(result);
    }
  }
  
  /**
   * It returns no result and its onPostExecute does nothing, so the category flow never waits on
   * it.
   */
  class DownloadSecondSplashTask extends AsyncTask<Void, Void, Void>{

    private Activity activity;
      
    public DownloadSecondSplashTask(Activity ac){
        activity = ac; 
    }
    
    @Override
    protected Void doInBackground(Void... params) {
        
        Splash splash = VistazoService.getVistazoSplash(activity.getResources(), true);
        // The image is fetched only when the stored second-splash version differs from the
        // server's splash date. The date and URL are then saved, so a later launch with no change
        // skips the fetch.
        if(!LocalInfo.getSecondSplashVersion(activity).equals(splash.getSplashDate()))
        {
            URL url = null;
            try {
                url = new URL(splash.getSplashUrl());
            } catch (MalformedURLException e) {               
                e.printStackTrace();
            }
            ImageUtil.readBitmapFromNetwork(url);
            LocalInfo.setSecondSplashVersion(activity, splash.getSplashDate());
            LocalInfo.setSecondSplashPath(activity, splash.getSplashUrl());
        }
               
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
    }
    
  }
  

}// end of class
