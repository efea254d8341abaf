/*
 * Shows the developer preferences stored in "peldarex_dev_settings" and reacts as they change.
 * onCreate points the preference manager at that file and loads the preference XML; onViewCreated
 * then attaches one change listener per key, which copies the new value into the application's
 * DevSettings or calls into location, ad plugin or HTTP logging setup. Mock locations pass as
 * "lat,lng" strings through setMockLocation into the shared mock location holder, after which the
 * location service is refreshed. Every listener returns true, so each change is saved.
 */
package com.peldarex.android.devtools;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import android.view.View;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.location.MockLocationProvider;

import app.devtools.DevSettings;

public class DevSettingsFragment extends PreferenceFragment {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before addPreferencesFromResource, so the preferences read and write
		// "peldarex_dev_settings" rather than the default file.
		this.getPreferenceManager().setSharedPreferencesName("peldarex_dev_settings");
		this.addPreferencesFromResource(R.xml.dev_settings);
	}

	/**
	 * Parses a "lat,lng" string such as "48.2,16.37" into two doubles; a string without a comma
	 * throws ArrayIndexOutOfBoundsException, a non-numeric part throws NumberFormatException, and
	 * parts after the second are ignored.
	 */
	static void setMockLocation(String location) {
		String[] latAndLng = location.split(",");
		final double lat = Double.valueOf(latAndLng[0]);
		final double lng = Double.valueOf(latAndLng[1]);

		MockLocationHolder mockLocationProvider = PeldarexApplication.getMockLocationHolder();
		// A new Location replaces the holder's previous one and is stamped with the current time
		// before the holder is told it changed and the location service refreshes.
		mockLocationProvider.location = new Location("mock");
		mockLocationProvider.location.setLatitude(lat);
		mockLocationProvider.location.setLongitude(lng);
		mockLocationProvider.location.setTime(System.currentTimeMillis());
		mockLocationProvider.notifyLocationChanged();
		PeldarexApplication.getLocationService().refresh();
	}

	@Override
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final PreferenceManager preferenceManager = this.getPreferenceManager();

		// Mock location enabled/disabled
		preferenceManager.findPreference("turn_mock_location_on").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(final Preference preference, final Object newValue) {
				DevSettings s = PeldarexApplication.Companion.getInstance().getDevSettings();
				// newValue is the switch's new state before it is saved; enabling installs a mock
				// provider on the application context and pushes the stored location, which is
				// "0,0" when none was chosen.
				if ((boolean) newValue) {
					PeldarexApplication.setLocationProvider(new MockLocationProvider(
							DevSettingsFragment.this.getActivity().getApplicationContext(), PeldarexApplication.getMockLocationHolder()));

					SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
					String location = prefs.getString("select_mock_location", "0,0");
					DevSettingsFragment.setMockLocation(location);
				} else {
					PeldarexApplication.resetLocationProvider();
				}
				return true;
			}
		});

		// Mock location location changed
		preferenceManager.findPreference("select_mock_location").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(final Preference preference, final Object newValue) {
				DevSettings s = PeldarexApplication.Companion.getInstance().getDevSettings();
				String mockLocationString = (String)newValue;
				// Applies the chosen location at once, whether or not mock location is switched
				// on; the value must have the "lat,lng" form setMockLocation expects.
				DevSettingsFragment.setMockLocation(mockLocationString);
				return true;
			}
		});

		preferenceManager.findPreference("session_count_options").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(final Preference preference, final Object newValue) {
				DevSettings s = PeldarexApplication.Companion.getInstance().getDevSettings();
				// Kept as the raw string the list preference supplies.
				s.sessionCountOption = (String)newValue;
				return true;
			}
		});

		preferenceManager.findPreference("testing_1").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(final Preference preference, final Object newValue) {
				DevSettings s = PeldarexApplication.Companion.getInstance().getDevSettings();
				s.testing1 = (Boolean)newValue;
				return true;
			}
		});

		preferenceManager.findPreference("discover_test_layouts").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(final Preference preference, final Object newValue) {
				DevSettings s = PeldarexApplication.Companion.getInstance().getDevSettings();
				boolean nativeAdTestLayoutActive = (Boolean) newValue;
				// Only the ad render plugin flag is set; nothing is written to DevSettings for
				// this key.
				com.mopub.nativeads.DiscoverTestRenderPlugin.setActive(nativeAdTestLayoutActive);
				return true;
			}
		});

		preferenceManager.findPreference("isp_a1").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(final Preference preference, final Object newValue) {
				DevSettings s = PeldarexApplication.Companion.getInstance().getDevSettings();
				s.ispA1 = (Boolean)newValue;
				return true;
			}
		});

		preferenceManager.findPreference("http_logging").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(final Preference preference, final Object newValue) {
				DevSettings s = PeldarexApplication.Companion.getInstance().getDevSettings();
				boolean haveToActivate = (Boolean) newValue;
				PeldarexApplication.applyHttpLogging();
				return true;
			}
		});

		preferenceManager.findPreference("manual_location_enabled_by_api").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(final Preference preference, final Object newValue) {
				DevSettings s = PeldarexApplication.Companion.getInstance().getDevSettings();
				s.manualLocationEnabledByApi = (Boolean)newValue;
				return true;
			}
		});
	}
}
