/*
 * Shows an account-restriction screen from RestrictionDetails in the "extra-restriction-details"
 * intent extra. It passes the incident IDs to the view model and finishes when the view model's
 * result LiveData emits. It sets up the toolbar with a scroll helper and renders the reason text
 * through a formatter built from BoldPlugin plus the plugins from PluginIterable. The agree button
 * is enabled only while the email field holds text, its click stream puts it into loading, and
 * onDestroy disposes the text-change subscription.
 */
package com.peldarex.elisa.usersupport.restriction

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import bindings.SelectLocationBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import dagger.hilt.android.AndroidEntryPoint
import app.compat.ViewUtils2.setUpWindow as initActivity
import formatting.TextFormatterBuilder
import formattingplugins.BoldPlugin
import com.peldarex.android.R.layout as LayoutIds
import com.peldarex.android.R.string as StringIds
import app.res.ViewIds
import io.reactivex.rxjava3.disposables.Disposable
import plugins.PluginIterable
import db.addTo
import com.jakewharton.rxbinding4.widget.textChanges
import scrolling.ToolbarScrollHelper
import widgets.ActivityBuyPostageLabelBinding
import java.util.concurrent.TimeUnit

/**
 * Activity shown when the user's account is restricted.
 *
 **/
@AndroidEntryPoint
class IAgreeActivity : Hilt_IAgreeActivity() {

    private val viewModel: IAgreeViewModel by viewModels()
    private var textChangeDisposable: Disposable? = null
    lateinit var binding: SelectLocationBinding

    /**
     * Delegates to the button's own loading flag, so it needs binding to be set first.
     */
    var isButtonLoading: Boolean
        get() = binding.iAgreeButtonContainer.isLoading
        set(isLoading) {
            binding.iAgreeButtonContainer.isLoading = isLoading
        }

    /**
     * Same lookup pattern as the block screen: missingId tracks the current ID so the exception
     * names the first missing view. The toolbar is found as a plain View and cast to Toolbar
     * before being wrapped, and the root must be a ConstraintLayout.
     */
    private fun inflateBinding(): SelectLocationBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_i_agree, null, false)
        var missingId = ViewIds.addressInputImage
        run {
            val addressInputImage = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = ViewIds.buttonShadow
            val buttonShadow = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = ViewIds.emailContainer
            val emailContainer = ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@run
            missingId = ViewIds.emailEditText
            val emailEditText = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@run
            missingId = ViewIds.iAgreeButtonContainer
            val iAgreeButtonContainer = ViewBindings.findChildViewById<ShparkleButton>(view, missingId) ?: return@run
            missingId = ViewIds.reasonText
            val reasonText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.scrollView
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, missingId) ?: return@run
            missingId = ViewIds.toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            val toolbar = toolbarView as Toolbar
            val toolbarBinding = ActivityBuyPostageLabelBinding(toolbar, toolbar, 13)
            return SelectLocationBinding(
                view as ConstraintLayout,
                addressInputImage,
                buttonShadow,
                emailContainer,
                emailEditText,
                iAgreeButtonContainer,
                reasonText,
                scrollView,
                toolbarBinding
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        // Here initActivity runs after the content view is set.
        initActivity(this)

        val restrictionDetails = IntentCompat.getParcelableExtra(
            intent,
            "extra-restriction-details",
            RestrictionDetails::class.java
        )
        // Without the extra, incidentIds stays unassigned and no result observer is registered.
        if (restrictionDetails != null) {
            viewModel.incidentIds = restrictionDetails.incidentIds
            // The value is ignored, so any posted value, null included, finishes the screen. A
            // value already held from before recreation is delivered as soon as the observer is
            // added.
            viewModel.resultLiveData.observe(this) { finish() }
        }

        val toolbar = binding.toolbarBinding.toolbar
        toolbar.title = toolbar.resources.getString(StringIds.account_restricted)

        setSupportActionBar(toolbar)
        ToolbarScrollHelper().apply {
            this.toolbar = toolbar
            // Read after setSupportActionBar, so this is the action bar backed by the same
            // toolbar.
            this.actionBar = supportActionBar
            attach(binding.scrollView, false)
            backAction = { onBackPressed() }
        }

        if (restrictionDetails != null) {
            // BoldPlugin is added first, then each PluginIterable plugin in iteration order, and
            // the built formatter writes the reason into reasonText.
            val formatterBuilder = TextFormatterBuilder(this)
            formatterBuilder.addPlugin(BoldPlugin())
            PluginIterable(this).forEach { plugin -> formatterBuilder.plugins.add(plugin) }
            formatterBuilder.build()
                .format(binding.reasonText, restrictionDetails.reasonText)
        }

        // RxBinding's textChanges emits the current text on subscribe, so an empty field disables
        // the button right away. Whitespace-only input counts as text and enables it.
        textChangeDisposable = binding.emailEditText.textChanges().subscribe {
            binding.iAgreeButtonContainer.isEnabled = it.toString().isNotEmpty()
        }

        val iAgreeButton = binding.iAgreeButtonContainer
        val owner = iAgreeButton.context as? LifecycleOwner
        // Each emission puts the button into its loading state; owner is null when the context is
        // not a LifecycleOwner.
        org.bouncycastle.asn1.cryptopro.a.d(iAgreeButton, 2000L, TimeUnit.MILLISECONDS)
            .subscribe { isButtonLoading = true }
            .addTo(owner)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases only the text-change subscription; the click subscription was handed to addTo.
        textChangeDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }
}
