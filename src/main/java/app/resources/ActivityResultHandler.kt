/*
 * Turns results from screens started by a DialogActivity into chat actions, and the constructor's
 * type picks the branch. Type 0 reads a chosen SearchAddress from result code 2848. It sends it as
 * a "lat,lng" location message through the repository's service and adds the subscription to the
 * chat view model's disposables. Type 1 reloads the chat on RESULT_OK or passes returned errors on
 * code 5. Every other type only reloads on RESULT_OK.
 */
package app.resources

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import app.dispatch.ActionDispatcher
import com.peldarex.android.core.common.entity.SearchAddress
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.feature.dialog.DialogActivity

class ActivityResultHandler(val activity: DialogActivity, val type: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val dialogActivity = activity
        when (type) {
            0 -> {
                val locationResult = result
                // Only result code 2848 is handled, so a cancelled or any other result leaves the
                // chat untouched.
                if (locationResult.resultCode == 2848) {
                    if (locationResult.data?.hasExtra("shp.chosen.location.address") ?: false) {
                        val data = locationResult.data
                        if (data != null) {
                            val address = IntentCompat.getParcelableExtra(
                                data,
                                "shp.chosen.location.address",
                                SearchAddress::class.java
                            )
                            if (address != null) {
                                // Both coordinates come from the high-precision position and are
                                // joined at the send step, so latitude 52.1 and longitude 4.3
                                // become the string "52.1,4.3".
                                val latitude = address.getLatLngPosition().toHighPrecisionPosition().latitude
                                val longitude = address.getLatLngPosition().toHighPrecisionPosition().longitude
                                val chatViewModel = dialogActivity.chatViewModel
                                val chatLiveData = chatViewModel.chatLiveData
                                val chat = chatLiveData.value
                                // A chat must be loaded and have an id. Otherwise the chosen
                                // location is dropped without a message or error.
                                if (chat != null && chat.id != null) {
                                    val itemId = chatViewModel.itemId
                                    val chatId = chatLiveData.value?.id ?: ""
                                    val respondToActivityId = chatLiveData.value?.respondToActivityId ?: ""
                                    val latLng = "$latitude,$longitude"
                                    val chatRepository = chatViewModel.chatRepository
                                    // The server response is mapped through ActionDispatcher type
                                    // 14 with the repository. Success and failure then go to the
                                    // type-8 chat and error consumers.
                                    val disposable = chatRepository.peldarexService
                                        .sendLocationMessage(itemId, chatId, respondToActivityId, latLng)
                                        .map(ActionDispatcher(chatRepository, 14))
                                        .subscribeOn(chatViewModel.schedulerProvider.ui())
                                        .subscribe(ChatConsumer(chatViewModel, 8), ErrorConsumer(chatViewModel, 8))
                                    // The subscription is kept in the view model's disposables so
                                    // it can be disposed together with the model's other work.
                                    chatViewModel.disposables.add(disposable)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    dialogActivity.chatViewModel.reload()
                } else if (result.resultCode == 5) {
                    // This is null when the result has no data, no extras or no list under the
                    // key, and then nothing is shown.
                    val dialogErrors =
                        result.data?.extras?.let {
                            BundleCompat.getParcelableArrayList(it, "intent_extra_dialog_error", PeldarexError::class.java)
                        }
                    if (dialogErrors != null) {
                        dialogActivity.handleErrors(dialogErrors)
                    }
                }
            }
            else -> {
                // Types other than 0 and 1 ignore every result code except RESULT_OK.
                if (result.resultCode == Activity.RESULT_OK) {
                    dialogActivity.chatViewModel.reload()
                }
            }
        }
    }
}
