/*
 * Base activity that gives subclasses a configured ActionBarSherlock action bar, the default
 * analytics tracker, an optional filter menu item and a right-hand sliding menu. onCreate reads
 * two layout fields that subclasses set through setActionBarLayout and setBackgroundLayout, so
 * those setters must run before super.onCreate. The filter item toggles the sliding menu that
 * getSlideMenu builds on demand.
 */
package com.valreto.android.vistazo.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.slidingmenu.lib.SlidingMenu;
import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.ui.fragment.SlideMenuFragment;

public class VistazoBaseActivity extends SherlockFragmentActivity { 

  
  protected Tracker mTracker;
  private ActionBar mSherlock;
  /**
   * -1 means unset, and onCreate then uses navbar_background_2x.
   */
  private int actionBarBackgroundLayout = -1;
  private int actionBarLayout = -1;
  
  private SlidingMenu menu ;

  private boolean enableFilterWidget = true;
  
  protected void onCreate(Bundle savedInstanceState) {
      
      super.onCreate(savedInstanceState);
      
      mSherlock = getSupportActionBar();
      // This is the tracker that SplashActivity registers as the default.
      mTracker  = GoogleAnalytics.getInstance(this).getDefaultTracker();
      if(mSherlock != null)
      {
          mSherlock.setNavigationMode(4);
          mSherlock.setTitle(R.string.app_name);
          boolean showTitle = false;          
          // With a custom layout, its view is shown with title display on and home hidden. Without
          // one, the logo is shown with home on and the title hidden.
          if(actionBarLayout != -1)
          {
              View view = LayoutInflater.from(this).inflate(actionBarLayout, null);
              mSherlock.setCustomView(view);
              mSherlock.setDisplayShowCustomEnabled(true);
              showTitle = true;
          }else
          {
              mSherlock.setLogo(R.drawable.logo_2x);
          }
          
          mSherlock.setDisplayShowTitleEnabled(showTitle);          
          mSherlock.setDisplayShowHomeEnabled(!showTitle);   
          int bg = R.drawable.navbar_background_2x;
          if(actionBarBackgroundLayout != -1)  
          {
              bg = actionBarBackgroundLayout;
          } 
          mSherlock.setBackgroundDrawable(getResources().getDrawable(bg));
          
      } 
  }  
  
  /**
   * Inside this method, menu is the parameter, not the SlidingMenu field. The method always
   * returns true, so the options menu is shown even when the filter item is disabled.
   */
  public boolean onCreateOptionsMenu(Menu menu) {       
      if(isEnableFilterWidget())
      {      
          getSupportMenuInflater().inflate(R.menu.filter_menu_option, menu);
      }
      
      return true;
  }

  public boolean onOptionsItemSelected(MenuItem item) {
     
      switch (item.getItemId()) {
      case R.id.menu_filter:
        // The field stays null until getSlideMenu runs, so before that the filter item does
        // nothing.
        if(menu != null)
        {
            menu.toggle();
        }
        break;

      default:
        break;
      }
      // Returns false on every path, so the selection is never reported as handled.
      return false;
  }

  @Override  
  protected void onDestroy() {    
      super.onDestroy();  
      // Sends queued analytics hits right away instead of waiting for the dispatch period.
      GAServiceManager.getInstance().dispatch();
  }
  
  public void getSlideMenu(){
      // Only the first call builds the menu and places a SlideMenuFragment into menu_frame; later
      // calls do nothing.
      if(menu == null)
      {
          menu = new SlidingMenu(this);
          menu.setMode(SlidingMenu.RIGHT);
          menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
          menu.setShadowWidthRes(R.dimen.shadow_width);
          menu.setShadowDrawable(R.drawable.shadow);
          menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
          menu.setFadeDegree(0.35f);
          menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
          menu.setMenu(R.layout.menu_frame);
  
          getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new SlideMenuFragment()).commit();
      }
      
  }

   
  public ActionBar getSherlockActionBar(){
      return mSherlock;
  }
  
  protected void setBackgroundLayout(int resId){ 
      actionBarBackgroundLayout = resId;
  }
  
  protected void setActionBarLayout(int resId){
      actionBarLayout = resId;
  }

  public boolean isEnableFilterWidget() {
      return enableFilterWidget;
  }

  public void setEnableFilterWidget(boolean enableFilterWidget) {
      this.enableFilterWidget = enableFilterWidget;
  }  
 
}
