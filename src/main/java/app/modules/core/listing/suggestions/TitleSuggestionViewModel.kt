package app.modules.core.listing.suggestions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.events.LoadState
import app.network.api.PeldarexApi2
import com.peldarex.elisa.core.entity.Category
import com.peldarex.elisa.core.error.PeldarexError
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import state.IapStoreState

/**
 * The title being typed and the item titles that the server suggests for it (suggest/items/).
 * Each new title replaces the running lookup; a blank title shows no suggestions.
 */
class TitleSuggestionViewModel(private val api: PeldarexApi2) : ViewModel() {
    var screenName: String = ""
    /** The category that goes back with the chosen title; suggestions carry none. */
    var category: Category? = null
    val titleLiveData = MutableLiveData<String>()
    val state = MutableLiveData<IapStoreState<*>>()
    val tempIdGenerator = TempIdGenerator()
    private var lookup: Disposable? = null

    fun prepare(title: String) {
        loadSuggestions(title)
    }

    /** The user typed [title]. */
    fun onTitleChanged(title: String) {
        titleLiveData.value = title
        loadSuggestions(title)
    }

    /** The user picked the suggestion [title]. */
    fun onSuggestionSelected(title: String) {
        titleLiveData.value = title
    }

    private fun loadSuggestions(title: String) {
        lookup?.dispose()
        if (title.isBlank()) {
            state.value = IapStoreState(LoadState.SUCCESS, emptyList<String>())
            return
        }
        state.value = IapStoreState<Any>(LoadState.LOADING)
        lookup = api.suggestItems(title, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                state.value = if (response.isSuccess) {
                    IapStoreState(LoadState.SUCCESS, response.result.orEmpty().mapNotNull { it.label }.distinct())
                } else {
                    IapStoreState<Any>(LoadState.ERROR, errors = response.getErrors().map { PeldarexError(code = it.code, title = it.title, message = it.message) })
                }
            }, { error ->
                state.value = IapStoreState<Any>(LoadState.ERROR, errors = listOf(PeldarexError(message = error.message.orEmpty())))
            })
    }

    override fun onCleared() {
        lookup?.dispose()
    }
}
