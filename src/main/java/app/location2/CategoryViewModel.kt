package app.location2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.events.SingleLiveEvent
import app.resources5.CategoryRepository

/**
 * Each private source is exposed only as read-only LiveData, so observers cannot emit on it.
 */
class CategoryViewModel(
    presetCategoryRepository: CategoryRepository,
    discoverCategoryRepository: CategoryRepository
) : ViewModel() {

    /**
     * Read once at construction; the repositories themselves are not kept as fields.
     */
    val presetCategories = presetCategoryRepository.liveCategories()

    val discoverCategories = discoverCategoryRepository.liveCategories()

    /**
     * SingleLiveEvent sources deliver each value once; MutableLiveData sources replay their last
     * value to new observers.
     */
    private val presetEvent = SingleLiveEvent<Unit>()
    val presetEventAlias: LiveData<Unit> = presetEvent

    private val presetLive = MutableLiveData<Unit>()
    val presetLiveAlias: LiveData<Unit> = presetLive

    private val discoverEvent = SingleLiveEvent<Unit>()
    val discoverEventAlias: LiveData<Unit> = discoverEvent

    private val discoverLive = MutableLiveData<Unit>()
    val discoverLiveAlias: LiveData<Unit> = discoverLive

    private val filterLive = MutableLiveData<Unit>()
    val filterLiveAlias: LiveData<Unit> = filterLive

    private val searchLive = MutableLiveData<Unit>()
    val searchLiveAlias: LiveData<Unit> = searchLive

    private val sortLive = MutableLiveData<Unit>()
    val sortLiveAlias: LiveData<Unit> = sortLive

    private val selectEvent = SingleLiveEvent<Unit>()
    val selectEventAlias: LiveData<Unit> = selectEvent

    private val applyLive = MutableLiveData<Unit>()
    val applyLiveAlias: LiveData<Unit> = applyLive

    private val resetLive = MutableLiveData<Unit>()
    val resetLiveAlias: LiveData<Unit> = resetLive

    private val clearEvent = SingleLiveEvent<Unit>()
    val clearEventAlias: LiveData<Unit> = clearEvent

    private val dismissEvent = SingleLiveEvent<Unit>()
    val dismissEventAlias: LiveData<Unit> = dismissEvent

    private val navigateEvent = SingleLiveEvent<Unit>()
    val navigateEventAlias: LiveData<Unit> = navigateEvent
}
