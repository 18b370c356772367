/*
 * Stateless helpers for the player's time texts and seek bar; each method works only on the values
 * it is given.
 */
package com.bradenia.lakshmiaarti.Utill;

import java.util.Locale;

/**
 * Conversions between the player's positions in milliseconds, the "mm:ss" texts and the seek
 * bar's 0..100 scale.
 */
public class Utills {

    public String milliSecondsToTimer(long milliseconds) {
        long minutes = milliseconds / (60 * 1000);
        // For 125000 ms, minutes is 2 and seconds is 125000 % 60000 / 1000 = 5, giving "02:05";
        // past 99 minutes the minutes field grows beyond two digits.
        long seconds = (milliseconds % (60 * 1000)) / 1000;
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** 0 while the total is unknown (0 or less). */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        if (totalDuration <= 0) {
            return 0;
        }
        // Multiplying before dividing keeps the whole-number percentage exact: 30000 of 60000
        // gives 50.
        return (int) (currentDuration * 100 / totalDuration);
    }

    public int progressToTimer(int progress, int totalDuration) {
        // Widened to long before multiplying, so large totals don't overflow int: progress 50 of
        // 60000 gives 30000.
        return (int) ((long) progress * totalDuration / 100);
    }
}
