/*
 * Fixes the media base URL once, at construction, from the combined settings. It falls back to a
 * built-in address when the settings or their base media URL are null, and later changes to the
 * settings are not picked up.
 */
package app.resources5;

import app.ping.SettingsManager;
import com.peldarex.android.core.common.entity.settings.Settings;

public final class MediaUrlProvider {
    public final String baseUrl;

    public MediaUrlProvider(SettingsManager settingsManager) {
        String str;
        Settings combinedSettings = settingsManager.getSettingsProvider().getCombinedSettings();
        if (combinedSettings != null) {
            str = combinedSettings.getBaseMediaUrl();
        } else {
            str = null;
        }
        this.baseUrl = str == null ? "https://m1.media.example/2.0/" : str;
    }
}
