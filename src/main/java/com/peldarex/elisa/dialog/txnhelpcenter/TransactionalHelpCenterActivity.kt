/*
 * Shows a help screen for one transaction, with a header holding the item's title and price and
 * two lists of entries, driven by TransactionalHelpCenterViewModel. onCreate binds the views by
 * hand, sets up the toolbar and reads TransactionalHelpCenterData from the intent. When its item,
 * transaction, buyer and seller ids pass the non-blank check, it hands the data to the view model,
 * publishes the header, fills the first list and starts loading help sections; otherwise it raises
 * an error that closes the screen. It then observes the view model's LiveData to update the
 * header, progress indicator, lists and scroll shadows, and to react to screen transitions.
 * Transitions open item details, a help page or a send-proof page through the Router, and a
 * RESULT_OK coming back from any of them closes this screen with RESULT_OK too.
 */
package com.peldarex.elisa.dialog.txnhelpcenter

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.peldarex.elisa.core.entity.TransactionalHelpCenterData
import databinding.ActivityTxnHelpCenterBinding
import db.isTrue
import app.compat.ViewUtils2.setUpWindow as applySystemBarStyle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import navigation.Router
import app.resources10.DrawableResources as Drawables
import app.resources10.ViewIds as Ids
import app.resources10.Layout2 as Layouts
import app.compat.IoSchedulerProvider
import txnhelp.HelpCenterState
import txnhelp.TransactionalHelpCenterCallbacks
import viewmodel.ViewModelFactory

