/*
 * Bridges view clicks to an RxJava observer. Each click emits Unit until disposal, which clears
 * the click listener on the main thread.
 */
package app.rx.view

import android.view.View
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

class ViewClickDisposable(
  private val view: View,
  private val observer: Observer<in Unit>,
) : MainThreadDisposable(), View.OnClickListener {
  override fun onDispose() {
    view.setOnClickListener(null)
  }

  override fun onClick(v: View) {
    if (!isDisposed) observer.onNext(Unit)
  }
}
