package state;

/** The empty state a new SettingsHelper() holds. */
public class StateHolder {
}
