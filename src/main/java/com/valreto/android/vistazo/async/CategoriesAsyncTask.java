package com.valreto.android.vistazo.async;

import android.os.AsyncTask;

import com.valreto.android.vistazo.model.VistazoModel;
import com.valreto.android.vistazo.service.VistazoService;
import com.valreto.android.vistazo.ui.activity.IUpdateActivity;

/**
 * Loads the categories and contacts through VistazoService off the main thread, then hands the
 * model, or null when no categories came, to the caller's updateUI. The Boolean argument is the
 * forceDownload flag of the service calls.
 */
public class CategoriesAsyncTask extends AsyncTask<Boolean, Void, VistazoModel> {

    private final IUpdateActivity activity;

    public CategoriesAsyncTask(IUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    protected VistazoModel doInBackground(Boolean... download) {
        return VistazoService.loadVistazoModel(download[0]);
    }

    @Override
    protected void onPostExecute(VistazoModel result) {
        activity.updateUI(result);
    }
}
