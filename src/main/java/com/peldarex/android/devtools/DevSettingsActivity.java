/*
 * Hosts the developer settings screen by setting activity_dev_settings as its content in onCreate.
 */
package com.peldarex.android.devtools;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.peldarex.android.R;

public class DevSettingsActivity extends AppCompatActivity {

	@Override protected void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_dev_settings);
	}
}
