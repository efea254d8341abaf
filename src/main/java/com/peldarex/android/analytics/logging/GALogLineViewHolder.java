/*
 * A RecyclerView row holder for one GA log line, holding its timestamp, title and properties
 * TextViews plus a time formatter.
 */
package com.peldarex.android.analytics.logging;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class GALogLineViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.properties)
    TextView propertiesText;
    @BindView(R.id.timestamp)
    TextView timestampText;
    @BindView(R.id.text)
    TextView titleText;
    DateFormat timeFormat;

    public GALogLineViewHolder(View view) {
        super(view);
        // Formats 24-hour time in the default locale, such as 14:05:09; the fields are bound right
        // after this, so they are all set once the constructor returns.
        this.timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        new GALogLineViewHolder$$ViewBinder<GALogLineViewHolder>().bind(this, view);
    }
}
