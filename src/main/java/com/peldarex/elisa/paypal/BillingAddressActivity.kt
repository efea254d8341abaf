/*
 * Shows a screen for entering or editing a billing address. onCreate inflates the layout, looks up
 * each required child view in a fixed order and builds a BillingAddressBinding, or throws a
 * NullPointerException naming the first missing view. With the binding in place, it subscribes six
 * view-model LiveData streams to callbacks tied to this activity's lifecycle, sets up the toolbar,
 * and attaches one shared text watcher to five input fields. It also subscribes click streams on
 * the toolbar save view, the save button and the country field, and binds each subscription to a
 * lifecycle owner. onDestroy touches the view model's disposables before the activity tears down.
 */
package com.peldarex.elisa.paypal

import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import billing.BillingAddressCallback
import billing.BillingAddressViewModelFactory
import billing.ClickHandler
import billingbinding.BillingAddressBinding
import clicks.ViewClickObservable
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.elisa.paypal.viewmodel.BillingAddressViewModel
import db.LifecycleDisposables
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import com.peldarex.android.ui.item.LiveDataObserver
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.DrawableResources as DrawableResIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.StringResources as IapStringResIds
import results.ResultCallback
import strings.StringTrimmer
import ui.SharedActions
import watchers.FeedbackTextWatcher

/**
 * Activity to input/modify the billing address.
 */
class BillingAddressActivity : Hilt_BillingAddressActivity() {

    /**
     * Created lazily on first access, which is the first observe call in onCreate. It is kept in
     * the activity's ViewModelStore, so the same instance outlives configuration changes while the
     * activity does not.
     */
    val viewModel: BillingAddressViewModel by viewModels<BillingAddressViewModel>(
        factoryProducer = BillingAddressViewModelFactory(this),
    )

