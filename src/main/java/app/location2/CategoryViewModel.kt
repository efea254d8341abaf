package app.location2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.events.SingleLiveEvent
import app.resources5.CategoryRepository

/**
 * Each source is also exposed as read-only LiveData; only the main screen's sources are public.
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
     * value to new observers. The main screen and its top bar emit on the public sources.
     */
    private val presetEvent = SingleLiveEvent<Unit>()
    val presetEventAlias: LiveData<Unit?> = presetEvent

    private val presetLive = MutableLiveData<Unit>()
    val presetLiveAlias: LiveData<Unit> = presetLive

    val discoverEvent = SingleLiveEvent<Unit>()
    val discoverEventAlias: LiveData<Unit?> = discoverEvent

    private val discoverLive = MutableLiveData<Unit>()
    val discoverLiveAlias: LiveData<Unit> = discoverLive

    private val filterLive = MutableLiveData<Unit>()
    val filterLiveAlias: LiveData<Unit> = filterLive

    private val searchLive = MutableLiveData<Unit>()
    val searchLiveAlias: LiveData<Unit> = searchLive

    val sortLive = MutableLiveData<Boolean>()
    val sortLiveAlias: LiveData<Boolean> = sortLive

    private val selectEvent = SingleLiveEvent<Unit>()
    val selectEventAlias: LiveData<Unit?> = selectEvent

    private val applyLive = MutableLiveData<Unit>()
    val applyLiveAlias: LiveData<Unit> = applyLive

    private val resetLive = MutableLiveData<Unit>()
    val resetLiveAlias: LiveData<Unit> = resetLive

    val clearEvent = SingleLiveEvent<Boolean>()
    val clearEventAlias: LiveData<Boolean?> = clearEvent

    val dismissEvent = SingleLiveEvent<Boolean>()
    val dismissEventAlias: LiveData<Boolean?> = dismissEvent

    val navigateEvent = SingleLiveEvent<Boolean>()
    val navigateEventAlias: LiveData<Boolean?> = navigateEvent
}
