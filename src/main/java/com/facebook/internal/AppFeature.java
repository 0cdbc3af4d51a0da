/*
 * A single-constant enum naming the one feature FeatureSwitches.isEnabled can be asked about.
 */
package com.facebook.internal;

/** The app's optional features that a switch (FeatureSwitches) turns on. */
public enum AppFeature {
    IapLoggingLib2
}
