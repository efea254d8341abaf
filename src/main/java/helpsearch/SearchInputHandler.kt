/*
 * Drives help search suggestions from the search text. As a Function it clears the suggestions for
 * short text and passes the text on unchanged. Any non-zero kind starts a search request for the
 * text on the io scheduler, keeping its subscription in the activity's disposables, and a kind 0
 * handler receives the resulting array on the main thread and shows it.
 */
package helpsearch

import app.dispatch.ResponseMapper3
import com.peldarex.android.core.common.entity.search.Suggestion
import com.peldarex.android.help.search.FindHelpActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class SearchInputHandler(
    val activity: FindHelpActivity,
    val kind: Int,
) : Consumer<Any>, Function<Any, Any> {
    override fun accept(obj: Any) {
        val host = this.activity
        when (this.kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val suggestions = obj as Array<Suggestion>
                // The query is checked again on arrival, so results for text that has since become
                // too short give way to an empty list.
                if (FindHelpActivity.isQueryLongEnough(host.binding.searchEdittext.text)) {
                    host.showSuggestions(suggestions)
                } else {
                    host.showSuggestions(emptyArray<Suggestion>())
                }
            }
            else -> {
                val query = (obj as CharSequence).toString()
                val factory = host.viewModelFactory
                // The response is mapped into the suggestion array by the mapper; errors go to a
                // consumer that drops them, so a failed search changes nothing shown.
                val map = factory.peldarexService.searchHelp(query).map(ResponseMapper3(factory, 2))
                val singleSubscribeOn = map.subscribeOn(Schedulers.io())
                // Results are delivered on the main thread.
                val scheduler: Scheduler = AndroidSchedulers.mainThread()
                val disposableObj: Disposable = singleSubscribeOn.observeOn(scheduler)
                    .subscribe(SearchInputHandler(host, 0), IgnoreErrorConsumer)
                val disposables: CompositeDisposable = host.disposables
                disposables.add(disposableObj)
            }
        }
    }

    override fun apply(obj: Any): Any {
        val text = obj as CharSequence
        val host = this.activity
        if (!FindHelpActivity.isQueryLongEnough(text)) {
            host.showSuggestions(emptyArray<Suggestion>())
        }
        // The text is returned unchanged whether or not suggestions were cleared.
        return text
    }
}
