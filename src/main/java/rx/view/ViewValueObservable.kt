/*
 * Adapts a view to ObservableConsumer in one of two modes fixed by the constructor: kind 0 reads a
 * SearchView's query text, and kind 1 reads any view's focus state. getValue returns the current
 * value. prepare hands the observer a listener that is also its disposable, then installs that
 * listener on the view so later changes reach the observer.
 */
package rx.view

import android.view.View
import androidx.appcompat.widget.SearchView
import io.reactivex.rxjava3.core.Observer
import app.rx.view.ViewFocusChangeDisposable
import com.jakewharton.rxbinding4.internal.checkMainThread
import rx.ObservableConsumer

internal class ViewValueObservable: ObservableConsumer {

    private val view: View
    private var kind: Int

    constructor(view: SearchView) {
        this.view = view
        this.kind = 0
    }

    constructor(view: View) {
        this.view = view
        this.kind = 1
    }

    override fun getValue(): Any {
         when(kind) {
            0 -> return (view as SearchView).query
            else -> return (view as View).hasFocus()
        }
    }

    override fun prepare(observer: Observer<Any>) {
        when(kind) {
            0 -> {
                // checkMainThread returns false off the main thread, and in that case no listener
                // is created or installed.
                if (!checkMainThread(observer))
                    return
                val listener = SearchQueryDisposable(this.view as SearchView, observer)
                observer.onSubscribe(listener)
                this.view.setOnQueryTextListener(listener)
            }
            else -> {
                val listener = ViewFocusChangeDisposable(this.view, observer)
                observer.onSubscribe(listener)
                view.setOnFocusChangeListener(listener)
            }
        }
    }

    // This observable only emits the view's value; nothing is handed to it.
    override fun accept(t: Any) {}
}
