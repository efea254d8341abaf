package com.peldarex.android.devtools;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.peldarex.android.R;

public class DevSettingsActivity extends AppCompatActivity {

	/**
	 * Only sets the layout; everything else is left to the superclass.
	 */
	@Override protected void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_dev_settings);
	}
}
