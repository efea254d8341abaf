/*
 * Updates the viewability state of tracked ad sessions. doInBackground builds a String: mode 0
 * always serialises the payload, while other modes serialise it only when it differs from the
 * adapter's primary JSON, which they then replace. onPostExecute passes that String to
 * deliverResult. deliverResult walks the sessions of ViewabilityTracker.instance, marks matching
 * AdViews not visible (mode 0) or visible (other modes), and pushes the string through ViewBridge.
 * BaseTask then advances the callback.
 */
package app.asynctask;

import adsession.ViewSession;
import adview.AdState;
import adview.AdView;
import app.iap.handlers.CallbackAdapter;
import jsonutil.JsonComparator;
import viewability.ViewBridge;
import viewability.ViewabilityTracker;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class VisibilityTask extends BaseTask {
    /**
     * This is a copy taken in the constructor, so later edits to the caller's set do not change
     * which sessions match.
     */
    public final HashSet adIds;
    public final JSONObject payload;
    public final long timestamp;
    /**
     * Picks the branch in every method: 0 takes the not-visible path, and any other value takes
     * the visible path.
     */
    public final int mode;

    public  VisibilityTask(final CallbackAdapter callbackAdapter, final HashSet adIds, final JSONObject json, final long timestamp, final int n) {
        super(callbackAdapter);
        this.mode = n;
        this.adIds = new HashSet(adIds);
        this.payload = json;
        this.timestamp = timestamp;
    }

    @Override
    public final void deliverResult(final String s) {
        final Iterator iterator;
        Iterator visibleIterator;
        switch (mode) {
            case 0: {
                // Marks every matching session started before the timestamp as not visible.
                final ViewabilityTracker tracker = ViewabilityTracker.instance;
                if (tracker != null) {
                    iterator = Collections.unmodifiableCollection(tracker.sessions).iterator();
                    while (iterator.hasNext()) {
                        final ViewSession viewSession = (ViewSession) iterator.next();
                        if (this.adIds.contains(viewSession.adId)) {
                            final AdView adView = viewSession.adView;
                            // Example: with timestamp 100, a view with startTime 150 is skipped,
                            // and one with startTime 100 is updated.
                            if (this.timestamp < adView.startTime) {
                                continue;
                            } else if (adView.state == AdState.AD_STATE_NOTVISIBLE) {
                                continue;
                            } else {
                                adView.state = AdState.AD_STATE_NOTVISIBLE;
                                ViewBridge.INSTANCE.callNative(adView.getNativeView(), "setNativeViewHierarchy", s, adView.view);
                            }
                        }
                    }
                }
                // Runs even when the tracker is absent, so the handler chain still moves on.
                super.deliverResult(s);
                break;
            }
            default: {
                // Marks every matching session started before the timestamp as visible.
                if (!TextUtils.isEmpty(s)) {
                    final ViewabilityTracker tracker = ViewabilityTracker.instance;
                    if (tracker != null) {
                        visibleIterator = Collections.unmodifiableCollection(tracker.sessions).iterator();
                        while (visibleIterator.hasNext()) {
                            final ViewSession viewSession2 = (ViewSession) visibleIterator.next();
                            if (this.adIds.contains(viewSession2.adId)) {
                                final AdView adView = viewSession2.adView;
                                if (this.timestamp < adView.startTime) {
                                    continue;
                                }
                                // Unlike mode 0, views already marked visible are set and pushed
                                // again.
                                adView.state = AdState.AD_STATE_VISIBLE;
                                ViewBridge.INSTANCE.callNative(adView.getNativeView(), "setNativeViewHierarchy", s, adView.view);
                            }
                        }
                    }
                }
                // Called whether or not any view was updated, so the callback chain advances
                // either way.
                super.deliverResult(s);
                break;
            }
        }
    }

    @Override
    public final Object doInBackground(final Object[] array) {
        switch (this.mode) {
            case 0: {
                return this.payload.toString();
            }
            default: {
                final CallbackAdapter callbackAdapter = this.params;
                // Holds the payload stored by an earlier run that differed, and is shared by every
                // task that uses this adapter.
                final JSONObject previous = (JSONObject) callbackAdapter.primary;
                final JSONObject json = this.payload;
                String s;
                // Only report a result when the payload differs from the last one.
                if (JsonComparator.isEqual(json, previous)) {
                    s = null;
                }
                else {
                    // Stored before returning, on the background thread, so the next task compares
                    // against this payload.
                    callbackAdapter.primary = json;
                    s = json.toString();
                }
                return s;
            }
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        // Both modes pass the result to deliverResult, which holds the mode-specific work.
        switch (this.mode) {
            case 0: {
                this.deliverResult( (String)object);
                break;
            }
            default: {
                this.deliverResult( (String)object);
                break;
            }
        }
    }
}
