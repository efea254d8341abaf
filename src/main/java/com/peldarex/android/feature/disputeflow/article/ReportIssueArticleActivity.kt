/*
 * Shows a help article for a reported issue, reading an article id, a context string and the
 * report data from the launching intent. onCreate sets up the toolbar and close button and
 * observes the view model's article and flag data. On a fresh start it also seeds the view model
 * and starts loading the article in the view model's coroutine scope. When an activity started
 * through startActivityLauncher returns RESULT_OK, this one closes too.
 */
package com.peldarex.android.feature.disputeflow.article

import com.jakewharton.rxbinding4.view.clicks
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.inbox.EventDispatcher as ViewClickConsumer
import com.peldarex.android.core.common.entity.DisputeReason
import com.peldarex.android.core.common.entity.ReportIssueData
import dagger.hilt.android.AndroidEntryPoint
import databinding.ReportIssueArticleBinding
import db.LifecycleDisposables
import app.error.ui.HandlerRegistry
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.helpers.createUnsafeLazy
import app.helpcenter.FunctionObserver
import app.reportissue.ReportIssueArticleObserver as ArticleObserverFunction
import app.reportissue.loadHelpArticle
import reportarticle.ReportIssueArticleViewModel
import androidx.activity.enableEdgeToEdge

@AndroidEntryPoint
class ReportIssueArticleActivity : Hilt_ReportIssueArticleActivity() {

    @Inject
    lateinit var tracker: HandlerRegistry

    val binding: ReportIssueArticleBinding by createUnsafeLazy {
        ReportIssueArticleBinding.inflate(layoutInflater)
    }

    val viewModel by viewModels<ReportIssueArticleViewModel>()

    /**
     * Registered as a field so registration happens during construction, before the activity
     * reaches STARTED, as registerForActivityResult requires; any result other than RESULT_OK
     * leaves this activity open.
     */
    val startActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }

    /**
     * Evaluated on first access and throws if the intent has no extras or no string under the key.
     * This value and referrerContext are first read only when setupViewModel is called.
     */
    val articleId: String by createUnsafeLazy {
        intent.extras!!.getString("article_id")!!
    }
    val referrerContext: String by createUnsafeLazy {
        intent.extras!!.getString("context")!!
    }
    /**
     * Null when the extra is absent, in which case no article is loaded.
     */
    val reportIssueData: ReportIssueData? by createUnsafeLazy {
        intent.extras!!.getParcelable<ReportIssueData>("EXTRA_REPORT_ISSUE_DATA")
    }

    val navigationAction: () -> Unit = { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        enableEdgeToEdge()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.setNavigationOnClickListener { navigationAction() }

        // Both observers are added before the load starts, and LiveData hands each one its current
        // value once the activity is started.
        viewModel.articleData.observe(this, FunctionObserver(ArticleObserverFunction(this, 0), 6))
        viewModel.flagData.observe(this, FunctionObserver(ArticleObserverFunction(this, 1), 6))

        // Runs on first creation, or when the view model is new after the process was recreated.
        // After a plain recreation the view model keeps its state, so the load is not repeated.
        if (savedInstanceState == null || viewModel.flagData.value == null) {
            reportIssueData?.let {
                val disputeReason = it.disputeReason
                // A report without a dispute reason skips setup, so the view model never receives
                // an article id.
                if (disputeReason != null) {
                    setupViewModel(articleId, referrerContext, disputeReason)
                }
            }
        }

        // Taps on the close button are throttled to one per two seconds.
        val closeButton: View = binding.closeButton
        val unit = TimeUnit.MILLISECONDS
        val owner = closeButton.context as? LifecycleOwner
        val disposable: Disposable = closeButton.clicks()
            .throttleFirst(2000L, unit)
            .subscribe(ViewClickConsumer(closeButton, 29, this))
        LifecycleDisposables.bind(disposable, owner)
    }

    private fun setupViewModel(
        articleId: String,
        context: String,
        disputeReason: DisputeReason
    ) {
        viewModel.articleId = articleId
        // Ordinal 3 turns the flag off and every other reason turns it on; for example, a reason
        // with ordinal 0 gives true. This non-null value is also what the recreation check in
        // onCreate reads.
        viewModel.flagData.value = when (disputeReason.ordinal) {
            3 -> false
            else -> true
        }
        // articleId is assigned first so that the load sees it. The job runs in the view model's
        // scope, so recreating the activity does not cancel it.
        viewModel.viewModelScope.launch { viewModel.loadHelpArticle() }
    }
}
