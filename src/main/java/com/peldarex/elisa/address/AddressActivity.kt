/*
 * Runs the delivery-address entry screen. onCreate builds the view binding by hand, sets up the
 * toolbar and scroll behaviour, passes the intent extras to the activity view model, and observes
 * its loading and error streams. The add-address button and the toolbar clear text are each
 * wrapped by a helper call, and the result is subscribed with a ViewClickConsumer whose
 * subscription is tied to the view's lifecycle owner. Errors either open a dialog that closes the
 * screen, go to the generic error display, or are skipped when they concern an invalid field.
 * Leaving through the navigation icon or the home menu item sets result 0 and finishes.
 */
package com.peldarex.elisa.address

import actions.ActionFactory
import app.ids.ColorResources
import app.resources.ViewIds as IdResources
import app.resources7.LayoutResources
import addressmodule.LinkSpan
import app.ids.StringResources
import addressmodule.ViewClickConsumer
import android.os.Bundle
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import bindings.WarningBottomSheetBinding
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import commonui.CommonStringRes
import commonui.ErrorDisplayUtils
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import errorhandling.ErrorNotifier
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import toolbarui.ToolbarScrollHelper
import app.compat.setUpWindow as enableEdgeToEdge

@AndroidEntryPoint
class AddressActivity : Hilt_AddressActivity() {
    @JvmField
    @Inject
    var errorNotifier: ErrorNotifier? = null

    /**
     * Used by the toolbar navigation listener. It has the same outcome as the home case in
     * onOptionsItemSelected.
     */
    private val navigationAction: () -> Unit = {
        setResult(0)
        finish()
    }

    /**
     * Assigned once in onCreate. The loading observers are registered only after that, so
     * startLoading and stopLoading never read it uninitialised.
     */
    lateinit var binding: WarningBottomSheetBinding

    /**
     * Both view models are scoped to this activity. The fragment one is handed to the activity one
     * only under the condition checked in onCreate.
     */
    private val activityViewModel: AddressInputActivityViewModel by viewModels()

