/*
 * Bridges focus changes to an RxJava observer by emitting the new focus state. On disposal it
 * removes the focus listener on the main thread.
 */
package app.rx.view

import android.view.View
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

class ViewFocusChangeDisposable(
  private val view: View,
  private val observer: Observer<in Boolean>,
) : MainThreadDisposable(), View.OnFocusChangeListener {
  override fun onDispose() {
    view.onFocusChangeListener = null
  }

  override fun onFocusChange(v: View, hasFocus: Boolean) {
    // The isDisposed check drops any callback that arrives after disposal.
    if (!isDisposed) observer.onNext(hasFocus)
  }
}
