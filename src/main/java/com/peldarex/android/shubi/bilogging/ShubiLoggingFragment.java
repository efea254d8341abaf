/*
 * Debug screen that lists tracking-log entries in a RecyclerView and adds new ones live while the
 * fragment is resumed. The constructor gets the shared event tracker and tracking log from the
 * application. It also builds a listener that appends an entry to the adapter's list for each
 * event or batch status and notifies that insertion. onCreateView binds the view and fills the
 * list from the stored log. onResume registers the listener and onPause removes it, so live rows
 * arrive only between those calls; reloadLog swaps in a new adapter built with a showAll flag.
 */
package com.peldarex.android.shubi.bilogging;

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
import com.peldarex.android.shubi.ShubiEvent;
import com.peldarex.android.shubi.ShubiEventListener;
import analytics.EventTracker;
import com.peldarex.android.trackinglog.TextLogEntry;
import com.peldarex.android.trackinglog.TrackingLog;
import com.peldarex.android.trackinglog.TrackingLogEntry;

import java.util.Map;

public class ShubiLoggingFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    private EventTracker shubiTracker;
    private ShubiEventListener eventListener;
    private LogLineAdapter adapter;
    /**
     * The field is package-visible so the dialog handler can clear the log through it.
     */
    TrackingLog trackingLog;

    public ShubiLoggingFragment() {
        shubiTracker = PeldarexApplication.getShubiTracker();
        trackingLog = PeldarexApplication.getTrackingLog();
        eventListener = new ShubiEventListener() {
            @Override
            public final void onEvent(ShubiEvent event, Map<String, String> properties) {
                // Each entry is stamped with the time the callback runs.
                EventLogEntry entry = new EventLogEntry(System.currentTimeMillis(), event, properties);
                // Event entries are wrapped with type code 2 and the batch messages below with 1.
                // The new entry goes at the end, so with 5 entries it lands at index 5 and only
                // that position is notified.
                adapter.entries.add(new TrackingLogEntry(2, entry));
                adapter.notifyItemInserted(adapter.entries.size() - 1);
            }

            @Override
            public final void onBatchSending(int size) {
                TextLogEntry entry = new TextLogEntry(System.currentTimeMillis(), "------> Sending " + size + " events in batch.");
                adapter.entries.add(new TrackingLogEntry(1, entry));
                adapter.notifyItemInserted(adapter.entries.size() - 1);
            }

            @Override
            public final void onBatchSuccess(int size) {
                TextLogEntry entry = new TextLogEntry(System.currentTimeMillis(), "------> Sending " + size + " events in batch. Success.");
                adapter.entries.add(new TrackingLogEntry(1, entry));
                adapter.notifyItemInserted(adapter.entries.size() - 1);
            }

            @Override
            public final void onBatchFailed(int size) {
                TextLogEntry entry = new TextLogEntry(System.currentTimeMillis(), "------> Sending " + size + " events in batch. FAILED.");
                adapter.entries.add(new TrackingLogEntry(1, entry));
                adapter.notifyItemInserted(adapter.entries.size() - 1);
            }
        };
    }

    public static ShubiLoggingFragment newInstance() {
        return new ShubiLoggingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_event_logging, container, false);
        unbinder = new ShubiLoggingFragment$$ViewBinder<ShubiLoggingFragment>().bind(ShubiLoggingFragment.this, rootView);
        // The first load always uses showAll false, and only reloadLog can pass true.
        adapter = new LogLineAdapter(getContext(), trackingLog.getEntries(), false);
        // reverseLayout true puts position 0 at the bottom, so the newest appended entries appear
        // at the top.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This releases the bound RecyclerView. The unbinder throws if it is called twice, so this
        // must run once per bind.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (eventListener != null) {
            shubiTracker.eventListeners.add(eventListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the listener here stops the tracker from adding rows while the screen is
        // paused.
        shubiTracker.eventListeners.remove(eventListener);
    }

    final public void reloadLog(boolean showAll) {
        // Without a context the fragment is detached, and the reload is skipped.
        if (getContext()!=null) {
            adapter = new LogLineAdapter(getContext(), trackingLog.getEntries(), showAll);
            // Passing false lets the new adapter reuse the row views that are already on screen.
            recyclerView.swapAdapter(adapter, false);
        }
    }

}
