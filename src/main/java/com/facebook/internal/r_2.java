package com.facebook.internal;

/** The app's optional features that a switch (t_2) turns on, merged under this name. */
public enum r_2 {
    IapLoggingLib2
}
