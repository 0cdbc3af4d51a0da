package state;

/** A fresh holder of state that a default SettingsHelper keeps as its target. */
public class StateHolder {
}
