package com.valreto.android.vistazo.app;

import android.app.Application;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The application class. It keeps the running instance for the classes that have no Context and
 * reads the settings shipped with the app in assets/vistazo.properties.
 */
public class VistazoApplication extends Application {

    private static final String TAG = VistazoApplication.class.getSimpleName();
    private static final String CONFIG_FILE = "vistazo.properties";
    private static VistazoApplication instance;
    private Properties config;

    public static VistazoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns the setting under key, or null when the config does not name it.
     */
    public synchronized String getPropertyConfig(String key) {
        if (config == null) {
            config = new Properties();
            try (InputStream in = getAssets().open(CONFIG_FILE)) {
                config.load(in);
            } catch (IOException e) {
                Log.e(TAG, e.toString());
            }
        }
        return config.getProperty(key);
    }
}
