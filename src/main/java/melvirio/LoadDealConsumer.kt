/*
 * Acts as the success or subscribe hook for deal requests, with the variant choosing the
 * behaviour. Variant 2 runs when the summary request is subscribed: it receives the Disposable and
 * posts a LOADING state. Every other variant expects a Chat result, does not use it, and starts a
 * fresh summary load so the screen shows the deal as it is after the change.
 */
package melvirio

import com.peldarex.android.core.common.entity.item.Chat
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class LoadDealConsumer(private val viewModel: MelviRioViewModel, private val variant: Int) : Consumer<Any> {
    override fun accept(obj: Any) {
        when (this.variant) {
            0 -> {
                obj as Chat
                this.viewModel.loadMelviRio()
            }
            1 -> {
                obj as Chat
                this.viewModel.loadMelviRio()
            }
            2 -> {
                obj as Disposable
                this.viewModel.uiState.postValue(StatusResult(LoadState.LOADING, null))
            }
            3 -> {
                obj as Chat
                this.viewModel.loadMelviRio()
            }
            4 -> {
                obj as Chat
                this.viewModel.loadMelviRio()
            }
            5 -> {
                obj as Chat
                this.viewModel.loadMelviRio()
            }
            else -> {
                obj as Chat
                this.viewModel.loadMelviRio()
            }
        }
    }
}
