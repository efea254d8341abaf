/*
 * Holds the voucher list that AvailableVouchersActivity posts from its Intent and then observes
 * through cards to feed its adapter.
 */
package com.peldarex.elisa.buynow.voucher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.Voucher
import javax.inject.Inject

class AvailableVouchersViewModel @Inject constructor() : ViewModel() {

    val mutableItems: MutableLiveData<List<Voucher>> = MutableLiveData()
    val cards: LiveData<List<Voucher>> = mutableItems

}
