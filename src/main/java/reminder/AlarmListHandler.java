package reminder;

/**
 * The reminder list's add control.
 */
public interface AlarmListHandler {
    void onAddAlarmClick();
}
