/*
 * Shows the app's GA tracking log in a RecyclerView and appends new GA events live while the
 * fragment is visible. The stored entries seed the adapter when the view is created. The listener
 * joins the shared GAEventLogger in onResume and leaves it in onPause. reloadAdapter replaces the
 * adapter after GALoggingFragment$1 clears the log.
 */
package com.peldarex.android.analytics.logging;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.trackinglog.TrackingLog;
import com.peldarex.android.trackinglog.TrackingLogEntry;

public class GALoggingFragment extends Fragment {
    private GALogAdapter adapter;
    private GAEventListener logListener;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    private GAEventLogger eventSource;
    TrackingLog trackingLog;

    public GALoggingFragment() {
        this.eventSource = PeldarexApplication.getGAEventLogger();
        this.trackingLog = PeldarexApplication.getTrackingLog();
        // The listener reads the adapter field on each event, so it follows whichever adapter
        // reloadAdapter last installed; it needs onCreateView to have run, which comes before
        // onResume.
        this.logListener = new GAEventListener() {
            @Override
            public final void onEvent(GAEvent event) {
                TimestampedGAEvent timedEvent = new TimestampedGAEvent(System.currentTimeMillis(), event);
                GALogAdapter logAdapter = GALoggingFragment.this.adapter;
                logAdapter.items.add(new TrackingLogEntry(3, timedEvent));
                // The new entry is added to the adapter's list and announced at its last index,
                // for example index 4 once it is the fifth item.
                logAdapter.notifyItemInserted(logAdapter.items.size() - 1);
            }
        };
    }

    public static GALoggingFragment newInstance() {
        return new GALoggingFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_event_logging, viewGroup, false);
        this.unbinder = new GALoggingFragment$$ViewBinder<GALoggingFragment>().bind(this, view);
        this.adapter = new GALogAdapter(this.getContext(), this.trackingLog.getEntries());
        // 1 is LinearLayoutManager.VERTICAL and true reverses the layout, so the first entry sits
        // at the bottom and appended entries show at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), 1, true);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        GAEventLogger eventLogger = this.eventSource;
        GAEventListener listener = this.logListener;
        eventLogger.listeners.add(listener);
    }

    @Override
    public void onPause() {
        super.onPause();
        GAEventLogger eventLogger = this.eventSource;
        GAEventListener listener = this.logListener;
        eventLogger.listeners.remove(listener);
    }

    public final void reloadAdapter() {
        // Returns when the fragment is not attached, so a clear from the dialog then changes only
        // the log.
        if (this.getContext() == null) {
            return;
        }
        this.adapter = new GALogAdapter(this.getContext(), this.trackingLog.getEntries());
        // Passing false to swapAdapter keeps the existing views rather than removing and recycling
        // them first.
        this.recyclerView.swapAdapter(this.adapter, false);
    }
}
