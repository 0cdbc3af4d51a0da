/*
 * A one-method callback interface, so it can be given as a lambda.
 */
package alarm;

/** Called when a launcher drag has rested long enough over a page or the dock to move the dragged icon there. */
public interface AlarmListener {
    void onAlarm();
}
