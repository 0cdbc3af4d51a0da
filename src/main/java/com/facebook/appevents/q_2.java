package com.facebook.appevents;

/** Outcome of an app-event flush. */
public enum q_2 {
    SUCCESS
}
