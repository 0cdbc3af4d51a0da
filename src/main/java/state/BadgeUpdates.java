/*
 * Shared static holder for the comma-separated list of packages whose badge refresh was deferred.
 */
package state;

/** Badge refreshes that waited while the home screen was away: packages, comma separated. */
public final class BadgeUpdates {
    public static BadgeUpdates instance;

    public String pendingPackages;
}
