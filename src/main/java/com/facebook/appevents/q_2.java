package com.facebook.appevents;

/** The result of sending the app events (merged under this name). */
public enum q_2 {
    SUCCESS
}
