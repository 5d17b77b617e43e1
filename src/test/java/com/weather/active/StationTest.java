/*
 * Drives main against the vendor file server and the station servers. Every test begins with the
 * three-site list loaded, and readings() presses Start and waits for the first packet's values.
 * The wind cycle, the caption clicks and the site choice are then checked against those values.
 */
package com.weather.active;

import static com.weather.active.App.text;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Live readings from the station stand-in, the wind cycle, clicks and the site choice. */
@RunWith(RobolectricTestRunner.class)
public class StationTest {
    private main m;

    @Before
    public void start() throws Exception {
        App.files(App.VENDOR);
        App.stations();
        App.start();
        m = main.mostCurrent;
        // Waiting for the three items keeps a test from pressing Start or selecting a site before
        // the list exists.
        App.waitFor(() -> m._spinner1.getObject().getCount() == 3);
    }

    @After
    public void stop() throws Exception {
        App.stop();
    }

    /** Start on the selected site, then the readings of its first packet. */
    private String readings() throws Exception {
        m._btnstart.getObject().performClick();
        App.waitFor(() -> !text(m._lblbaro.getObject()).equals("--"));
        return String.join(" ", text(m._lblt.getObject()), text(m._lblth.getObject()), text(m._lbltl.getObject()),
                text(m._lblh.getObject()), text(m._lblws.getObject()), text(m._lblwd.getObject()),
                text(m._lblrain.getObject()), text(m._lblbaro.getObject()), text(m._lblarrow.getObject()));
    }

    private static String click(TextView caption, TextView reading) {
        caption.performClick();
        return text(caption) + " " + text(reading);
    }

    @Test
    public void startShowsTheSiteReadingsThenTheWindCycle() throws Exception {
        assertEquals("30° 34° 22° 50﹪ 10 E 0.25″ 29.92″ ↑", readings());
        // Every 2000 ms the wind labels show the next alternate speed and direction.
        App.advance(2000);
        assertEquals("8 ESE", text(m._lblws.getObject()) + " " + text(m._lblwd.getObject()));
        App.advance(2000);
        assertEquals("14 ENE", text(m._lblws.getObject()) + " " + text(m._lblwd.getObject()));
        App.advance(2000);
        // A marker text that is still there 4000 ms later shows that the cycle writes nothing more
        // after its steps.
        m._lblws.setText("stopped");
        App.advance(4000);
        assertEquals("stopped", text(m._lblws.getObject()));
    }

    @Test
    public void captionClicksCycleTheirViewsAndTheTitleResetsThem() throws Exception {
        readings();
        TextView t = m._lbltc.getObject(), h = m._lblhc.getObject(), w = m._lblwsc.getObject(), r = m._lblrainc.getObject(), b = m._lblbaroc.getObject();
        // Each caption click moves its group to the next view and shows that value in the reading
        // label; the fourth temperature click returns to TEMPERATURE.
        assertEquals("WIND CHILL 21°", click(t, m._lblt.getObject()));
        assertEquals("HEAT INDEX 30°", click(t, m._lblt.getObject()));
        assertEquals("RECORD H/L 102° -52°", click(t, m._lblth.getObject()) + " " + text(m._lbltl.getObject()));
        assertEquals("TEMPERATURE 30°", click(t, m._lblt.getObject()));
        assertEquals("DEW POINT 13°", click(h, m._lblh.getObject()));
        assertEquals("RECORD LOW 8﹪", click(h, m._lblh.getObject()));
        assertEquals("WIND GUST 20", click(w, m._lblws.getObject()));
        // HIGH WIND also puts MPH in the direction label.
        assertEquals("HIGH WIND 40 MPH", click(w, m._lblws.getObject()) + " " + text(m._lblwd.getObject()));
        assertEquals("RECORD HIGH 80", click(w, m._lblws.getObject()));
        assertEquals("RAIN RATE 0.12″", click(r, m._lblrain.getObject()));
        assertEquals("YESTERDAY 1.10″", click(r, m._lblrain.getObject()));
        assertEquals("48 HOUR 1.35″", click(r, m._lblrain.getObject()));
        assertEquals("ANNUAL 35.12″", click(r, m._lblrain.getObject()));
        assertEquals("BP CHANGE 0.04″", click(b, m._lblbaro.getObject()));
        // The arrow label holds a single space here, which gives the two trailing spaces.
        assertEquals("RECORD LOW 28.35″  ", click(b, m._lblbaro.getObject()) + " " + text(m._lblarrow.getObject()));
        // Clicking the title shows the version, sets every caption back to its first view in cyan
        // and blanks the readings.
        m._lbltitle.getObject().performClick();
        assertEquals("Ver 1.9", text(m._lbltitle.getObject()));
        assertEquals("TEMPERATURE HUMIDITY WIND RAIN PRESSURE", String.join(" ", text(t), text(h), text(w), text(r), text(b)));
        assertEquals(" ", text(m._lblt.getObject()));
        assertEquals(" ", text(m._lblbaro.getObject()));
        assertEquals(0xFF00FFFF, t.getCurrentTextColor());
    }

    @Test
    public void aChosenSiteIsSavedShownAndRestoredAtTheNextStart() throws Exception {
        readings();
        m._spinner1.getObject().setSelection(1);
        // The choice is handled through the looper, so the test waits for _sitenum to follow it.
        App.waitFor(() -> main._sitenum == 1);
        assertEquals("--", text(m._lblt.getObject()));
        // The choice is saved to wamon.properties, where sitenum is the second line.
        assertEquals("sitenum=1", Files.readAllLines(new File(m.getFilesDir(), "wamon.properties").toPath()).get(1));
        assertEquals("77° 82° 61° 50﹪ 0 N 0.00″ 29.68″ ↓", readings());
        // Site 1's station sends no rain rate, which is shown as --.
        assertEquals("RAIN RATE --", click(m._lblrainc.getObject(), m._lblrain.getObject()));
        // A stop followed by a start acts as a new process; the saved site must select item 1
        // again.
        App.stop();
        App.files(App.VENDOR);
        App.start();
        main restarted = main.mostCurrent;
        App.waitFor(() -> restarted._spinner1.getObject().getCount() == 3);
        // Gives the restored selection 100 ms of looper time to be applied.
        App.advance(100);
        assertEquals(1, restarted._spinner1.getObject().getSelectedItemPosition());
        assertEquals(1, main._sitenum);
        assertEquals("Riverside", text((TextView) restarted._spinner1.getObject().getSelectedView()));
    }

    @Test
    public void aSiteWithoutAStationCannotBeReached() throws Exception {
        // Site 2 has no station server, so Start ends in the connect error.
        m._spinner1.getObject().setSelection(2);
        App.waitFor(() -> main._sitenum == 2);
        m._btnstart.getObject().performClick();
        App.waitFor(() -> App.message() != null);
        assertEquals("Cannot connect to Site - Try later", App.message());
    }
}
