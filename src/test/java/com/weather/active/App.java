/*
 * Gives the tests an app process to start. files and stations route the app's network traffic to
 * servers on this machine, and start resets main's statics and launches it through Robolectric.
 * waitFor and advance run the main looper, the only thread that delivers the app's events. Tests
 * call files, and stations where needed, before start, and call stop in @After, because the
 * servers, main._cltsock and these static fields outlive a test. The remaining helpers read views
 * and dialogs back.
 */
package com.weather.active;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import anywheresoftware.b4a.keywords.Common;

import vendor.FileServer;
import vendor.StationServer;

/** Starts main as Android does, in a new process, with the vendor's stand-in servers on this machine. */
class App {
    static final Path VENDOR = Paths.get("stubs/vendor");
    static final Path SITES = VENDOR.resolve("ap/android/app/site.txt");
    static HttpServer files;
    /**
     * Starts empty rather than null, so stop can loop over it even when stations was never called.
     */
    static List<ServerSocket> stations = new ArrayList<>();

    /** Points the app's HTTP at a file server for the folder (started on a free port), or at none (null): refused. */
    static void files(Path folder) throws Exception {
        int port;
        if (folder != null) {
            files = FileServer.start(0, folder);
            port = files.getAddress().getPort();
        } else {
            // The socket closes when the try ends, so nothing listens on this port and every
            // connection made through the proxy is refused.
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    static void stations() throws Exception {
        stations = StationServer.start(SITES, Paths.get("stubs/stations"), 60000);
    }

    static void stop() throws Exception {
        Common.ProgressDialogHide();
        if (main._cltsock != null)
            main._cltsock.Close();
        if (files != null)
            files.stop(0);
        files = null;
        for (ServerSocket s : stations)
            s.close();
        stations.clear();
    }

    /** A new process: main's statics as Android finds them when it starts the app. */
    static ActivityController<main> start() throws Exception {
        main.isFirst = true;
        main.mostCurrent = null;
        main.previousOne = null;
        // processGlobalsRun is private, so reflection sets it back to false; main then runs its
        // process globals again, as on a cold start.
        Field run = main.class.getDeclaredField("processGlobalsRun");
        run.setAccessible(true);
        run.set(null, false);
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        // Returns only once main has a current instance and its title label wrapper holds a view.
        waitFor(() -> main.mostCurrent != null && main.mostCurrent._lbltitle.getObject() != null);
        return controller;
    }

    /** Runs the main looper, its clock going with real time, until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
    }

    static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** The colour of the image that the view shows. */
    static int colour(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
    }

    /** The message of the latest message box, or null when none was shown. */
    static String message() {
        String message = null;
        // ProgressDialog is a subclass of AlertDialog, so it is excluded here; the last message
        // box in the shown list wins.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog))
                message = shadowOf((AlertDialog) d).getMessage().toString();
        return message;
    }

    static boolean connectingShown() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof ProgressDialog && "Connecting...".equals(shadowOf((ProgressDialog) d).getMessage().toString()))
                return true;
        return false;
    }
}