class TransactionalHelpCenterActivity : Hilt_TransactionalHelpCenterActivity() {
    companion object {
        /**
         * Equal to RESULT_CANCELED, which the caller also gets on every finish here without
         * setResult: back navigation, invalid data and GOTO_ERROR.
         */
        const val DEFAULT_RESULT_CODE = Activity.RESULT_CANCELED
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created on first access from viewModelFactory and kept across configuration changes, so its
     * LiveData values and isClickable outlive a recreated activity.
     */
    val viewModel: TransactionalHelpCenterViewModel by viewModels { viewModelFactory }

    @Inject lateinit var transactionalHelpCenterCallbacks: TransactionalHelpCenterCallbacks

    @Inject
    lateinit var router: Router

    lateinit var binding: ActivityTxnHelpCenterBinding

    /**
     * Used for item details; only RESULT_OK is passed on, and any other result leaves this screen
     * open.
     */
    val itemLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { helpCenterResult ->
            if (helpCenterResult.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    /**
     * Shared by the help-center page and the send-proof page, so both return through this same
     * handling.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { helpCenterResult ->
            if (helpCenterResult.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    /**
     * Unlike the two launchers, forwards whatever result code arrives, cancel included, and always
     * finishes.
     */
    val helpCenterResultCallback = ActivityResultCallback<ActivityResult> { helpCenterResult ->
        setResult(helpCenterResult.resultCode)
        finish()
    }

    /**
     * Reads the lateinit field, so calling it before injection throws
     * UninitializedPropertyAccessException.
     */
    fun checkCallbacks() = transactionalHelpCenterCallbacks

    /**
     * Reads the extra once, on first access in onCreate; the key lives on
     * TransactionalHelpCenterDialogFragment, and a missing extra gives null.
     */
    val helpCenterDataLazy = lazy {
        intent.getParcelableExtra<TransactionalHelpCenterData>(TransactionalHelpCenterDialogFragment.INTENT_EXTRA_HELP_CENTER_DATA)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each required view is looked up in turn; missingId holds the current id so the exception
        // at the end names the first absent view.
        val view = layoutInflater.inflate(Layouts.activity_txn_help_center, null, false)
        var missingId = Ids.itemPriceTextView
        val itemPriceTextView = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (itemPriceTextView != null) {
            missingId = Ids.mediaImageView
            val mediaImageView = ViewBindings.findChildViewById<ImageView>(view, missingId)
            if (mediaImageView != null) {
                missingId = Ids.partOneBottomShadow
                val partOneBottomShadow = ViewBindings.findChildViewById<View>(view, missingId)
                if (partOneBottomShadow != null) {
                    missingId = Ids.partOneRecyclerView
                    val partOneRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                    if (partOneRecyclerView != null) {
                        missingId = Ids.partOneTopShadow
                        val partOneTopShadow = ViewBindings.findChildViewById<View>(view, missingId)
                        if (partOneTopShadow != null) {
                            missingId = Ids.partTwoBottomShadow
                            val partTwoBottomShadow = ViewBindings.findChildViewById<View>(view, missingId)
                            if (partTwoBottomShadow != null) {
                                missingId = Ids.partTwoRecyclerView
                                val partTwoRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                                if (partTwoRecyclerView != null) {
                                    missingId = Ids.partTwoTopShadow
                                    val partTwoTopShadow = ViewBindings.findChildViewById<View>(view, missingId)
                                    if (partTwoTopShadow != null) {
                                        missingId = Ids.titleTextView
                                        val titleTextView = ViewBindings.findChildViewById<TextView>(view, missingId)
                                        if (titleTextView != null) {
                                            val root = view as LinearLayout
                                            binding = ActivityTxnHelpCenterBinding(
                                                root,
                                                itemPriceTextView,
                                                mediaImageView,
                                                partOneBottomShadow,
                                                partOneRecyclerView,
                                                partOneTopShadow,
                                                partTwoBottomShadow,
                                                partTwoRecyclerView,
                                                partTwoTopShadow,
                                                titleTextView
                                            )
                                            setContentView(binding.root)
                                            applySystemBarStyle(this)
                                            // The toolbar is outside the binding and looked up
                                            // separately; the layout must contain Ids.toolbar or
                                            // the next line throws a NullPointerException.
                                            val toolbar = findViewById<Toolbar>(Ids.toolbar)
                                            toolbar.setNavigationIcon(Drawables.ic_navigation_back)
                                            setSupportActionBar(toolbar)
                                            supportActionBar
                                            val onNavigationClick = { finish() }
                                            toolbar.setNavigationOnClickListener { onNavigationClick() }

                                            //setup viewModel
                                            val model = viewModel
                                            val data = helpCenterDataLazy.value
                                            // The help center is only loaded when all required fields are present
                                            val isValid: Boolean? = if (data != null) {
                                                data.itemId.isNotBlank() && data.transactionId.isNotBlank()
                                                        && data.buyerId.isNotBlank() && data.sellerId.isNotBlank()
                                            } else {
                                                null
                                            }
                                            if (isValid.isTrue()) {
                                                // data is stored on the model before the request ids
                                                // are read from it below.
                                                model.data = data
                                                if (data != null) {
                                                    // Set before its observer is attached; LiveData
                                                    // hands the latest value to an observer when it
                                                    // becomes active, so the header still appears.
                                                    model.helpCenterStateLiveData.value =
                                                        HelpCenterState(data.imageUrl, data.title, data.price)
                                                }
                                                val itemId = model.itemIdForRequest()
                                                val transactionId = model.transactionIdForRequest()
                                                val repository = model.repository
                                                // Runs on every onCreate, including after recreation
                                                // while the same view model is kept. The response is
                                                // mapped by toSections, expanded by prepareSections
                                                // on the io scheduler and delivered on the main
                                                // thread; an exception in either step also ends in
                                                // onSectionsFailed.
                                                val disposable = repository.api.getHelpCenterSections(itemId, transactionId)
                                                    .map { response -> repository.toSections(response) }
                                                    .flatMap { sections -> model.prepareSections(sections) }
                                                    .subscribeOn((model.schedulerProvider as IoSchedulerProvider).io)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(
                                                        { sections -> model.onSectionsLoaded(sections) },
                                                        { error -> model.onSectionsFailed(error) }
                                                    )
                                                // The subscription is held by the view model's
                                                // compositeDisposable, not by this activity.
                                                model.compositeDisposable.add(disposable)
                                                val helpCenterData = model.data
                                                if (helpCenterData != null) {
                                                    // The first list is filled at once from the intent's
                                                    // contextual menu, before the sections request
                                                    // returns.
                                                    model.partOneItemsLiveData.value = helpCenterData.contextualMenu.items
                                                }
                                            } else {
                                                // Only the notification matters here, not the null
                                                // value: once the observer below is active it
                                                // receives this update and finishes the activity.
                                                model.errorLiveData.value = null
                                            }

                                            viewModel.helpCenterStateLiveData.observe(this) {
                                                binding.titleTextView.text = it.title
                                                binding.itemPriceTextView.text = it.price
                                            }
                                            viewModel.isProgressBarVisibleData.observe(this) {
                                                if (it) {
                                                    displayProgressBar()
                                                } else {
                                                    dismissProgressBar()
                                                }
                                            }
                                            viewModel.partOneItemsLiveData.observe(this) {
                                                // Each emission builds a new adapter, replacing the
                                                // whole list rather than updating it.
                                                binding.partOneRecyclerView.adapter = TransactionalHelpCenterAdapter(it)
                                            }
                                            viewModel.errorLiveData.observe(this) {
                                                finish()
                                            }
                                            // isClickable is cleared after each navigation, so
                                            // only one navigation happens until the view model
                                            // sets it true again; because the view model survives
                                            // recreation, the flag also stops a redelivered last
                                            // value from reopening a screen.
                                            viewModel.screenTransitionData.observe(this) {
                                                when (it) {
                                                    TransactionalHelpCenterViewModel.SCREEN.GOTO_ITEM -> {
                                                        if (viewModel.isClickable) {
                                                            // id!! throws when the clicked item has no id.
                                                            router.openItemDetails(viewModel.clickedItem.id!!.toLong(), itemLauncher)
                                                            viewModel.isClickable = false
                                                        }
                                                    }
                                                    TransactionalHelpCenterViewModel.SCREEN.GOTO_HELP_CENTER_PAGE -> {
                                                        if (viewModel.isClickable) {
                                                            // The help page and the send-proof page both take
                                                            // getClickedWebUri and come back through
                                                            // resultLauncher.
                                                            router.openTransactionalHelpCenterPage(viewModel.getClickedWebUri(), resultLauncher)
                                                            viewModel.isClickable = false
                                                        }
                                                    }
                                                    TransactionalHelpCenterViewModel.SCREEN.GOTO_SEND_PROOF -> {
                                                        if (viewModel.isClickable) {
                                                            router.openTransactionalHelpCenterSendProof(viewModel.getClickedWebUri(), resultLauncher)
                                                            viewModel.isClickable = false
                                                        }
                                                    }
                                                    TransactionalHelpCenterViewModel.SCREEN.GOTO_ERROR -> {
                                                        finish()
                                                    }
                                                }
                                            }
                                            // Each value is a View visibility constant applied as
                                            // is; four separate LiveData streams cover the top and
                                            // bottom shadows of both lists.
                                            viewModel.topShadowVisibilityPartOneData.observe(this) {
                                                binding.partOneTopShadow.visibility = it
                                            }
                                            viewModel.bottomShadowVisibilityPartOneData.observe(this) {
                                                binding.partOneBottomShadow.visibility = it
                                            }
                                            viewModel.topShadowVisibilityPartTwoData.observe(this) {
                                                binding.partTwoTopShadow.visibility = it
                                            }
                                            viewModel.bottomShadowVisibilityPartTwoData.observe(this) {
                                                binding.partTwoBottomShadow.visibility = it
                                            }
                                            // The second list is filled only from
                                            // partTwoItemsLiveData; onCreate never sets it
                                            // directly.
                                            viewModel.partTwoItemsLiveData.observe(this) {
                                                binding.partTwoRecyclerView.adapter = TransactionalHelpCenterAdapter(it)
                                            }
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the message carries the resource name of
        // missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
