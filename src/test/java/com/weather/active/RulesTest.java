/*
 * Checks main's decoding rules directly on its static subs: packet acceptance, _unscramble and
 * _mid, the hex-to-value converters, the sixteen wind sectors, and the dew point, heat index and
 * wind chill formulas. Only the packet test starts the app, with no server, so the readings begin
 * blank and change only when a packet is accepted.
 */
package com.weather.active;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vendor.StationServer;

/** The rules that the readings rest on: packets, unscrambling, converters, sectors and formulas. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @After
    public void stop() throws Exception {
        App.stop();
    }

    private static String temperature() {
        return App.text(main.mostCurrent._lblt.getObject());
    }

    @Test
    public void onlyWholePacketsWithTheirChecksumAreShown() throws Exception {
        App.files(null);
        App.start();
        String good = StationServer.packet("K1", Files.readString(Paths.get("stubs/stations/K1.txt")));
        String other = StationServer.packet("K2", Files.readString(Paths.get("stubs/stations/K2.txt")));
        // A packet cut to 527 characters is dropped, so the temperature stays blank.
        main._processpacket(good.substring(0, 527));
        assertEquals(" ", temperature());
        // Replacing the first digit of the five-digit checksum, at positions 21 to 25, with x gets
        // the packet rejected as well.
        main._processpacket(good.substring(0, 21) + "x" + good.substring(22));
        assertEquals(" ", temperature());
        // Bytes arriving on the stream are handled as a whole packet, here K1's, which gives 30°.
        main._astreams_newdata(good.getBytes("UTF8"));
        assertEquals("30°", temperature());
        int sum = Integer.parseInt(other.substring(21, 26));
        // K2 with its checksum raised by one is rejected, so K1's reading stays.
        main._processpacket(other.substring(0, 21) + String.format("%05d", sum + 1) + other.substring(26));
        assertEquals("30°", temperature());
        main._processpacket(other);
        assertEquals("77°", temperature());
        // For AB the checksum is 65 + 66, the sum of the character codes.
        assertEquals(131, main._checksum("AB"));
    }

    @Test
    public void unscrambleInterleavesTheQuarters() throws Exception {
        assertEquals("ACEGBDFH", main._unscramble("ABCDEFGH"));
        // The even-indexed characters come first, then the odd ones; a ninth character is dropped.
        assertEquals("ACEGBDFH", main._unscramble("ABCDEFGHI"));
        // _mid counts from 1: start 2 and length 3 of ABCDE give BCD.
        assertEquals("BCD", main._mid("ABCDE", 2, 3));
    }

    @Test
    public void convertersReadSignedAndMissingValues() throws Exception {
        // Values are 16-bit hex in tenths: 0x02EE = 750 gives 75, and FFF6 reads signed as -10,
        // which gives -1.
        assertEquals(75, main._temperature("02EE"));
        assertEquals(-1, main._temperature("FFF6"));
        assertEquals(60, main._humidity("0258"));
        assertEquals(6, main._windspeed("0064"));
        assertEquals(12.34, main._rainfall("04D2"), 1e-9);
        // 0x2794 = 10132 gives 29.925 and -10 gives -0.0295, so the barometer scales the signed
        // value.
        assertEquals(29.925, main._barometer("2794"), 0.001);
        assertEquals(-0.0295, main._barometer("FFF6"), 0.0001);
        for (String missing : new String[] {"_temperature", "_humidity", "_windspeed", "_rainfall", "_barometer"})
            assertEquals(-9999.0, ((Number) main.class.getMethod(missing, String.class).invoke(null, "----")).doubleValue(), 0);
    }

    @Test
    public void windDirectionSectors() throws Exception {
        String[] sectors = new String[17];
        // Each sector covers 16 values, starting at 9 + 16k. Values 0 to 8 and 249 upward read N,
        // and each pair tests a sector's first and last value; F8 = 248 is the last value of NNW.
        int[] from = {0, 9, 25, 41, 57, 73, 89, 105, 121, 137, 153, 169, 185, 201, 217, 233, 249};
        for (int i = 0; i < from.length; i++)
            sectors[i] = main._winddirection(Integer.toHexString(from[i])) + "/" + main._winddirection(Integer.toHexString(from[i] + 7));
        assertEquals("[N/N, NNE/NNE, NE/NE, ENE/ENE, E/E, ESE/ESE, SE/SE, SSE/SSE, S/S, SSW/SSW, SW/SW, WSW/WSW, W/W, WNW/WNW, NW/NW, NNW/NNW, N/N]",
                Arrays.toString(sectors));
        assertEquals("NNW", main._winddirection("F8"));
        assertEquals("--", main._winddirection("----"));
        assertEquals("--", main._winddirection("--"));
    }

    private static void readings(String temperature, String humidity, String wind) {
        main.mostCurrent._rdata[6] = temperature;
        main.mostCurrent._rdata[13] = humidity;
        main.mostCurrent._rdata[1] = wind;
    }

    @Test
    public void dewPointHeatIndexAndWindChill() throws Exception {
        main.mostCurrent = new main();
        main.mostCurrent._rdata = new String[200];
        // Fields 6, 13 and 1 hold temperature, humidity and wind: 0x0302 is 77.0° and 0x01F4 is
        // 50%.
        readings("0302", "01F4", "00A1");
        assertEquals(57, main._dewpoint());
        // At 77° the heat index equals the temperature; at 90° (0x0384) it is 95.
        assertEquals(77, main._heatindex());
        readings("0384", "01F4", "00A1");
        assertEquals(95, main._heatindex());
        readings("012C", "01F4", "00A1");
        assertEquals(21, main._windchill("00A1"));
        // With no wind, the chill equals the temperature, 30.
        assertEquals(30, main._windchill("0000"));
        readings("02BC", "01F4", "0030");
        assertEquals(70, main._windchill("0030"));
        readings("----", "01F4", "00A1");
        assertEquals(-9999, main._dewpoint());
        assertEquals(-9999, main._heatindex());
        assertEquals(-9999, main._windchill("00A1"));
        // Timer2 passes the alternate speeds: a missing one is missing whatever field 1 holds.
        readings("012C", "01F4", "00A1");
        assertEquals(-9999, main._windchill("----"));
    }
}
