/*
 * Decides how the buy now and delivery toggle is offered and publishes the result as a ToggleState
 * in optionsState. The delivery flag is read from settings at construction and then replaced by
 * each ping collected in viewModelScope, and every such change recomputes the state. applyCategory
 * stores the category and its selling options, posts its description length, then reloads the
 * transactable flag from the repository before recomputing. applyBuyNowState reads the current
 * state to decide what buy now value an item gets.
 */
package app.sell

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compat.ViewUtils2
import app.ping.SettingsManager
import app.resources5.BuyNowSettingsRepository
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.item.TransferItem
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ping.sync.PingRepository

/**
 * View model that decides which buy now and delivery options to offer for the selected category.
 */
internal class BuyNowSettingsViewModel(
    private val buyNowSettingsRepository: BuyNowSettingsRepository,
    private val pingRepository: PingRepository,
    pingSettings: SettingsManager,
    initialItem: TransferItem?,
) : ViewModel() {

    /**
     * This is read at construction and then updated from each ping, and updateOptionsState uses the current value.
     */
    private var showDeliveryOptions = ViewUtils2.orFalse(pingSettings.settingsProvider.combinedSettings?.showDeliveryOptionsUi)
    /**
     * Written only by applyCategory, and only when the category gives a positive length, so a zero
     * or negative length keeps the previous value.
     */
    private val maxDescriptionLength: MutableLiveData<Int> = MutableLiveData()
    private val disposables = CompositeDisposable()

    // Category settings
    private var category: Category? = null
    internal var deliverable = true
    private var transactable = true
    var collectable = true

    // Buy now state
    val optionsState =
        MutableLiveData<ToggleState>(ToggleState.BuyNowOptionsUnknown)
    /**
     * Same LiveData instance as maxDescriptionLength, so observers of this property receive the
     * description lengths posted by applyCategory.
     */
    val optionsStateSource: MutableLiveData<Int> = maxDescriptionLength
    /**
     * Read by updateOptionsState and applyBuyNowState; assigning it does not recompute
     * optionsState, so updateOptionsState must be called after a change.
     */
    var buyNowDefault = true

    init {
        viewModelScope.launch {
            // distinctUntilChanged compares whole ping values before the mapping, so two different
            // pings that map to the same flag still each trigger a recompute.
            pingRepository.observePing()
                .distinctUntilChanged()
                .map { pingData -> ViewUtils2.orFalse(pingData?.combinedSettings?.showDeliveryOptionsUi) }
                .collect { show ->
                    showDeliveryOptions = show
                    updateOptionsState()
                }
        }
        // Gives optionsState a value from the construction-time flag before any ping arrives; with
        // no category yet this is Unknown or None.
        updateOptionsState()

        // Apply the category of the given item
        if (initialItem != null) {
            // The tag must hold a Category or null, since any other type makes this cast throw.
            val category = initialItem.category.tag as Category?
            if (category != null) {
                applyCategory(category)
            }
        }
    }

    fun applyCategory(category: Category) {
        // Max length
        if (category.descriptionMaxLength > 0) {
            val descriptionLength = category.descriptionMaxLength
            maxDescriptionLength.postValue(descriptionLength)
        }

        // Options
        this.category = category
        // These flags are stored here, but optionsState is only recomputed after the repository
        // call below returns.
        transactable = category.sellingOptions.transactable.enabled
        collectable = category.sellingOptions.collectable.enabled

        viewModelScope.launch {
            // Any failure is ignored and keeps the current options
            runCatching {
                val result = buyNowSettingsRepository.loadCategory()
                transactable = result.isBuyNowFeatureEnabled
                updateOptionsState()
            }
        }
    }

    fun applyBuyNowState(item: TransferItem) {
        // The local copy shadows the LiveData property, so the checks below use a single snapshot
        // of the state.
        val optionsState = optionsState.value
        if (optionsState == ToggleState.BuyNowOptionsHidden ||
            optionsState == ToggleState.BuyNowOptionsUnknown) {
            // Example: while the flag from settings or ping is false, the state is Unknown, so the
            // item gets false whatever buyNowDefault is.
            item.buyNow.tag = false
        } else {
            item.buyNow.tag = buyNowDefault
        }
    }

    internal fun updateOptionsState() {
        val category = category
        val noDelivery: Boolean = category == null
        // Example: flag on, deliverable category, collectable true, buyNowDefault false and
        // transactable true gives DisabledState(deliverable); collectable false gives
        // ExclusiveState regardless of the other two flags.
        val newState = if (!showDeliveryOptions) {
            ToggleState.BuyNowOptionsUnknown
        } else if (noDelivery) {
            ToggleState.BuyNowOptionsNone
        } else {
            // A null deliverable value on the category counts as not deliverable and leads to
            // Hidden.
            val supportsDelivery = ViewUtils2.orFalse(category?.deliverable)
            if (supportsDelivery) {
                if (!collectable) {
                    ExclusiveState(deliverable)

                } else if (buyNowDefault && transactable) {
                    EnabledState(deliverable)

                } else if (!buyNowDefault && transactable) {
                    DisabledState(deliverable)

                } else {
                    ToggleState.BuyNowOptionsHidden
                }
            } else {
                ToggleState.BuyNowOptionsHidden
            }
        }
        // setValue has to run on the main thread, which holds for the constructor call and for
        // coroutines in viewModelScope, since that scope runs on the main dispatcher.
        optionsState.value = newState
    }

    override fun onCleared() {
        super.onCleared()
        // The ping collection and the repository load need no step here because viewModelScope is
        // cancelled when the view model is cleared.
        disposables.dispose()
    }
}
