/*
 * Reacts to events from the stored-cards screen. In mode 0 it renders each load state: it shows
 * the progress bar while loading, fills the adapter and the empty-state text on success, and opens
 * one alert per error on failure. In any other mode it asks the user to confirm removing a tapped
 * card. All UI work goes through the activity passed in.
 */
package app.state2

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources.SwitchingDialogClickListener
import app.resources9.R
import app.compat.setVisibleOrGone
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.StoredCard
import com.peldarex.android.feature.buynow.storedcards.StoredCardsActivity
import melvirio.DismissDialogListener

class StoredCardsCallback(
    private val storedCardsActivity: StoredCardsActivity,
    private val mode: Int
) : (Any) -> Unit {

    // Mode 0 observes the load state, any other mode handles a click on a stored card
    override fun invoke(res: Any) {
        when (mode) {
            0 -> {
                // Mode 0 accepts only StatusResult values; any other value throws
                // ClassCastException.
                res as StatusResult<*>
                when (res.state) {
                    LoadState.LOADING -> showProgress(true)
                    LoadState.SUCCESS -> {
                        // Null data counts as no cards, so the empty-state branch below still
                        // runs.
                        val storedCards: List<StoredCard> =
                            (res.data as List<StoredCard>?) ?: emptyList()
                        showProgress(false)
                        storedCardsActivity.viewAdapter.cards = storedCards
                        storedCardsActivity.viewAdapter.notifyDataSetChanged()
                        // With cards, the text prompts adding payment methods, at the smaller S5
                        // size with flag true. With none, it says there are no payment methods, at
                        // the base size with flag false.
                        if (storedCards.isNotEmpty()) {
                            storedCardsActivity.setEmptyState(
                                R.string.settings_add_payment_methods,
                                R.dimen.textSizeS5,
                                true
                            )
                        } else {
                            storedCardsActivity.setEmptyState(
                                R.string.settings_no_payment_methods,
                                R.dimen.textSizeBase,
                                false
                            )
                        }
                    }
                    LoadState.ERROR -> {
                        showProgress(false)
                        res.errors.forEach {
                            // Each error is marked retryable and gets its own dialog, so three
                            // errors stack three dialogs.
                            it.retryable = true
                            MaterialAlertDialogBuilder(storedCardsActivity)
                                .setTitle(it.title)
                                .setMessage(it.message)
                                .setNegativeButton(
                                    R.string.OK,
                                    DismissDialogListener(26)
                                )
                                .show()
                        }
                    }
                }
            }
            else -> removeCard(res as StoredCard)
        }
    }

    private fun showProgress(loading: Boolean) =
        storedCardsActivity.binding.progressBar.setVisibleOrGone(loading)

    private fun removeCard(card: StoredCard) {
        // Back or an outside tap dismisses the dialog without removing the card; only the positive
        // button passes the card on for removal.
        MaterialAlertDialogBuilder(storedCardsActivity)
            .setTitle(R.string.settings_remove_card)
            .setMessage(
                storedCardsActivity.getString(
                    R.string.settings_remove_card_body,
                    card.number
                )
            )
            .setCancelable(true)
            .setPositiveButton(R.string.remove, SwitchingDialogClickListener(16, storedCardsActivity, card))
            .setNegativeButton(R.string.Cancel, DismissDialogListener(27))
            .show()
    }
}
