/*
 * Runs main against the vendor folder's file server, or against none, and checks what the site
 * list and the ad rotation put on screen. The first test follows the ads by the colour of pixel
 * (1,1) and their links by the intents main starts. The last test holds one ad download open on a
 * raw socket to see what a pause does to it.
 */
package com.weather.active;

import static com.weather.active.App.colour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The site list, the Connect button, the ads and a pause. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SiteListTest {
    @After
    public void stop() throws Exception {
        App.stop();
    }

    @Test
    public void siteListFillsTheSpinnerAndTheAdsRotateWithTheirLinks() throws Exception {
        App.files(App.VENDOR);
        App.start();
        main m = main.mostCurrent;
        // The site list gives three spinner items, and the first ad has been drawn.
        App.waitFor(() -> m._spinner1.getObject().getCount() == 3 && m._imageview1.getObject().getDrawable() != null);
        assertEquals("Riverside", m._spinner1.getObject().getItemAtPosition(1));
        assertEquals(View.VISIBLE, m._spinner1.getObject().getVisibility());
        assertEquals(View.VISIBLE, m._btnstart.getObject().getVisibility());
        assertEquals(View.GONE, m._btnconnect.getObject().getVisibility());
        // The list is read from the server but never written to the files folder.
        assertFalse(new File(m.getFilesDir(), "site.txt").exists());
        assertEquals(0xFF0D47A1, colour(m._imageview1.getObject()));
        m._imageview1.getObject().performClick();
        assertEquals("http://www.example.com/hilltop", shadowOf(m).getNextStartedActivity().getData().toString());
        // Every 5000 ms the next ad: ad2, then ad3, whose link is "URL": no browser.
        App.advance(5000);
        App.waitFor(() -> colour(m._imageview1.getObject()) == 0xFF00897B);
        m._imageview1.getObject().performClick();
        Intent browser = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.example.com/riverside", browser.getData().toString());
        App.advance(5000);
        App.waitFor(() -> colour(m._imageview1.getObject()) == 0xFFF9A825);
        m._imageview1.getObject().performClick();
        assertNull(shadowOf(m).getNextStartedActivity());
        // ad4's link, with no browser on the device.
        App.advance(5000);
        // From here Robolectric makes startActivity throw when no activity can handle the intent,
        // which main reports with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        m._imageview1.getObject().performClick();
        assertEquals("Cannot load URL", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerOffersConnectWhichLoadsTheListOnceItIsUp() throws Exception {
        App.files(null);
        App.start();
        main m = main.mostCurrent;
        // With the port refused, main shows the server message and offers Connect instead of
        // Start.
        App.waitFor(() -> App.message() != null);
        assertEquals("Cannot access server - Try later", App.message());
        assertEquals(View.VISIBLE, m._btnconnect.getObject().getVisibility());
        assertEquals(View.GONE, m._btnstart.getObject().getVisibility());
        // The file server now starts on a new port and the proxy follows it, so the retry can load
        // the list.
        App.files(App.VENDOR);
        m._btnconnect.getObject().performClick();
        App.waitFor(() -> m._spinner1.getObject().getCount() == 3);
        assertEquals(View.VISIBLE, m._btnstart.getObject().getVisibility());
    }

    @Test
    public void aNewerMinimumVersionAsksForAnUpdateAndCloses() throws Exception {
        Path folder = Files.createTempDirectory("vendor");
        Path app = Files.createDirectories(folder.resolve("ap/android/app"));
        // A site list with only these lines; the test expects main to read them as needing a newer
        // app and to finish.
        Files.writeString(app.resolve("site.txt"), "20\n4\n5000\n");
        App.files(folder);
        App.start();
        App.waitFor(() -> App.message() != null);
        assertEquals("Your App needs to be updated. Please obtain the latest version", App.message());
        assertTrue(main.mostCurrent.isFinishing());
    }

    @Test
    public void pauseDropsTheImageBeingFetched() throws Exception {
        App.files(App.VENDOR);
        ActivityController<main> controller = App.start();
        main m = main.mostCurrent;
        App.waitFor(() -> m._spinner1.getObject().getCount() == 3 && m._imageview1.getObject().getDrawable() != null);
        // A server that answers only when told to: the next ad is still on its way when the screen pauses.
        try (ServerSocket slow = new ServerSocket(0)) {
            // Only the proxy port changes; the host stays 127.0.0.1.
            System.setProperty("http.proxyPort", String.valueOf(slow.getLocalPort()));
            App.advance(5000);
            // accept blocks until the 5000 ms ad timer has sent its request, so the pause below
            // falls inside the fetch.
            try (Socket request = slow.accept()) {
                controller.pause();
                byte[] ad = Files.readAllBytes(App.VENDOR.resolve("ap/android/app/ad2.png"));
                OutputStream out = request.getOutputStream();
                // HTTP/1.0 with a Content-Length lets the client read exactly the image and stop.
                out.write(("HTTP/1.0 200 OK\r\nContent-Length: " + ad.length + "\r\n\r\n").getBytes());
                out.write(ad);
                out.flush();
                // _busy turns false only in _downloader_finished, so this waits until the late
                // image has been handled.
                App.waitFor(() -> !imagedownloader._busy);
            }
        }
        // The view still shows the first ad, because the pause cleared _current.
        assertEquals(0xFF0D47A1, colour(m._imageview1.getObject()));
    }
}
