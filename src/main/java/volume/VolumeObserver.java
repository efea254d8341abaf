/*
 * Reacts to each content change by reading the music stream volume as a fraction of its maximum.
 * When that fraction differs from the last stored one, it is saved and written into the
 * repository's currentVolume. It is then sent by a JavaScript call to the web view of every ad
 * session the viewability tracker holds.
 */
package volume;

import repository.ItemRemoteRepository;

import companion.FragmentCompanion;

import session.ViewSession;

import tracking.ViewBridge;
import tracking.ViewabilityTracker;

import adview.AdView;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Collections;
import java.util.Iterator;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final AudioManager audioManager;
    public final FragmentCompanion listener;
    public final ItemRemoteRepository volumeBridge;
    public float volume;

    public VolumeObserver(
            Handler handler,
            Context context,
            FragmentCompanion listener,
            ItemRemoteRepository volumeBridge) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
        this.volumeBridge = volumeBridge;
    }

    public final float getVolumeFraction() {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        float volumeFraction;
        // A max of 0 or a current of 0 yields 0; otherwise, for example, 7 of 15 gives about
        // 0.467, capped at 1.
        if (maxVolume > 0 && currentVolume > 0) {
            volumeFraction = (float) currentVolume / maxVolume;
            if (volumeFraction > 1.0F) {
                volumeFraction = 1.0F;
            }
        } else {
            volumeFraction = 0.0F;
        }

        return volumeFraction;
    }

    public final void updateWebViews() {
        volumeBridge.currentVolume = volume;
        // Falls back to the shared ViewabilityTracker instance when no tracker is set yet, and
        // stores it for later calls.
        if ((ViewabilityTracker) volumeBridge.tracker == null) {
            volumeBridge.tracker = ViewabilityTracker.INSTANCE;
        }
        Iterator iterator = Collections.unmodifiableCollection(((ViewabilityTracker) volumeBridge.tracker).sessions).iterator();

        while(iterator.hasNext()) {
            ViewSession viewSession = (ViewSession)iterator.next();
            AdView adView = viewSession.adView;
            // Each ad receives the same volume along with its own ad ID.
            ViewBridge.INSTANCE.callJs(adView.getWebView(), "setDeviceVolume", new Object[]{volume, adView.adId});
        }

    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float volumeFraction = this.getVolumeFraction();
        // volume starts at 0, so a first change while the stream is muted sends nothing; the exact
        // float comparison skips repeated values.
        if (volumeFraction != volume) {
            volume = volumeFraction;
            updateWebViews();
        }
    }
}
