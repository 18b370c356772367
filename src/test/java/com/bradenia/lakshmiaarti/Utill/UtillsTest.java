/*
 * Checks Utills's time helpers against fixed values: a millisecond count shown as minutes and
 * seconds, a position turned into a whole percent of a total, and a percent turned back into a
 * position.
 */
package com.bradenia.lakshmiaarti.Utill;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UtillsTest {
    private final Utills utills = new Utills();

    @Test
    public void timerTextsAreMinutesAndSeconds() {
        assertEquals("00:00", utills.milliSecondsToTimer(0));
        assertEquals("00:59", utills.milliSecondsToTimer(59999));
        assertEquals("01:00", utills.milliSecondsToTimer(60000));
        // 4505000 ms is 75 minutes 5 seconds, so minutes are expected to run past 59 rather than
        // roll into hours.
        assertEquals("75:05", utills.milliSecondsToTimer(4505000));
    }

    @Test
    public void progressIsPercentOfTheKnownTotal() {
        // A zero total is expected to give 0, not a division error.
        assertEquals(0, utills.getProgressPercentage(5000, 0));
        assertEquals(0, utills.getProgressPercentage(0, 60000));
        assertEquals(50, utills.getProgressPercentage(30000, 60000));
        assertEquals(100, utills.getProgressPercentage(60000, 60000));
    }

    @Test
    public void progressMapsBackToAPositionWithoutOverflow() {
        assertEquals(0, utills.progressToTimer(0, 60000));
        assertEquals(30000, utills.progressToTimer(50, 60000));
        assertEquals(60000, utills.progressToTimer(100, 60000));
        // 100 times 2000000000 is beyond the int range, so the result must come out without that
        // product overflowing.
        assertEquals(2000000000, utills.progressToTimer(100, 2000000000));
    }
}
