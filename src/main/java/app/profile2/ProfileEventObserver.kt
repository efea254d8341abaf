/*
 * Turns a LiveData change into an update on the profile view model, chosen by the event code. Most
 * codes reset an event to null, 5 and 6 forward the value, and 3 and 7 refresh the watchlist.
 */
package app.profile2

import android.os.Bundle
import androidx.lifecycle.Observer

class ProfileEventObserver(private val viewModel: ProfileViewModel, private val event: Int): Observer<Any?>{
    override fun onChanged(value: Any?) {
        when(event){
            0 -> viewModel.blockEvents.value = null//block
            1 -> viewModel.reportEvents.value = null//report
            2 -> viewModel.messageEvents.value = null//message
            3 -> viewModel.observeWatchlist()
            4 -> viewModel.dialogEvents.value = null//dialogs
            // These casts throw if the value is null or of another type.
            5 -> viewModel.followEvents.value = value as Bundle
            6 -> viewModel.sellEvents.value = value as Boolean
            7 -> viewModel.observeWatchlist()//watchlist
            else -> {
                viewModel.editEvents.value = null
                viewModel.sellEvents.postValue(false)
            }
        }
    }
}
