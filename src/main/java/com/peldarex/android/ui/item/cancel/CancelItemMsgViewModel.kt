/*
 * Exposes a message string and a button flag as MutableLiveData; messageState and buttonState are
 * the same objects, so a write through either name reaches every observer.
 */
package com.peldarex.android.ui.item.cancel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class CancelItemMsgViewModel @Inject constructor() : ViewModel() {
    val messageLiveData = MutableLiveData<String>()
    val buttonLiveData = MutableLiveData<Boolean>()

    var message = ""

    val messageState = messageLiveData
    val buttonState = buttonLiveData

}
