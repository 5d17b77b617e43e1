/*
 * Checks settingsmanager against a properties file in the app's files folder. It re-runs
 * _process_globals to act as a new process and drop what settingsmanager has cached.
 */
package com.weather.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.BA;

/** settingsmanager's get, get with default, set and save. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private BA ba;

    @Before
    public void newProcess() throws Exception {
        // A process BA: no layout and no parent BA.
        ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.weather.active", "com.weather.active.main");
        settingsmanager._process_globals();
    }

    @Test
    public void withoutAFileGetsGiveTheDefaultAndSaveWritesNothing() throws Exception {
        assertEquals("0", settingsmanager._getsetting2(ba, "sitenum", "0", "wamon.properties"));
        // Without a default, a missing key reads as the empty string.
        assertEquals("", settingsmanager._getsetting(ba, "sitenum", "wamon.properties"));
        settingsmanager._savesettings(ba, "wamon.properties");
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "wamon.properties").exists());
    }

    @Test
    public void savedSettingsAreReadBackIgnoringTheKeysCaseAndCachedOnceRead() throws Exception {
        settingsmanager._setsetting(ba, "SiteNum", "2", "wamon.properties");
        settingsmanager._savesettings(ba, "wamon.properties");
        // The cache is dropped here, so the read below must come from the saved file.
        settingsmanager._process_globals();
        assertEquals("2", settingsmanager._getsetting2(ba, "SITENUM", "0", "wamon.properties"));
        // Once read, the value comes from the cache, even when another file name is passed.
        assertEquals("2", settingsmanager._getsetting(ba, "sitenum", "other.properties"));
        settingsmanager._process_globals();
        settingsmanager._setsetting(ba, "colour", "blue", "wamon.properties");
        settingsmanager._savesettings(ba, "wamon.properties");
        // Both keys come back after the reload, so a set and save on a fresh process keeps the
        // keys the file already held.
        settingsmanager._process_globals();
        assertEquals("2 blue", settingsmanager._getsetting(ba, "sitenum", "wamon.properties") + " "
                + settingsmanager._getsetting(ba, "colour", "wamon.properties"));
    }
}
