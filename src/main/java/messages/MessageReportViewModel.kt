package messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Send-button state of the report message screen. MessageReportFragment passes each change, already
 * trimmed, and enables its send button while the message is not empty.
 */
class MessageReportViewModel : ViewModel() {

    private val sendButtonEnabledData = MutableLiveData<Boolean>()
    val sendButtonEnabled: LiveData<Boolean> = sendButtonEnabledData

    fun onMessageChanged(message: String) {
        sendButtonEnabledData.value = message.isNotEmpty()
    }
}
