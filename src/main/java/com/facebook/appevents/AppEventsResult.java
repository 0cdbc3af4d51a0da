/*
 * A single-value enum; SUCCESS is the only result it can express.
 */
package com.facebook.appevents;

/** The result of sending the app events. */
public enum AppEventsResult {
    SUCCESS
}
