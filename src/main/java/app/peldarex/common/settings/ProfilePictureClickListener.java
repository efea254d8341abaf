package app.peldarex.common.settings;

import com.peldarex.android.settings.SettingsFragment;

import settingsview.OnSettingClickListener;
import settingsview.SettingView;

/**
 * The pro-seller settings' profile picture row: a tap opens the fragment's avatar picker.
 */
public class ProfilePictureClickListener implements OnSettingClickListener {
    private final SettingsFragment fragment;

    public ProfilePictureClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSettingClick(SettingView settingView) {
        if (fragment.avatarPicker != null) {
            fragment.avatarPicker.pickAvatar();
        }
    }
}
