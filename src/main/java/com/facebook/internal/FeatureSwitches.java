/*
 * Holds a shared instance, but isEnabled is static and returns false for every feature, so code
 * gated on it never takes its enabled branch.
 */
package com.facebook.internal;

/**
 * The app's feature switches. The switches come from a remote feature
 * config that is not reached here, so no feature is on.
 */
public final class FeatureSwitches {
    public static final FeatureSwitches instance = new FeatureSwitches();

    private FeatureSwitches() {}

    public static boolean isEnabled(AppFeature feature) {
        return false;
    }
}
