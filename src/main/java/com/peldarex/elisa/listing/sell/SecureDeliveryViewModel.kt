/*
 * Works out which secure-delivery state the sell form shows and publishes it through
 * stateLiveData. updateState turns a few inputs into one state: a display setting read once at
 * construction, the chosen category and flags taken from it, and enabledFlag. The constructor
 * subscribes to ping state changes and settings loads, keeping them in one CompositeDisposable
 * that onCleared disposes. applyToItem then writes the current state back onto an item's buy-now
 * field.
 */
package com.peldarex.elisa.listing.sell

import app.compat.SchedulerProvider
import Q7.DisabledState
import Q7.EnabledState
import Q7.LockedState
import Q7.QuantityMapper
import Q7.SecureDeliveryCallback
import Q7.SecureDeliveryState
import Q7.SecureDeliveryStates
import S5.PingRepository
import app.ping.SettingsManager as PingSettings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.Category
import com.peldarex.android.core.common.entity.item.TransferItem
import db.orFalse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import app.resources5.BuyNowSettingsRepository
import n5.CategoryMapper

class SecureDeliveryViewModel(
    val buyNowSettingsRepository: BuyNowSettingsRepository,
    val schedulerProvider: SchedulerProvider,
    pingRepository: PingRepository,
    pingSettings: PingSettings,
    item: TransferItem?
) : ViewModel() {
    val maxQuantityLiveData = MutableLiveData<Int>()
    /**
     * The same LiveData instance as maxQuantityLiveData, under a second name.
     */
    val quantityLiveData: MutableLiveData<Int> = maxQuantityLiveData

    private var category: Category? = null
    val disposables = CompositeDisposable()
    var enabledFlag = true
    var shippingAllowed = true
    var secureDeliveryEnabled = true
    var defaultFlag = true
    val showComponent: Boolean
    val stateLiveData = MutableLiveData<SecureDeliveryState>(SecureDeliveryStates.Hidden)

    init {

        val combinedSettings = pingSettings.settingsProvider.combinedSettings
        // Read once. If combinedSettings is null this is false, and updateState then always gives
        // Hidden.
        showComponent = combinedSettings?.showDeliveryOptionsUi.orFalse()

        disposables.b(ObservableMap(pingRepository.stateChanges(), QuantityMapper.INSTANCE).g(schedulerProvider.scheduler()).subscribe(SecureDeliveryCallback(this, 0), SecureDeliveryCallback(this, 1)))

        // Runs before any category is set, so the first state is Hidden or NoCategory.
        updateState()
        if (item != null) {

            val value = item.category.value
            if (value != null) {
                setCategory(value)
            }
        }
    }

    // Hidden and Off states never offer buy now.
    fun applyToItem(item: TransferItem) {

        val buyNow = item.buyNow
        val value = stateLiveData.value
        // NoCategory, Locked, Disabled and Enabled states all copy enabledFlag onto the tag.
        buyNow.tag = if (value == SecureDeliveryStates.Off || value == SecureDeliveryStates.Hidden) false else enabledFlag
    }

    fun updateState() {

        val category2 = category
        // The checks go in order, so the first that matches wins. For example, if showComponent is
        // true, the category is deliverable and secureDeliveryEnabled is true, then enabledFlag
        // false with shippingAllowed true gives DisabledState. Any other case where enabledFlag or
        // shippingAllowed is false gives Off.
        val state: SecureDeliveryState = if (!showComponent) {
            SecureDeliveryStates.Hidden

        } else if (category2 == null) {
            SecureDeliveryStates.NoCategory
        } else if (!category2.deliverable.orFalse()) {
            SecureDeliveryStates.Off
        } else if (!secureDeliveryEnabled) {
            LockedState(defaultFlag)
        } else if (!enabledFlag || !shippingAllowed) {
            if (!enabledFlag && shippingAllowed) {
                DisabledState(defaultFlag)
            } else {
                SecureDeliveryStates.Off
            }
        } else {
            EnabledState(defaultFlag)
        }

        stateLiveData.value = state
    }

    override fun onCleared() {

        super.onCleared()
        disposables.dispose()
    }

    fun setCategory(newCategory: Category) {

        val maxQuantity = newCategory.descriptionMaxLength
        // A zero or negative value posts nothing, so the previous maximum stays.
        if (maxQuantity > 0) {
            // postValue hands the update to the main thread later, unlike the direct sets used for
            // state.
            maxQuantityLiveData.postValue(Integer.valueOf(maxQuantity))
        }

        category = newCategory
        val sellingOptions = newCategory.sellingOptions
        // These two flags feed the LockedState and DisabledState branches of updateState.
        shippingAllowed = sellingOptions.transactable.enabled
        secureDeliveryEnabled = sellingOptions.collectable.enabled
        val disposable = SingleObserveOn(
            SingleMap(buyNowSettingsRepository.b(), CategoryMapper.INSTANCE).f(schedulerProvider.scheduler()),
            AndroidSchedulers.mainThread()
        ).subscribe(SecureDeliveryCallback(this@SecureDeliveryViewModel, 2))
        // Added so onCleared disposes it; each category change adds another subscription.
        disposables.b(disposable)

    }
}
