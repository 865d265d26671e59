package com.valreto.android.vistazo.service.http;

import android.content.res.Resources;

import com.valreto.android.vistazo.model.Category;
import com.valreto.android.vistazo.model.Contact;
import com.valreto.android.vistazo.model.Splash;
import com.valreto.android.vistazo.model.Version;

import java.util.List;

/**
 * The backend's calls. forceDownload false lets a kept copy of an earlier answer serve.
 */
public interface VistazoService {

    List<Category> getCategories(boolean forceDownload);

    List<Contact> getContact(boolean forceDownload);

    Version getVersion(boolean forceDownload);

    Splash getSplash(Resources res, boolean forceDownload);
}
