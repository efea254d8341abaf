package settingsview;

/**
 * Told which settings row was clicked.
 */
public interface OnSettingClickListener {
    void onSettingClick(SettingView settingView);
}
