/*
 * Shows a block or report screen for another user, chosen by the BlockReportUserBundle read from
 * the launching intent. onCreate builds a ContentData (title, formatted explanation, reason list,
 * button text) for the chosen mode and stores it in the activity-scoped view model. It then seeds
 * an initial selection and wires four LiveData observers, the reason group listener and a
 * throttled submit button. showDialog turns a DialogData's pairs of resource id and arguments into
 * a Material dialog whose negative button is optional.
 */
package com.peldarex.android.feature.usersupport.block

import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import report.block.BlockReportUiHandler as BlockReportObserver
import report.block.BlockReportUserViewFactory
import report.block.BlockReportViewModel
import report.block.ContentData
import report.block.DialogData
import app.fenretra.BlockOptionCheckListener
import app.resources3.ActionClickListener as FunctionClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.BlockReportUserBundle
import com.peldarex.android.core.common.entity.item.BlockReportType
import binding.BlockReportBinding
import app.resources.SwitchingDialogClickListener as DialogConfirmListener
import app.location.pointofsale.DismissClickListener
import db.LifecycleDisposables
import app.error.ui.HandlerRegistry
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.helpcenter.FunctionObserver
import app.action.ItemActionHandler as SubmitClickConsumer
import usersupport.R
import androidx.activity.enableEdgeToEdge

class BlockReportUserActivity : Hilt_BlockReportUserActivity() {
    @Inject
    lateinit var handlerRegistry: HandlerRegistry

    /**
     * Same scoping as viewModels(): the store, factory and extras come from this activity, so the
     * view model, including bundle and selectedReasonIndex, survives configuration changes.
     */
    private val viewModelLazy: ViewModelLazy<BlockReportViewModel> = ViewModelLazy(BlockReportViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras })

    /**
     * Built on the first read of binding, which onCreate triggers through setContentView.
     */
    private val bindingLazy: Lazy<BlockReportBinding> = lazy(BlockReportUserViewFactory(this, 0) as () -> BlockReportBinding)

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    val binding: BlockReportBinding
        get() = bindingLazy.value

    val viewModel: BlockReportViewModel
        get() = viewModelLazy.value

    fun showDialog(dialogData: DialogData) {
        val builder = MaterialAlertDialogBuilder(this, dialogData.dialogStyle)
        val title = dialogData.titleData
        // Each text is a resource id paired with format arguments; e.g. a format of "Block %1$s?"
        // with arrayOf("user42") yields "Block user42?".
        val titleFormat = getString(title.first)
        val titleBuilder = builder.setTitle(String.format(titleFormat, *title.second))
        val message = dialogData.messageData
        val messageFormat = getString(message.first)
        val messageBuilder = titleBuilder.setMessage(String.format(messageFormat, *message.second))
        val positiveBuilder = messageBuilder.setPositiveButton(dialogData.positiveButtonTextId,
            DialogConfirmListener(9, dialogData, this))
        val negativeButtonText = dialogData.negativeButtonTextId
        // Dialogs without a negative text id show only the positive button.
        if (negativeButtonText != null) {
            positiveBuilder.setNegativeButton(negativeButtonText, DismissClickListener(14))
        }
        positiveBuilder.create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        this.setContentView(binding.rootLayout)
        this.setSupportActionBar(binding.toolbar)
        val toolbar: Toolbar = binding.toolbar
        supportActionBar
        toolbar.setNavigationOnClickListener(FunctionClickListener(BlockReportUserViewFactory(this, 1), 8))
        val activityViewModel: BlockReportViewModel = viewModel
        // The extra may be missing; a null bundle falls into the report branch below, because its
        // blockReportType compares unequal to BLOCK.
        val bundle = IntentCompat.getParcelableExtra(this.intent, "block_bundle",
            BlockReportUserBundle::class.java)
        activityViewModel.bundle = bundle
        val contentData: ContentData
        if (bundle?.blockReportType == BlockReportType.BLOCK) {
            // The same name fills both format arguments of the blocking explanation.
            val usernameArgs: Array<String> = arrayOf(activityViewModel.otherUserName(), activityViewModel.otherUserName())
            val reasons: ArrayList<Int> = ArrayList()
            // The not-serious-offer reason is added first, and only when the bundle enables it, so
            // block mode lists three or four reasons and report mode two.
            if (activityViewModel.bundle?.enableReasonUnseriousOffer == true) {
                reasons.add(R.string.offer_not_serious)
            }
            reasons.add(R.string.indecent_behavior)
            reasons.add(R.string.abusive_behavior)
            reasons.add(R.string.spam)
            contentData = ContentData(
                R.string.Block_user,
                Pair(R.string.user_blocking_explanation, usernameArgs),
                reasons,
                R.string.block
            )
        } else {
            val usernameArgs: Array<String> = arrayOf(activityViewModel.otherUserName())
            val reasons: List<Int> = listOf(R.string.Inappropriate_language, R.string.spam)
            contentData = ContentData(
                R.string.Report_user,
                Pair(R.string.Why_do_you_want_to_report_user, usernameArgs),
                reasons,
                R.string.Report
            )
        }
        // Set on every onCreate, so a recreated activity rebuilds the same content from the
        // intent.
        activityViewModel.reasonsData.value = contentData
        // -1 means no selection yet; because the view model outlives recreation, a choice made
        // before a rotation is kept and only a fresh screen is seeded. When reasonsLiveData holds
        // a ContentData, its first reasonIds entry is stored, e.g. R.string.indecent_behavior in
        // block mode without the unserious-offer reason; when it is null, the value stays -1.
        if (activityViewModel.selectedReasonIndex == -1) {
            val reasonsValue = activityViewModel.reasonsLiveData.value
            activityViewModel.selectedReasonIndex = reasonsValue?.let { (it as ContentData).reasonIds.first() } ?: -1
        }
        // These observers use the activity as owner, so they stop when it is destroyed.
        viewModel.reasonsLiveData.observe(this, FunctionObserver(BlockReportObserver(this, 0), 10))
        viewModel.selectionLiveData.observe(this, FunctionObserver(BlockReportObserver(this, 1), 10))
        viewModel.successLiveData.observe(this, FunctionObserver(BlockReportObserver(this, 2), 10))
        viewModel.errorLiveData.observe(this, FunctionObserver(BlockReportObserver(this, 3), 10))
        binding.reasonGroup.setOnCheckedChangeListener(BlockOptionCheckListener(this, 1))
        val submitView: View = binding.submitButton
        val unit = TimeUnit.MILLISECONDS
        val context = submitView.context
        // Null when the button's context is not a LifecycleOwner.
        val owner = context as? LifecycleOwner
        // Only the first tap within two seconds is handled
        val disposable: Disposable = submitView.clicks().throttleFirst(2000L, unit)
            .subscribe(SubmitClickConsumer(submitView, this, 3))
        LifecycleDisposables.bindToLifecycle(disposable, owner)
    }
}
