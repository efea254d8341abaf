/*
 * Holds the two text views of one log row. The constructor fills them through the binder, so they
 * are set as soon as it returns, and dateFormat gives times as hours, minutes and seconds in the
 * default locale.
 */
package com.peldarex.android.trackinglog;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class SimpleLogLineViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text)
    public TextView logLineText;
    @BindView(R.id.timestamp)
    public TextView timestampText;
    public DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());


    public SimpleLogLineViewHolder(View view) {
        super(view);
        new SimpleLogLineViewHolder$$ViewBinder<SimpleLogLineViewHolder>().bind(this, view);
    }
}
