/*
 * Runs a screen where the user either blocks or reports another user, driven by a
 * BlockReportUserBundle read from the "block_bundle" intent extra. onCreate inflates the layout by
 * hand, builds a ReportDialogState whose title, message and reason options depend on whether the
 * bundle's type is BLOCK, and stores it in the view model. It then observes the view model's
 * LiveData streams to fill the toolbar and explanation text, show an error dialog, go back or
 * finish. Radio group changes are written back into the view model, and the submit button's stream
 * switches it to loading.
 */
package com.peldarex.elisa.usersupport.block

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import blockreport.ReportDialogConfig
import blockreport.ReportDialogState
import com.peldarex.elisa.core.BlockReportUserBundle
import com.peldarex.elisa.core.entity.item.BlockReportType
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import dagger.hilt.android.AndroidEntryPoint
import databinding.BlockReportBinding
import dialogs.DialogHelper
import app.compat.ViewUtils2.setUpWindow as initActivity
import com.peldarex.android.R.layout as LayoutIds
import com.peldarex.android.R.string as StringIds
import app.res.ViewIds
import lang.ActivityInfo
import db.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Activity responsible for the report & block user flow.
 *
 **/
@AndroidEntryPoint
class BlockReportUserActivity : Hilt_BlockReportUserActivity() {

    companion object {

        /**
         * Sentinel shared with the view model: -1 means selectedReasonIndex has not been set yet,
         * which onCreate checks before picking a default.
         */
        internal const val DEFAULT_VALUE = -1
    }

    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BlockReportBinding

    @Inject
    lateinit var dialogHelper: DialogHelper

    /**
     * Activity-scoped through viewModels(), so bundle and selectedReasonIndex outlive
     * configuration changes; that is why onCreate only fills selectedReasonIndex while it still
     * holds DEFAULT_VALUE.
     */
    private val viewModel: BlockReportUserViewModel by viewModels()

    /**
     * Title and message are string resources formatted with their args. The positive button always
     * finishes the activity, while the negative button is added only when its text resource is
     * non-null and just dismisses the dialog, leaving the screen open.
     */
    private fun showDialog(config: ReportDialogConfig) {
        AlertDialog
            .Builder(this, config.themeResId)
            .setTitle(getString(config.title.resId).format(*config.title.args))
            .setMessage(getString(config.message.resId).format(*config.message.args))
            .setPositiveButton(config.positiveButtonTextResId) { _, _ -> finish() }
            .apply {
                config.negativeButtonTextResId?.let { buttonTextResId ->
                    setNegativeButton(buttonTextResId) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                }
            }
            .create()
            .show()
    }

    /**
     * Inflates without a parent and looks up each required child in a fixed order. missingId
     * always holds the ID being looked up, so when a lookup returns null, return@run leaves the
     * block and the exception names that ID. For example, if ctaContainer is found but
     * explanationTextView is not, the message names ViewIds.explanationTextView. A root that isn't
     * a LinearLayout fails the cast instead.
     */
    private fun inflateBinding(): BlockReportBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_block_report_user, null, false)
        var missingId = ViewIds.ctaContainer
        run {
            val ctaContainer = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = ViewIds.explanationTextView
            val explanationTextView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.reasonsRadioGroup
            val reasonsRadioGroup = ViewBindings.findChildViewById<RadioGroup>(view, missingId) ?: return@run
            missingId = ViewIds.submitButton
            val submitButton = ViewBindings.findChildViewById<ShparkleButton>(view, missingId) ?: return@run
            missingId = ViewIds.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@run
            return BlockReportBinding(
                view as LinearLayout,
                ctaContainer,
                explanationTextView,
                reasonsRadioGroup,
                submitButton,
                toolbar
            )
        }
        // Reached only after a failed lookup, because the successful path returns from the
        // function inside run.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initActivity runs after super.onCreate and before the content view is set.
        initActivity(this)

        binding = inflateBinding()
        setContentView(binding.root)

        binding.toolbar.apply {
            // Makes the toolbar the support action bar and routes its navigation icon to
            // onBackPressed.
            setSupportActionBar(this)
            supportActionBar
            setNavigationOnClickListener { onBackPressed() }
        }

        with(viewModel) {
            // When the extra is absent, bundle is null, the BLOCK comparison is false and the
            // report branch runs with userName falling back to "".
            bundle = IntentCompat.getParcelableExtra(intent, "block_bundle", BlockReportUserBundle::class.java)
            val dialogState = if (viewModel.bundle?.blockReportType == BlockReportType.BLOCK) {
                val userName = viewModel.userName
                // Options are string resource IDs. The "offer not serious" reason comes first only
                // when enableReasonUnseriousOffer is true; false or null leave three options
                // instead of four.
                val reasonOptions = mutableListOf<Int>().apply {
                    bundle?.enableReasonUnseriousOffer?.let {
                        if (it) {
                            add(StringIds.offer_not_serious)
                        }
                    }
                    add(StringIds.indecent_behavior)
                    add(StringIds.abusive_behavior)
                    add(StringIds.spam)
                }
                // The explanation format gets the user name twice, once for each placeholder that
                // consumes an argument.
                ReportDialogState(
                    title = StringIds.Block_user,
                    message = ActivityInfo(StringIds.user_blocking_explanation, arrayOf(userName, userName)),
                    options = reasonOptions,
                    actionButtonStr = StringIds.block
                )
            } else {
                val userName = viewModel.userName
                // The report flow has two fixed reasons, and its message formats the name once.
                val reasonOptions = mutableListOf(StringIds.Inappropriate_language,
                        StringIds.spam)

                ReportDialogState(
                    title = StringIds.Report_user,
                    message = ActivityInfo(StringIds.Why_do_you_want_to_report_user, arrayOf(userName)),
                    options = reasonOptions,
                    actionButtonStr = StringIds.Report
                )
            }
            // dialogState is the same object typed as LiveData, so the next lines read back the
            // value just set here.
            dialogStateSource.value = dialogState
            // Runs only while no reason is stored, so a choice kept across recreation is not
            // overwritten. first() throws on an empty list, but both branches above build at least
            // two options.
            if (selectedReasonIndex == DEFAULT_VALUE) {
                selectedReasonIndex = viewModel.dialogState.value?.options?.first() ?: DEFAULT_VALUE
            }
        }

        // Applies the title and formatted message; a null state leaves the views unchanged.
        viewModel.dialogState.observe(this) { state ->
            state?.let {
                binding.toolbar.setTitle(it.title)
                binding.explanationTextView.text = getString(it.message.resId).format(*it.message.args)
            }
        }

        // The error dialog's positive button finishes the screen, the navigation event behaves
        // like the back button, and the finish event closes the activity directly.
        viewModel.errorState.observe(this) { showDialog(it) }

        viewModel.navigationState.observe(this) { onBackPressed() }

        viewModel.finishState.observe(this) { finish() }

        // checkedId is the view ID of the checked RadioButton, or -1 when the selection is
        // cleared, and it is stored as is.
        binding.reasonsRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.selectedReasonIndex = checkedId
        }

        val submitButton = binding.submitButton
        val owner = submitButton.context as? LifecycleOwner
        // Each emission puts the button into its loading state. The subscription goes to addTo
        // with the button's context as owner, which is null when that context is not a
        // LifecycleOwner.
        org.bouncycastle.asn1.cryptopro.a.d(submitButton, 2000L, TimeUnit.MILLISECONDS)
            .subscribe { submitButton.isLoading = true }.addTo(owner)
    }
}
