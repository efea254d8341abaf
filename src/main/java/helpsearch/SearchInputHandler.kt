package helpsearch

import app.compat.IoSchedulerProvider
import app.dispatch.ResponseMapper3
import com.peldarex.android.core.common.entity.search.Suggestion
import com.peldarex.android.help.search.FindHelpActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn

/**
 * kind 0 renders a suggestions array; any other kind takes query text and requests suggestions for
 * it.
 */
class SearchInputHandler(
    val activity: FindHelpActivity,
    val kind: Int,
) : Consumer<Any>, Function<Any, Any> {
    override fun accept(obj: Any) {
        val b = this.activity
        when (this.kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val suggestions = obj as Array<Suggestion>
                // Checks the field's current text rather than the sent query, so a late response
                // after the text was shortened clears the list.
                if (FindHelpActivity.isQueryLongEnough(b.binding.searchInput.text)) {
                    b.showSuggestions(suggestions)
                } else {
                    b.showSuggestions(emptyArray<Suggestion>())
                }
            }
            else -> {
                val obj2 = (obj as CharSequence).toString()
                val e = b.service
                val map = e.api.getSuggestions(obj2).b(ResponseMapper3(e, 2))
                val b5 = b.schedulers
                // Throws ClassCastException unless schedulers is an IoSchedulerProvider.
                val singleSubscribeOn = map.subscribeOn((b5 as IoSchedulerProvider).getIoScheduler())
                // The schedulers must be injected; results are delivered on the main thread.
                b.schedulers
                val scheduler: Scheduler = AndroidSchedulers.mainThread()
                val disposableObj: Disposable = SingleObserveOn(singleSubscribeOn, scheduler)
                    .subscribe(SearchInputHandler(b, 0), IgnoreErrorConsumer)
                val j: CompositeDisposable = b.disposables
                j.add(disposableObj)
            }
        }
    }

    /**
     * Returns the text unchanged; too-short text only clears the list as a side effect.
     */
    override fun apply(obj: Any): Any {
        val obj2 = obj as CharSequence
        val b = this.activity
        if (!FindHelpActivity.isQueryLongEnough(obj2)) {
            b.showSuggestions(emptyArray<Suggestion>())
        }
        return obj2
    }
}
