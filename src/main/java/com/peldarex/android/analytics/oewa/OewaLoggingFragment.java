/*
 * Shows tracking events in a list, combining lines already held by the tracking log with events
 * that arrive while the screen is in the foreground. onCreateView binds the RecyclerView and
 * builds the adapter from the log's lines, onResume registers the listener on the event source and
 * onPause removes it, so live events are appended only between those two calls. Each live event is
 * wrapped with the current time, added to the adapter's entries and announced as an insert at the
 * last position.
 */
package com.peldarex.android.analytics.oewa;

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

import app.analytics.TrackingEvent;

public class OewaLoggingFragment extends Fragment {
	private Unbinder unbinder;

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	OewaLogAdapter adapter;

	private TrackingEventSource eventSource = PeldarexApplication.getTrackingEventSource();
	TrackingLog trackingLog = PeldarexApplication.getTrackingLog();

	private TrackingListener logListener = new TrackingListener() {

		@Override
		public void onEvent(TrackingEvent event) {
			LogLine entry = new LogLine(System.currentTimeMillis(), event);
			OewaLogAdapter logAdapter = OewaLoggingFragment.this.adapter;
			logAdapter.entries.add(new TrackingLogEntry<LogLine>(4, entry));
			logAdapter.notifyItemInserted(logAdapter.entries.size() - 1);
		}
	};

	public OewaLoggingFragment() {
	}

	public static OewaLoggingFragment newInstance() {
		return new OewaLoggingFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_event_logging, container, false);
		this.unbinder = new OewaLoggingFragment$$ViewBinder<OewaLoggingFragment>().bind(this, view);

		this.adapter = new OewaLogAdapter(this.getContext(), this.trackingLog.getLines());
		// The true reverseLayout argument puts position 0 at the bottom and later positions above
		// it, so entries appended by the listener appear at the top.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, true);
		this.recyclerView.setLayoutManager(linearLayoutManager);
		this.recyclerView.setAdapter(this.adapter);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Relies on unbinder set in onCreateView; it is null if no view was ever created for this
		// fragment.
		this.unbinder.unbind();
	}

	@Override
	public void onResume() {
		super.onResume();

		this.eventSource.listeners.add(this.logListener);
	}

	@Override
	public void onPause() {
		super.onPause();

		this.eventSource.listeners.remove(this.logListener);
	}
}
