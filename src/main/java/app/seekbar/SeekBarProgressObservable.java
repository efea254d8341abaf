/*
 * Exposes a SeekBar's progress as an RxJava observable. getValue reads the current progress, and
 * prepare, once the main thread check passes, installs a SeekBarListener, built with initialValue
 * TRUE, on the bar and hands it to the observer as its subscription.
 */
package app.seekbar;

import android.widget.SeekBar;

import app.helpers.AppHelpersKt;

import io.reactivex.rxjava3.core.Observer;

import rx.ObservableConsumer;

public final class SeekBarProgressObservable extends ObservableConsumer {
  public final SeekBar view;
  public final Boolean initialValue;

  public SeekBarProgressObservable(SeekBar view) {
    this.view = view;
    this.initialValue = Boolean.TRUE;
  }

  @Override
  public final Object getValue() {
    return view.getProgress();
  }

  @Override
  public final void prepare(Observer observer) {
    // If the check fails, no listener is installed and onSubscribe is not called here.
    if (AppHelpersKt.ensureMainThread(observer)) {
      SeekBarListener listener = new SeekBarListener(view, initialValue, observer);
      // setOnSeekBarChangeListener replaces any listener already on the bar, so only the latest
      // subscription's listener receives changes.
      view.setOnSeekBarChangeListener(listener);
      observer.onSubscribe(listener);
    }
  }

  // This observable only emits the seek bar's progress; nothing is handed to it.
  @Override
  public final void accept(Object obj) {
  }
}
