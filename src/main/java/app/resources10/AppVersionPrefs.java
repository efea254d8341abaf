package app.resources10;

import android.content.SharedPreferences;

public final class AppVersionPrefs {

    public final SharedPreferences preferences;

    /**
     * Instantiates AppVersionPrefs with the given shared preferences.
     *
     * @param preferences under which to store the info
     */
    public AppVersionPrefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Applies version info of the app (code and name) to the underlying shared preferences.
     */
    public void applyVersionInfo() {

        // Each apply updates memory at once and writes to disk later. Between the two edits, a
        // reader can see the new code beside the old name.
        preferences
                .edit()
                .putInt("com.peldarex.android.PeldarexApplication.pref_app_version_code", 1925022613)
                .apply();

        preferences
                .edit()
                .putString("com.peldarex.android.PeldarexApplication.pref_app_version_name", "9.10.7")
                .apply();
    }
}
