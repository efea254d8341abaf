package app.core.base.sell.confirmation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Holds the sold-confirmation screen's model across recreation; the screen seeds it once. */
class ItemSoldConfirmationViewModel(val mapper: ItemSoldConfirmationMapper) : ViewModel() {
    val itemSoldConfirmationModelLiveData = MutableLiveData<ItemSoldConfirmationModel>()
}