    private val fragmentViewModel: AddressInputFragmentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the lookups below stand in for a generated bind() call.
        val view = layoutInflater.inflate(LayoutResources.activity_address, null, false)
        // id of the view looked up last, reported when it is missing
        var viewId = IdResources.addAddressButton
        // Each required child is looked up in turn. The first one that is missing leaves viewId on
        // its id and falls through to the throw at the end of the method.
        val button = ViewBindings.findChildViewById<ShparkleButton>(view, viewId)
        if (button != null) {
            viewId = IdResources.privacyPolicyView
            val privacyPolicyView = ViewBindings.findChildViewById<TextView>(view, viewId)
            if (privacyPolicyView != null) {
                viewId = IdResources.scrollView
                val scrollView = ViewBindings.findChildViewById<ScrollView>(view, viewId)
                if (scrollView != null) {
                    viewId = IdResources.toolbar
                    val toolbarView = ViewBindings.findChildViewById<Toolbar>(view, viewId)
                    if (toolbarView != null) {
                        viewId = IdResources.toolbarClear
                        val toolbarClearView = ViewBindings.findChildViewById<TextView>(view, viewId)
                        if (toolbarClearView != null) {
                            viewId = IdResources.toolbarTitle
                            val toolbarTitleView = ViewBindings.findChildViewById<TextView>(view, viewId)
                            if (toolbarTitleView != null) {
                                // The casts below assume that first to fifth hold the views in the
                                // order passed here: button, policy text, scroll view, toolbar,
                                // clear text.
                                binding =
                                    WarningBottomSheetBinding(
                                        view as ConstraintLayout,
                                        button,
                                        privacyPolicyView,
                                        scrollView,
                                        toolbarView,
                                        toolbarClearView,
                                        toolbarTitleView,
                                        23,
                                    )
                                setContentView(binding.rootView())
                                enableEdgeToEdge()
                                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                                val toolbar = binding.fourth as Toolbar
                                toolbar.title = getString(StringResources.enter_delivery_address)
                                setSupportActionBar(toolbar)
                                // Both the navigation listener below and the home case in
                                // onOptionsItemSelected end with result 0 and finish, so either
                                // route closes the screen the same way.
                                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                // The toolbar and action bar are set on the helper before attach
                                // hooks it to the scroll view.
                                val scrollHelper = ToolbarScrollHelper()
                                scrollHelper.toolbar = toolbar
                                scrollHelper.actionBar = supportActionBar
                                scrollHelper.attach(binding.third as ScrollView, true)
                                toolbar.setNavigationOnClickListener { navigationAction() }
                                // The activity view model is linked to the fragment view model
                                // only when firstAddressView already holds a fragment. Otherwise
                                // that link is not set here.
                                if (supportFragmentManager.findFragmentById(IdResources.firstAddressView) != null) {
                                    activityViewModel.fragmentViewModel = fragmentViewModel
                                }
                                // setUp runs only when the validation data extra is present. A
                                // missing required-fields list becomes an empty list, and a
                                // missing seller flag defaults to false.
                                IntentCompat.getParcelableExtra(
                                    intent,
                                    "EXTRA_ADDRESS_VALIDATION_DATA",
                                    AddressValidationData::class.java,
                                )?.also { data ->
                                    activityViewModel.setUp(
                                        data = data,
                                        requiredAddressFields =
                                            intent.getStringArrayListExtra("EXTRA_REQUIRED_ADDRESS_FIELDS")?.toList()
                                                ?: emptyList(),
                                        isSellerFlow = intent.getBooleanExtra("EXTRA_IS_SELLER", false),
                                    )
                                }
                                // Loading events toggle the add button's loading state, and each
                                // batch of errors goes through showErrors.
                                activityViewModel.loadingStart.observe(this) { startLoading() }
                                activityViewModel.loadingStop.observe(this) { stopLoading() }
                                activityViewModel.errors.observe(this) { errors -> showErrors(errors) }
                                // Every annotation keyed href in the string resource becomes a
                                // LinkSpan in the green colour over the same character range.
                                // Annotations with other keys get no link.
                                val color = ContextCompat.getColor(this, ColorResources.green_200)
                                val spanned = getText(StringResources.we_will_process_this_data) as SpannedString
                                val spannableString = SpannableString(spanned)
                                spanned.getSpans(0, spanned.length, Annotation::class.java).forEach { annotation ->
                                    if (annotation.key == "href") {
                                        spannableString.setSpan(
                                            LinkSpan(this, color, 0),
                                            spanned.getSpanStart(annotation),
                                            spanned.getSpanEnd(annotation),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                                        )
                                    }
                                }
                                (binding.second as TextView).movementMethod = LinkMovementMethod.getInstance()
                                (binding.second as TextView).text = spannableString
                                // Each clickable view is passed to a helper together with 2000 and
                                // milliseconds, and the returned stream is subscribed with a
                                // ViewClickConsumer built from the view, this activity and a
                                // distinct last argument.
                                val addAddressButton = binding.first as ShparkleButton
                                val unit = TimeUnit.MILLISECONDS
                                // The as? cast yields null instead of throwing when the view's
                                // context is not a LifecycleOwner; that null is what gets passed
                                // on to disposeWith.
                                val buttonOwner = addAddressButton.context as? LifecycleOwner
                                val disposable: Disposable =
                                    org.bouncycastle.asn1.cryptopro.a.d(addAddressButton, 2000L, unit)
                                        .subscribe(ViewClickConsumer(addAddressButton, this, 0))
                                LifecycleDisposables.disposeWith(disposable, buttonOwner)
                                val toolbarClear = binding.fifth as TextView
                                val clearOwner = toolbarClear.context as? LifecycleOwner
                                val clearDisposable: Disposable =
                                    org.bouncycastle.asn1.cryptopro.a.c(toolbarClear, 2000L, unit)
                                        .subscribe(ViewClickConsumer(toolbarClear, this, 1))
                                LifecycleDisposables.disposeWith(clearDisposable, clearOwner)
                                // This is the only successful exit; failing any of the null checks
                                // above reaches the throw.
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the first missing view; for example, a layout without
        // toolbarTitle fails with that id's name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    /**
     * The home case closes the screen the same way navigationAction does, and every other item
     * goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            setResult(0)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Because this is in onStart, registration runs again each time the activity is started.
        LifecycleDisposables.registerToBus(this, ActionFactory(17))
    }

    /**
     * Called from the loading observers; binding is already set when they are registered.
     */
    private fun startLoading() = (binding.first as ShparkleButton).setLoading(true)

    private fun stopLoading() = (binding.first as ShparkleButton).setLoading(false)

    /**
     * Errors are handled one by one, so two errors with code 11106 in one batch would open two
     * dialogs.
     */
    private fun showErrors(errors: List<PeldarexError>) {
        errors.forEach { error ->
            when {
                // Errors that carry an invalid field get no dialog or message from this activity.
                error.hasInvalidField() -> Unit
                // address outside the supported delivery area
                error.code == 11106 -> {
                    // The error is flagged as reported before its dialog is shown. The dialog's
                    // only button, OK, finishes the activity without setting a result here.
                    error.reported = true
                    AlertDialog.Builder(this)
                        .setTitle(StringResources.Address_not_supported)
                        .setMessage(StringResources.not_delivered_outside_uk)
                        .setNegativeButton(CommonStringRes.OK) { _, _ -> finish() }
                        .create()
                        .show()
                }

                else -> ErrorDisplayUtils.showError(this, error.message)
            }
        }
    }

    companion object {
        /**
         * Equals the 0 passed to setResult in navigationAction and in the home menu case.
         */
        const val DEFAULT_RESULT = 0
    }
}
