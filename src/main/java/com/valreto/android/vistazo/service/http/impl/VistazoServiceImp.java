/*
 * Implements VistazoService by pairing each back-end path with a JsonMapper routine. Every method
 * joins URL_BASE with one path constant, passes that URL and the forceDownload flag to
 * JsonHelper.getStringJson, and gives the returned text to the matching mapper. Whatever the
 * mapper returns goes back to the caller unchanged, including null for empty or unparsable text.
 */
package com.valreto.android.vistazo.service.http.impl;

import android.content.res.Resources;

import com.valreto.android.vistazo.model.Category;
import com.valreto.android.vistazo.model.Contact;
import com.valreto.android.vistazo.model.Splash;
import com.valreto.android.vistazo.model.Version;
import com.valreto.android.vistazo.service.http.VistazoService;
import com.valreto.android.vistazo.service.http.util.JsonMapper;
import com.valreto.android.vistazo.service.http.util.VistazoBackEndHelper;
import com.valreto.android.vistazo.util.JsonHelper;

import java.util.List;

/**
 * Inherits URL_BASE and the URI_ path constants from VistazoBackEndHelper and declares no fields
 * of its own.
 */
public class VistazoServiceImp extends VistazoBackEndHelper implements
                VistazoService {

        public VistazoServiceImp() {
        }

        @Override
        public List<Category> getCategories(boolean forceDownload) {
                String json = JsonHelper.getStringJson(URL_BASE+ URI_CATEGORY_SERVICE,
                                forceDownload);
                return JsonMapper.mapCategories(json);
        }

        @Override
        public List<Contact> getContact(boolean forceDownload){
                String json = JsonHelper.getStringJson(URL_BASE+ URI_CONTACT_SERVICE,
                                forceDownload);
                return JsonMapper.mapContacts(json);
        }


        @Override
        public Version getVersion(boolean forceDownload){
                String json = JsonHelper.getStringJson(URL_BASE+ URI_VERSION_SERVICE,
                                forceDownload);
                return JsonMapper.mapVersions(json);
        }

        @Override
        public Splash getSplash(Resources res, boolean forceDownload) {
                // Resources plays no part in the request; mapSecondSplash reads the screen density
                // from it to choose the splash image URL.
                String json = JsonHelper.getStringJson(URL_BASE+ URI_SECOND_SPLASH,
                                forceDownload);
                return JsonMapper.mapSecondSplash(res, json);
        }
}
