package app.seekbar;

import android.widget.SeekBar;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observer;

/**
 * Hands a seek bar's progress changes to one observer until disposed. With shouldBeFromUser set,
 * only changes whose origin (the user or code) matches it are handed on; null hands on all.
 */
public final class SeekBarListener extends MainThreadDisposable implements SeekBar.OnSeekBarChangeListener {
    public final SeekBar view;
    public final Boolean shouldBeFromUser;
    public final Observer observer;

    public SeekBarListener(SeekBar view, Boolean shouldBeFromUser, Observer observer) {
        this.view = view;
        this.shouldBeFromUser = shouldBeFromUser;
        this.observer = observer;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!isDisposed() && (shouldBeFromUser == null || shouldBeFromUser.booleanValue() == fromUser)) {
            observer.onNext(Integer.valueOf(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected final void onDispose() {
        view.setOnSeekBarChangeListener(null);
    }
}
