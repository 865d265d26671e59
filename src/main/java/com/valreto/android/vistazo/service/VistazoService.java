package com.valreto.android.vistazo.service;

import android.content.res.Resources;

import com.valreto.android.vistazo.model.Category;
import com.valreto.android.vistazo.model.Splash;
import com.valreto.android.vistazo.model.Version;
import com.valreto.android.vistazo.model.VistazoModel;
import com.valreto.android.vistazo.service.http.impl.VistazoServiceImp;

import java.util.List;

/**
 * Static access to the backend and to the VistazoModel that the screens share; the model stays
 * null until loadVistazoModel has brought categories.
 */
public class VistazoService {

    private static final com.valreto.android.vistazo.service.http.VistazoService service = new VistazoServiceImp();
    private static VistazoModel model;

    public static VistazoModel getVistazoModel() {
        return model;
    }

    /**
     * Loads the categories and contacts into a new shared model; returns null, keeping the model
     * as it was, when no categories come.
     */
    public static VistazoModel loadVistazoModel(boolean forceDownload) {
        List<Category> categories = service.getCategories(forceDownload);
        if (categories == null) {
            return null;
        }
        VistazoModel loaded = new VistazoModel();
        loaded.setCategories(categories);
        loaded.setContacts(service.getContact(forceDownload));
        model = loaded;
        return model;
    }

    public static Version getVistazoVersion(boolean forceDownload) {
        return service.getVersion(forceDownload);
    }

    public static Splash getVistazoSplash(Resources res, boolean forceDownload) {
        return service.getSplash(res, forceDownload);
    }
}
