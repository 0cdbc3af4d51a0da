/*
 * Checks that AppLog.timeAgo names the gap to now in its largest whole unit, counting from a
 * timestamp in milliseconds.
 */
package com.facebook.internal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    @Test
    public void postTimeReadsInItsLargestWholeUnit() {
        long now = System.currentTimeMillis();
        // A time 60 seconds ahead reads as "0 seconds" rather than a negative count.
        assertEquals("0 seconds", AppLog.timeAgo(now + 60_000L));
        // 119 seconds is 1.98 minutes, floored to 1, with the singular "minute".
        assertEquals("1 minute", AppLog.timeAgo(now - 119_000L));
        assertEquals("5 hours", AppLog.timeAgo(now - 5 * 3_600_000L - 60_000L));
        assertEquals("3 days", AppLog.timeAgo(now - 3 * 86_400_000L));
    }
}