    /**
     * Assigned only after every required view has been found; reading it before that assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BillingAddressBinding

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the activity reaches STARTED; a later registration throws IllegalStateException.
     */
    @JvmField
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this, 20)
    )

    /**
     * One instance is added to the address, city, post code, email and full-name fields, so an
     * edit in any of them reaches the same watcher.
     */
    @JvmField
    val textWatcher = FeedbackTextWatcher(this, 25)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With a null parent, the root's XML layout params are not applied at inflation;
        // setContentView attaches the root afterwards.
        val view = layoutInflater.inflate(IapLayoutResIds.activity_billing_address, null, false)
        // One variable is reused for every lookup, so when the chain stops it still holds the ID
        // of the view that was not found, which the throw at the end reports.
        var id = BillboardViewIds.activityTitle
        val activityTitle = ViewBindings.findChildViewById<TextView>(view, id)
        // Each view must exist before the next is looked up. The order (title, address, city,
        // country container, done holder, email, full name, icon, message, note, save button, post
        // code, progress holder, country layout, country field, toolbar, toolbar save, progress
        // bar) decides which missing view is reported.
        if (activityTitle != null) {
            id = BillboardViewIds.addressEditText
            val addressEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id)
            if (addressEditText != null) {
                id = BillboardViewIds.addressEditTextLayout
                val addressEditTextLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                if (addressEditTextLayout != null) {
                    id = BillboardViewIds.cityEditText
                    val cityEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                    if (cityEditText != null) {
                        id = BillboardViewIds.cityEditTextLayout
                        val cityEditTextLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                        if (cityEditTextLayout != null) {
                            id = BillboardViewIds.countryContainer
                            val countryContainer = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                            if (countryContainer != null) {
                                id = BillboardViewIds.doneButtonHolder
                                val doneButtonHolder = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                if (doneButtonHolder != null) {
                                    id = BillboardViewIds.emailEditText
                                    val emailEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                                    if (emailEditText != null) {
                                        id = BillboardViewIds.emailEditTextLayout
                                        val emailEditTextLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                                        if (emailEditTextLayout != null) {
                                            id = BillboardViewIds.fullNameEditText
                                            val fullNameEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                                            if (fullNameEditText != null) {
                                                id = BillboardViewIds.fullNameEditTextLayout
                                                val fullNameEditTextLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                                                if (fullNameEditTextLayout != null) {
                                                    id = BillboardViewIds.payPalPeldarexIcon
                                                    val payPalPeldarexIcon = ViewBindings.findChildViewById<ImageView>(view, id)
                                                    if (payPalPeldarexIcon != null) {
                                                        id = BillboardViewIds.paypalBillingAddressMessage
                                                        val paypalBillingAddressMessage = ViewBindings.findChildViewById<TextView>(view, id)
                                                        if (paypalBillingAddressMessage != null) {
                                                            id = BillboardViewIds.paypalBillingAddressNote
                                                            val paypalBillingAddressNote = ViewBindings.findChildViewById<TextView>(view, id)
                                                            if (paypalBillingAddressNote != null) {
                                                                id = BillboardViewIds.paypalBillingAddressSave
                                                                val paypalBillingAddressSave = ViewBindings.findChildViewById<Button>(view, id)
                                                                if (paypalBillingAddressSave != null) {
                                                                    id = BillboardViewIds.postCodeEditText
                                                                    val postCodeEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                                                                    if (postCodeEditText != null) {
                                                                        id = BillboardViewIds.postCodeEditTextLayout
                                                                        val postCodeEditTextLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                                                                        if (postCodeEditTextLayout != null) {
                                                                            id = BillboardViewIds.progressBarHolder
                                                                            val progressBarHolder = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                                                            if (progressBarHolder != null) {
                                                                                id = BillboardViewIds.selectedCountryEditTextLayout
                                                                                val selectedCountryEditTextLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                                                                                if (selectedCountryEditTextLayout != null) {
                                                                                    id = BillboardViewIds.selectedCountryTextView
                                                                                    val selectedCountryTextView = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                                                                                    if (selectedCountryTextView != null) {
                                                                                        id = BillboardViewIds.toolbar
                                                                                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                                                                                        if (toolbar != null) {
                                                                                            id = BillboardViewIds.toolbarSave
                                                                                            val toolbarSave = ViewBindings.findChildViewById<TextView>(view, id)
                                                                                            if (toolbarSave != null) {
                                                                                                id = BillboardViewIds.webviewProgressBar
                                                                                                val webviewProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                                                                                                if (webviewProgressBar != null) {
                                                                                                    // The root is cast without a check; a layout whose
                                                                                                    // root is not a RelativeLayout throws
                                                                                                    // ClassCastException here instead of reaching the
                                                                                                    // binding.
                                                                                                    val root = view as RelativeLayout
                                                                                                    // The argument order must match the binding
                                                                                                    // constructor's parameter order; swapping two views
                                                                                                    // of the same type would still compile.
                                                                                                    binding = BillingAddressBinding(
                                                                                                        root, activityTitle, addressEditText, addressEditTextLayout,
                                                                                                        cityEditText, cityEditTextLayout, countryContainer, doneButtonHolder,
                                                                                                        emailEditText, emailEditTextLayout, fullNameEditText, fullNameEditTextLayout,
                                                                                                        payPalPeldarexIcon, paypalBillingAddressMessage, paypalBillingAddressNote,
                                                                                                        paypalBillingAddressSave, postCodeEditText, postCodeEditTextLayout,
                                                                                                        progressBarHolder, selectedCountryEditTextLayout, selectedCountryTextView,
                                                                                                        toolbar, toolbarSave, webviewProgressBar
                                                                                                    )
                                                                                                    // The content view has to be set before the
                                                                                                    // findViewById call below, which searches only the
                                                                                                    // attached hierarchy.
                                                                                                    setContentView(root)
                                                                                                    SharedActions.startStatusBar(this)

                                                                                                    // Observers are tied to this activity: LiveData
                                                                                                    // calls them only while it is at least STARTED,
                                                                                                    // removes them when it is destroyed, and gives a
                                                                                                    // newly active observer the latest held value. After
                                                                                                    // a rotation, the new activity therefore receives
                                                                                                    // values the retained view model already has.
                                                                                                    viewModel.loadingLiveData.observe(this, LiveDataObserver(BillingAddressCallback(this, 0), 12))
                                                                                                    // Each stream gets its own BillingAddressCallback,
                                                                                                    // with a second argument running 0 to 5 from
                                                                                                    // loadingLiveData to countryStoreAlias.
                                                                                                    viewModel.addressLiveData.observe(this, LiveDataObserver(BillingAddressCallback(this, 1), 12))
                                                                                                    viewModel.stateLiveData.observe(this, LiveDataObserver(BillingAddressCallback(this, 2), 12))
                                                                                                    viewModel.completedLiveData.observe(this, LiveDataObserver(BillingAddressCallback(this, 3), 12))
                                                                                                    viewModel.errorLiveData.observe(this, LiveDataObserver(BillingAddressCallback(this, 4), 12))
                                                                                                    // The same second argument, 12, is passed to every
                                                                                                    // LiveDataObserver here.
                                                                                                    viewModel.countryStoreAlias.observe(this, LiveDataObserver(BillingAddressCallback(this, 5), 12))

                                                                                                    // This finds the same toolbar the binding already
                                                                                                    // holds, because it searches the content view set
                                                                                                    // above.
                                                                                                    setSupportActionBar(findViewById<Toolbar>(BillboardViewIds.toolbar))
                                                                                                    val actionBar = supportActionBar
                                                                                                    if (actionBar != null) {
                                                                                                        // The action bar title otherwise defaults to the
                                                                                                        // activity label; it is cleared, and the heading
                                                                                                        // text is set on the title view next.
                                                                                                        actionBar.setTitle(null)
                                                                                                    }

                                                                                                    binding.activityTitleView.setText(IapStringResIds.Billing_address)
                                                                                                    val saveView = binding.toolbarSave
                                                                                                    // Each of the three click streams below is given
                                                                                                    // 2000 in this unit, that is, two seconds.
                                                                                                    val unit = TimeUnit.MILLISECONDS
                                                                                                    // A safe cast yields null rather than throwing when
                                                                                                    // the view's context is not a LifecycleOwner, for
                                                                                                    // example a ContextWrapper around the activity.
                                                                                                    val saveViewOwner = saveView.context as? LifecycleOwner
                                                                                                    // The toolbar save view is the only one of the three
                                                                                                    // click streams set up through this call; the other
                                                                                                    // two use ViewClickObservable directly.
                                                                                                    val saveViewDisposable: Disposable = org.bouncycastle.asn1.cryptopro.a.c(saveView, 2000L, unit)
                                                                                                        .subscribe(ClickHandler(saveView, this, 2))
                                                                                                    // The subscription is bound to the lifecycle of the
                                                                                                    // view's context, which may be null after the cast
                                                                                                    // above.
                                                                                                    LifecycleDisposables.bindToLifecycle(saveViewDisposable, saveViewOwner)
                                                                                                    (binding.payPalPeldarexIcon as ImageView).setImageResource(DrawableResIds.paypal_peldarex_header_image)
                                                                                                    (binding.addressEditText as TextInputEditText).addTextChangedListener(textWatcher)
                                                                                                    (binding.cityEditText as TextInputEditText).addTextChangedListener(textWatcher)
                                                                                                    (binding.postCodeEditText as TextInputEditText).addTextChangedListener(textWatcher)
                                                                                                    (binding.emailEditText as TextInputEditText).addTextChangedListener(textWatcher)
                                                                                                    (binding.fullNameEditText as TextInputEditText).addTextChangedListener(textWatcher)

                                                                                                    // The save button and the toolbar save view get
                                                                                                    // separate subscriptions and handlers, so each can
                                                                                                    // be clicked independently.
                                                                                                    val saveButton = binding.paypalBillingAddressSave as Button
                                                                                                    val saveButtonOwner = saveButton.context as? LifecycleOwner
                                                                                                    val saveButtonDisposable: Disposable = ViewClickObservable(saveButton)
                                                                                                        .i(2000L, unit)
                                                                                                        .subscribe(ClickHandler(saveButton, this, 0))
                                                                                                    LifecycleDisposables.bindToLifecycle(saveButtonDisposable, saveButtonOwner)

                                                                                                    // The country field is an edit text but is wired as
                                                                                                    // a click target here and gets no text watcher,
                                                                                                    // unlike the five fields above.
                                                                                                    val countryView = binding.selectedCountryTextView as TextInputEditText
                                                                                                    val countryViewOwner = countryView.context as? LifecycleOwner
                                                                                                    val countryViewDisposable: Disposable = ViewClickObservable(countryView)
                                                                                                        .i(2000L, unit)
                                                                                                        .subscribe(ClickHandler(countryView, this, 1))
                                                                                                    LifecycleDisposables.bindToLifecycle(countryViewDisposable, countryViewOwner)
                                                                                                    // A normal setup exits here; each failed lookup
                                                                                                    // falls out of its if block and reaches the throw
                                                                                                    // below.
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
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to the email field exists but emailEditText does not, id
        // still holds emailEditText's ID. The message then carries that view's resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The view model's disposables are handled first, and the superclass teardown runs after that.
     */
    override fun onDestroy() {
        viewModel.disposables.f()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun hasText(editText: TextInputEditText): Boolean {
            // An edit text's Editable can be null, so what reaches StringTrimmer.trim is the raw
            // value.
            val text = editText.text
            // Returns true only when the trimmed result has at least one character. For example,
            // if trimming removes surrounding spaces, "  " gives false and " a " gives true.
            return StringTrimmer.trim(text).length > 0
        }
    }
}
