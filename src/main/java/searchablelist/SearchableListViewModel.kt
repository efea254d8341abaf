package searchablelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.action.ItemActionHandler
import app.callbacks4.TaskCallback
import app.compat.IoSchedulerProvider
import app.obritor.SelectedItemContent
import app.network.api.PeldarexApi2 as ApiService
import app.resources5.ActionDispatcher
import app.support.ItemActionHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SearchableListViewModel : ViewModel() {
    /**
     * Must be set before applyFilter. While it is null, a filter sets results to null instead of
     * searching.
     */
    var searchSource: ItemActionHelper? = null

    private val schedulers = IoSchedulerProvider()

    private val disposables = CompositeDisposable()

    val results : MutableLiveData<SearchableListContent?> = MutableLiveData()

    val selection : MutableLiveData<SelectedItemContent> = MutableLiveData()

    /** The brand picked in the searchable list (the selection), for the form's details list. */
    val brands: LiveData<SelectedItemContent> get() = selection

    fun applyFilter(
        filter: String,
    ) {
        val source = searchSource
        if (source == null) {
            results.value = null
            return
        }
        // primary must be an ApiService and secondary the component name as a String, or these
        // casts throw.
        val single = (source.primary as ApiService).searchListItems(
            urlQuery = source.secondary as String,
            filter = filter,
        )
            .map(TaskCallback(source, 12))

        // The call runs on the IO scheduler, and both handlers are called on the main thread.
        val disposable = single
            .subscribeOn(schedulers.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ItemActionHandler(this, 19),
                ActionDispatcher(this, 8))

        // Only the latest search is kept. A new filter disposes the earlier ones.
        disposables.clear()
        disposables.add(disposable)
    }

    /** Records the loaded item whose value is [id] as the selection; an unknown id records nothing. */
    fun onSelectAction(id: String?) {
        val content = results.value ?: return
        val item = content.contentItems.firstOrNull { it.value == id } ?: return
        selection.value = SelectedItemContent(content.componentName, item)
    }

    override fun onCleared() {
        super.onCleared()
        // After dispose, any later add is disposed at once.
        disposables.dispose()
    }
}
