package settingsview;

/**
 * A row of the settings screen (a link or a switch row) whose clicks go to its
 * {@link OnSettingClickListener}.
 */
public interface SettingView {
}
