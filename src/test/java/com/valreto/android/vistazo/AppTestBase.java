package com.valreto.android.vistazo;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.ui.activity.MainCatalogActivity;

import backend.BackendServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Properties;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the backend replacement of stubs/ once, on the port that the app's shipped config points
 * at, and waits on the app's background work the way its main looper would run it.
 */
public abstract class AppTestBase {

    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null) {
            serve(new File("stubs/data"));
        }
    }

    /** (Re)starts the backend replacement on the app's configured port, serving this data folder. */
    protected static void serve(File data) throws IOException {
        if (backend != null) {
            backend.stop();
        }
        Properties config = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/vistazo.properties")) {
            config.load(in);
        }
        int port = URI.create(config.getProperty("com.epiphany.company.SERVICE_HOST")).getPort();
        backend = new BackendServer(port, data);
        backend.start();
    }

    /** The catalogue as the app opens it, once the categories it loads on its start are in its grid. */
    protected static MainCatalogActivity openCatalogue() {
        ActivityController<MainCatalogActivity> controller = Robolectric.buildActivity(MainCatalogActivity.class).create();
        GridView grid = (GridView) controller.get().findViewById(R.id.category_grid);
        Object beforeStart = grid.getAdapter();
        controller.start().postCreate(null).resume().visible();
        for (long end = System.currentTimeMillis() + 10000; grid.getAdapter() == beforeStart
                && System.currentTimeMillis() < end; ) {
            idle(20);
        }
        idle(0);
        return controller.get();
    }

    /** How many times the backend has served this path. */
    protected static int served(String path) {
        synchronized (backend.getRequests()) {
            return (int) backend.getRequests().stream().filter(r -> r.endsWith(" " + path)).count();
        }
    }

    /** Starts the activity that this intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the activity starts another one, and returns that intent. */
    protected static Intent nextStarted(Activity activity) {
        return runUntilStarted(activity, 10000);
    }

    protected static Intent runUntilStarted(Activity activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        Intent started;
        do {
            idle(20);
            started = shadowOf(activity).getNextStartedActivity();
        } while (started == null && System.currentTimeMillis() < end);
        assertNotNull("nothing started", started);
        return started;
    }

    /** Lets background tasks post their results, then runs them on the main looper. */
    protected static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
