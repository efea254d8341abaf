package settingsclick;

import android.view.View;

import com.peldarex.android.settings.LinkSettingsView;
import com.peldarex.android.settings.SwitchSettingsView;

import settingsview.OnSettingClickListener;
import settingsview.SettingView;

/**
 * Passes a click on a settings row to the listener the row holds; a row without a listener ignores
 * the click.
 */
public final class SettingClickHandler implements View.OnClickListener {
    public final SettingView settingView;

    public SettingClickHandler(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View view) {
        OnSettingClickListener listener = settingView instanceof LinkSettingsView
                ? ((LinkSettingsView) settingView).settingClickListener
                : ((SwitchSettingsView) settingView).settingClickListener;
        if (listener != null) {
            listener.onSettingClick(settingView);
        }
    }
}
