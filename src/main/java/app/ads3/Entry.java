package app.ads3;

/** One entry of a settings group that a SettingsHelper of the given kind holds. */
public class Entry {
}
