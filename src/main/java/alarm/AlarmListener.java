package alarm;

/** Called when a drag has rested over the dock long enough (SettingsHelper: the dragged icon joins the dock). */
public interface AlarmListener {
    void onAlarm();
}
