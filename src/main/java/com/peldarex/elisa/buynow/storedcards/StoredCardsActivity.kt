/*
 * Shows the user's stored cards in a list and closes with RESULT_OK when one is tapped. onCreate
 * binds three views by hand and starts an RxJava fetch. The fetch posts Loading, Success and Error
 * states into the view model's LiveData. An observer of that LiveData then drives the progress
 * bar, an info line and the list. The fetch subscription is kept in the view model's
 * CompositeDisposable, so it is disposed when the view model is cleared, not when this activity is
 * destroyed.
 */
package com.peldarex.elisa.buynow.storedcards

import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.ViewBindingHolder
import cards.StoredCardsAdapter
import com.peldarex.elisa.buynow.R
import com.peldarex.elisa.core.entity.BuyNormalStoredCard
import com.peldarex.elisa.core.util.ViewState
import dagger.hilt.android.AndroidEntryPoint
import app.compat.IoSchedulerProvider

@AndroidEntryPoint
class StoredCardsActivity : Hilt_StoredCardsActivity() {
    private val viewModel by viewModels<StoredCardsViewModel>()
    lateinit var binding: ViewBindingHolder

    private lateinit var viewAdapter: StoredCardsAdapter

    /**
     * Passed to StoredCardsAdapter as the tap handler. The tapped card is not read, so the caller
     * gets RESULT_OK with no result data.
     */
    private val cardListener: (BuyNormalStoredCard) -> Unit = {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Called with true for Loading and with false once Success or Error arrives.
     */
    fun showProgress(visible: Boolean) {
        val progressBar = binding.secondView as ProgressBar
        com.bumptech.glide.b.Y(progressBar, visible)
    }

    /**
     * Used with listVisible false for the empty list and the error case, and with true for a
     * non-empty list.
     */
    fun showInfo(textRes: Int, textSizeRes: Int, listVisible: Boolean) {
        val recyclerView = binding.thirdView as RecyclerView
        com.bumptech.glide.b.Y(recyclerView, listVisible)
        val infoText = binding.firstView as TextView
        infoText.text = getString(textRes)
        // getDimension already returns pixels scaled for the current density, so the size is
        // applied in COMPLEX_UNIT_PX to avoid scaling it twice.
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSizeRes))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_stored_cards, null, false)
        val layout = view as ConstraintLayout
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.infoText
        // Each lookup runs only if the previous one found its view. missingId always holds the id
        // looked up last, so a null at any step falls through to the throw below, which names that
        // view.
        val infoText = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (infoText != null) {
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
            if (progressBar != null) {
                missingId = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                if (recyclerView != null) {
                    binding = ViewBindingHolder(19, layout, infoText, progressBar, recyclerView, layout)
                    setContentView(binding.root)

                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navigation_back)

                    viewAdapter = StoredCardsAdapter(cardListener)
                    with(binding.thirdView as RecyclerView) {
                        setHasFixedSize(true)
                        layoutManager = LinearLayoutManager(context)
                        adapter = viewAdapter
                    }

                    val repository = viewModel.repository
                    // Runs every time onCreate runs, including after a configuration change, so
                    // each new activity instance starts a fresh fetch. No observeOn is applied, so
                    // the success and error callbacks run on the io thread; that is why postValue
                    // is used instead of setValue.
                    val disposable = repository.api.fetchStoredCards()
                        .map { repository.toStoredCards(it) }
                        .subscribeOn((viewModel.schedulerProvider as IoSchedulerProvider).io())
                        .doOnSubscribe { viewModel.mutableCards.postValue(ViewState.Loading) }
                        .subscribe(
                            { viewModel.mutableCards.postValue(ViewState.Success(it)) },
                            { viewModel.mutableCards.postValue(ViewState.Error(it)) }
                        )
                    viewModel.compositeDisposable.add(disposable)

                    // Bound to this activity's lifecycle. After recreation it also receives the
                    // last posted state as soon as it becomes active.
                    viewModel.cards.observe(this, {
                        when (it) {
                            is ViewState.Loading -> showProgress(true)
                            is ViewState.Success -> {
                                showProgress(false)

                                // An empty list leaves the adapter untouched and shows the
                                // no_stored_cards message instead.
                                if (it.data.isEmpty()) {
                                    showInfo(R.string.no_stored_cards, R.dimen.fontSize_small, false)
                                } else {
                                    showInfo(R.string.stored_cards_info, R.dimen.fontSize_small, true)
                                    viewAdapter.loadData(it.data)
                                }

                            }
                            is ViewState.Error -> {
                                showProgress(false)
                                showInfo(R.string.generic_error_message, R.dimen.fontSize_medium, false)
                            }
                        }
                    })
                    // Returning here skips the missing-view error below.
                    return
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up goes through the back dispatcher, so it follows the same path as the system
                // back button.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
