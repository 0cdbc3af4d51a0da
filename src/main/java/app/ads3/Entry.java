package app.ads3;

/** One entry handed to SettingsHelper(kind, entries...). */
public class Entry {
}
