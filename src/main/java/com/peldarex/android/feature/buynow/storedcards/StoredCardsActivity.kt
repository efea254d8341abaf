/*
 * Shows the user's stored payment cards as a list. onCreate sets up the action bar and a
 * RecyclerView whose adapter forwards card clicks to the view model. It then subscribes to the
 * payment-methods request on the io scheduler, maps the response to stored cards, and reports
 * loading, success or failure back to the view model. The view model's state LiveData drives the
 * screen: setEmptyState switches the info text and the list's visibility, and a non-empty card
 * list is handed to the adapter.
 */
package com.peldarex.android.feature.buynow.storedcards

import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager

import com.peldarex.android.core.common.entity.StoredCard
import app.state2.StoredCardsAdapter
import app.state2.StoredCardsViewModel
import app.livedata.events.LoadState

import com.peldarex.android.feature.buynow.R

import dagger.hilt.android.AndroidEntryPoint

import app.ui.header.StoredCardsBinding
import app.binding4.ViewBindingFactory

import app.helpers.unsafeLazy

import io.reactivex.rxjava3.kotlin.addTo

import app.util.CommonUtils

@AndroidEntryPoint
class StoredCardsActivity : Hilt_StoredCardsActivity() {
    /**
     * Built on first access, which happens at setContentView in onCreate; if the factory returns
     * any other binding type, the cast throws ClassCastException there.
     */
    internal val binding: StoredCardsBinding by unsafeLazy { ViewBindingFactory(this, 8).invoke() as StoredCardsBinding }
    internal val viewModel: StoredCardsViewModel by viewModels()
    /**
     * Assigned in onCreate before the state observer is registered; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewAdapter: StoredCardsAdapter

    /**
     * A card click only reaches the view model; the activity reacts only through the state it
     * observes.
     */
    private val storedCardCallback: (StoredCard) -> Unit = { storedCard ->
        viewModel.onStoredCardClicked(storedCard)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_navigation_back)
            setDisplayShowTitleEnabled(true)
            title = getString(R.string.settings_payment_methods)
        }

        viewAdapter = StoredCardsAdapter(storedCardCallback)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
        }

        with(viewModel) {
            // doOnSubscribe calls onLoading before the request starts, so LOADING is reported
            // first; subscribeOn runs both the request and the mapping on io, and an error skips
            // the mapping and goes to onLoadingFailed.
            repository.api.getPaymentMethods()
                .map { repository.toStoredCards(it) }
                .subscribeOn(schedulerProvider.io())
                .doOnSubscribe { onLoading() }
                .subscribe({ onStoredCardsLoaded(it) }, { onLoadingFailed(it) })
                .addTo(disposables)
        }

        // A SUCCESS without a card list, or any other state, leaves the screen unchanged.
        viewModel.stateAlias.observe(
            this,
            { state ->
                when (state.state) {
                    // Loading text uses the larger title size; the error and empty messages use
                    // the standard size.
                    LoadState.LOADING -> setEmptyState(R.string.loading, R.dimen.title_text_size, false)
                    LoadState.ERROR -> setEmptyState(R.string.generic_error, R.dimen.standard_text_size, false)
                    // Unchecked cast of the state's data; null data skips the block.
                    LoadState.SUCCESS -> (state.data as List<StoredCard>?)?.let {
                        if (it.isEmpty()) {
                            setEmptyState(
                                R.string.message_no_payment_methods,
                                R.dimen.standard_text_size,
                                false
                            )
                            // An empty list still reaches the adapter, so cards from an earlier
                            // load are removed.
                            viewAdapter.submitList(mutableListOf())
                        } else {
                            viewAdapter.submitList(it)
                            // Passing true only shows the list again; the info text is rewritten
                            // but setEmptyState does not hide it.
                            setEmptyState(R.string.message_no_payment_methods, R.dimen.standard_text_size, true)
                        }
                    }
                    else -> {
                    }
                }
            }
        )
    }

    /**
     * isVisible controls only the RecyclerView (shown, or gone when false). getDimension returns
     * pixels, so the size is applied as COMPLEX_UNIT_PX to keep it from being scaled a second
     * time.
     */
    internal fun setEmptyState(@StringRes title: Int, @DimenRes textSize: Int, isVisible: Boolean) {
        binding.apply {
            CommonUtils.setVisibleOrGone(recyclerView, isVisible)
            infoText.apply {
                text = getString(title)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this@StoredCardsActivity.resources.getDimension(textSize))
            }
        }
    }

    /**
     * The home arrow goes through the back dispatcher, so any registered back callbacks handle it
     * the same way as the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressedDispatcher.onBackPressed()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        // Read by the helper classes that serve this screen; they only touch it.
        const val DEFAULT_VALUE = 0
    }
}
