/*
 * Checks main's opening state and the pixel positions its layout scripts give. At density 1.5 one
 * dip is 1.5 px, so the scripts' percentages and dips come out as whole numbers. The second test
 * loads each layout again into the same activity.
 */
package com.weather.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AbsoluteLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.objects.ViewWrapper;

/** Start-up and the layout scripts on a 480 x 720 screen of density 1.5, the width and scale of the scripts' examples. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartupTest {
    @After
    public void stop() throws Exception {
        App.stop();
    }

    @Test
    public void startShowsWa1WithBlankReadingsAndTheLogo() throws Exception {
        App.files(App.VENDOR);
        App.start();
        main m = main.mostCurrent;
        assertEquals("Station Monitor", App.text(m._lbltitle.getObject()));
        // The Connecting progress dialog has been shown by the time the layout is loaded.
        assertTrue(App.connectingShown());
        for (ViewWrapper<? extends TextView> reading : new ViewWrapper[] {m._lblt, m._lblth, m._lbltl, m._lblh,
                m._lblws, m._lblwd, m._lblrain, m._lblbaro, m._lblarrow})
            assertEquals(" ", App.text(reading.getObject()));
        // LS_wa1: the spinner from 4% of the width up to the Start button, 20 dip from the right edge.
        assertEquals(19, m._spinner1.getLeft());
        // 20 dip is 30 px at density 1.5.
        assertEquals(480 - 30 - m._btnstart.getWidth(), m._btnstart.getLeft());
        assertEquals(m._btnstart.getLeft() - 19, m._spinner1.getWidth());
        // The title is centred: its left edge lies half its width to the left of 240, the middle
        // of the screen.
        assertEquals(240 - m._lbltitle.getWidth() / 2, m._lbltitle.getLeft());
        assertEquals(417, m._lblarrow.getLeft());
        App.waitFor(() -> m._imageview1.getObject().getDrawable() != null);
        assertEquals(0xFF0D47A1, App.colour(m._imageview1.getObject()));
        // With no saved setting, site 0 is chosen.
        assertEquals(0, main._sitenum);
    }

    @Test
    public void loadLayoutRunsTheScriptsOfKvii1AndWeathernow() throws Exception {
        App.files(null);
        App.start();
        main m = main.mostCurrent;
        for (String layout : new String[] {"kvii1", "weathernow"}) {
            // The views are cleared so that each layout is loaded on its own.
            m.layout.removeAllViews();
            m._activity.LoadLayout(layout, m.activityBA);
            assertEquals(m._btnstart.getLeft() - 19, m._spinner1.getWidth());
            assertEquals(268, m._lblt.getLeft());
            // The arrow follows imageview7: its right edge less 13% of the width.
            AbsoluteLayout.LayoutParams image7 = (AbsoluteLayout.LayoutParams) m.findViewById(R.id.imageview7).getLayoutParams();
            // 13% of 480 is 62.4; the sum is truncated to int, as the assertion expects.
            assertEquals((int) (image7.x + image7.width - 0.13 * 480), m._lblarrow.getLeft());
        }
    }
}
