/*
 * Launches main under Robolectric outside the test suite and plays it for a fixed wall-clock time.
 * Each pass of the loop idles the main looper by the real time elapsed since the last pass, so
 * timers fire at their real pace. The clicks are spread evenly across the run. Afterwards the
 * decor view is drawn into a bitmap and walked for its labels.
 */
package com.weather.active;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start, not part of the test run: Android (Robolectric) launches main, its main
 * looper runs in real time for -Dseconds (20), clicking the views named in -Dclick (ids, comma
 * separated) one after another on the way; then the screen is saved as target/screen.png and the
 * text of the visible labels and of any open dialog is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void run() throws Exception {
        // Unlike App.start, nothing is reset and no server is started, so the app connects
        // wherever the JVM's proxy settings send it.
        main activity = Robolectric.buildActivity(main.class).setup().get();
        String[] clicks = System.getProperty("click", "").split(",");
        long start = System.currentTimeMillis(), run = 1000L * Integer.getInteger("seconds", 20), done = 0;
        for (int clicked = 0; done < run; Thread.sleep(10)) {
            long now = System.currentTimeMillis() - start;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - done));
            done = now;
            // Click k fires at run·(k+1)/(n+1): with 20 s and two ids, at 6666 ms and 13333 ms.
            if (clicked < clicks.length && done >= run * (clicked + 1) / (clicks.length + 1)) {
                String id = clicks[clicked++].trim();
                // With no -Dclick, split gives one empty id, which is skipped at the halfway
                // point.
                if (!id.isEmpty())
                    activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
            }
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved as target/screen.png");
        print(screen);
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d instanceof AlertDialog)
                System.out.println("dialog: " + shadowOf((AlertDialog) d).getMessage());
    }

    private static void print(View view) {
        // Only shown TextViews with an id are printed, by their resource name; groups are walked
        // depth first.
        if (view instanceof TextView && view.isShown() && view.getId() != View.NO_ID)
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
