/*
 * Holds a tip list and a selected index as LiveData, each exposed read-only over a mutable value
 * that callers write directly.
 */
package com.peldarex.elisa.core.onboarding.phototips

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import app.ui.items.PhotoTip as PhotoTipModel

class PhotoTipsViewModel @Inject constructor() : ViewModel() {
    val mutableTips = MutableLiveData<List<PhotoTipModel>>()
    val tips: LiveData<List<PhotoTipModel>> = mutableTips

    val mutableSelection = MutableLiveData<Int>()
    val selection: LiveData<Int> = mutableSelection
}
