/*
 * Holds one row of the tracking log list, and binds its three text views in the constructor so
 * they are set as soon as the holder exists.
 */
package com.peldarex.android.analytics.oewa;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class OewaLogLineViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Formats times as 24-hour hours:minutes:seconds, for example 14:05:09, in the device's
	 * default locale.
	 */
	DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

	@BindView(R.id.timestamp)
	TextView timestampText;

	@BindView(R.id.text)
	TextView titleText;

	@BindView(R.id.properties)
	TextView propertiesText;

	public OewaLogLineViewHolder(View view) {
		super(view);
		new OewaLogLineViewHolder$$ViewBinder<OewaLogLineViewHolder>().bind(this, view);
	}
}
