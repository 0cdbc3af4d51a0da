package com.facebook.internal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class j_2Test {
    @Test
    public void postTimeReadsInItsLargestWholeUnit() {
        long now = System.currentTimeMillis();
        assertEquals("0 seconds", j_2.a(now + 60_000L));
        assertEquals("1 minute", j_2.a(now - 119_000L));
        assertEquals("5 hours", j_2.a(now - 5 * 3_600_000L - 60_000L));
        assertEquals("3 days", j_2.a(now - 3 * 86_400_000L));
    }
}
