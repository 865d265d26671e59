/*
 * Shows the top-level categories from the shared VistazoService model as a sorted grid and routes
 * taps on them. Two names open fixed screens; other categories open a CategoryActivity when they
 * have subcategories or a ProductListActivity when they have products. On start, if the base
 * tracker is not set yet, it configures Google Analytics, takes the default tracker and runs
 * CategoriesAsyncTask with the current network state. updateUI, the IUpdateActivity callback,
 * reruns init to rebuild the grid from the shared model.
 */
package com.valreto.android.vistazo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.valreto.android.vistazo.app.VistazoApplication;
import com.valreto.android.vistazo.async.CategoriesAsyncTask;
import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.model.Category;
import com.valreto.android.vistazo.model.VistazoModel;
import com.valreto.android.vistazo.service.VistazoService;
import com.valreto.android.vistazo.ui.adapter.ImageAdapter;
import com.valreto.android.vistazo.util.CategoryComparator;
import com.valreto.android.vistazo.util.NetworkHelper;

import java.util.Collections;
import java.util.List;

public class MainCatalogActivity extends VistazoBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, IUpdateActivity {
    private static final String CATEGORY_EVENT_TARGET = "Categories";
    private static final String VIEW_NAME = "/CatalogView";
    private GridView categoriesGridView;
    private List<Category> categories;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.category_layout);
        init();

    }

    private void init() {
        getSlideMenu();
        categoriesGridView = (GridView) findViewById(R.id.category_grid);
        categoriesGridView.setOnItemClickListener(this);

        // With no model yet the grid gets no adapter; updateUI repeats this step.
        if (VistazoService.getVistazoModel() != null) {
            categories = VistazoService.getVistazoModel().getCategories();
            System.out.println("************************************* Categories:"
                    + (categories != null ? categories.size() : 0));
            if (categories != null) {
                // Sorts the model's own list in place, so any other holder of that list sees the
                // same order; the grid positions used in onItemClick follow this order.
                Collections.sort(categories, new CategoryComparator());
            }
            categoriesGridView.setAdapter(new ImageAdapter(this, categories));
        } else {
            System.out.println("************************************* ZONA TRISTE");
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    protected void onStart() {
        super.onStart();

        // With a tracker already set only a screen view is sent; otherwise analytics setup and the
        // category fetch run, and no view is sent on that start.
        if (mTracker != null) {
            mTracker.sendView(VIEW_NAME);
        } else {
            setupGAArtifacts();
            mTracker = GoogleAnalytics.getInstance(this).getDefaultTracker();
            System.out.println("************************************* OJALA ENTRE AQUI:" + (mTracker == null));
            CategoriesAsyncTask categoryTask = new CategoriesAsyncTask(this);
            categoryTask.execute(NetworkHelper.isDataOperational(this));
        }
    }

    private void setupGAArtifacts() {
        // Reads the tracking id from the application's property config; the tracker built from it
        // becomes the default tracker that onStart fetches next.
        String tracking_id = VistazoApplication.getInstance().getPropertyConfig("com.epiphany.company.GA_TRACKING_ID");

        GoogleAnalytics gaInstance = GoogleAnalytics.getInstance(this);
        Tracker tracker = gaInstance.getTracker(tracking_id);
        gaInstance.setDefaultTracker(tracker);
        gaInstance.setDebug(true);
        // Queued hits are sent every 30 seconds.
        GAServiceManager.getInstance().setDispatchPeriod(30);
        // Wraps the existing default handler, so an uncaught exception is reported to the tracker
        // and then passed on to the previous handler.
        ExceptionReporter exceptionReporter = new ExceptionReporter(tracker,
                GAServiceManager.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Category selected = categories.get(position);

        // These two names are checked case-insensitively before tracking, so taps on them send no
        // analytics event.
        if(selected.getName().equalsIgnoreCase("Hot Now")){
            startActivity(new Intent(this,BannerActivity.class));
            return;
        }
        if(selected.getName().equalsIgnoreCase("Doughnut Jumper")){
            Intent intent = new Intent(this,SimpleGame.class);
            // NEW_TASK plus CLEAR_TOP starts the game in a new task, and clears activities above
            // an instance of it that is already running.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }

        mTracker.sendEvent(CATEGORY_EVENT_TARGET, "OnClick", "/" + selected.getName(), null);
        Log.d("**DEBUG-**","Sending /" + selected.getName());

        // Subcategories take precedence over products, as in CategoryActivity; the parentCategory
        // extra seeds that screen's breadcrumb trace with "/name".
        if (categories.get(position).getSubCategory() != null) {
            Intent subCategory = new Intent(this, CategoryActivity.class);
            subCategory.putExtra("itemObj", categories.get(position));
            subCategory.putExtra("parentCategory", "/" + selected.getName());
            startActivity(subCategory);
        } else if (categories.get(position).getProducts() != null) {
            Intent productList = new Intent(this, ProductListActivity.class);
            productList.putExtra("itemObj", categories.get(position));
            startActivity(productList);
        } else {
            Toast.makeText(this, "No hay elementos para mostrar", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Ignores the passed model and rereads the shared one in init, which also calls getSlideMenu
     * and sets the click listener again.
     */
    @Override
    public void updateUI(VistazoModel vistazoModel) {
        init();
    }
}
