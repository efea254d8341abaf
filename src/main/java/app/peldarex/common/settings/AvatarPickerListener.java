package app.peldarex.common.settings;

import androidx.core.content.ContextCompat;

import avatar.AvatarUpdater;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.R;
import com.peldarex.android.core.common.entity.User;
import com.peldarex.android.settings.SettingsFragment;

/**
 * Told when the pro-seller settings' new avatar is uploaded: the upload stored the user in the
 * account, so the fragment takes it from there and loads the new avatar into its row.
 */
public class AvatarPickerListener implements AvatarUpdater.UpdateListener {
    private final SettingsFragment fragment;

    public AvatarPickerListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAvatarUpdated(User user) {
        if (fragment.getContext() == null || fragment.avatarSettingView == null) {
            return;
        }
        fragment.user = PeldarexApplication.getCurrentAccount().getUser();
        fragment.loadAvatar(fragment.user.getId(),
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.default_avatar), fragment.avatarSettingView);
    }
}
