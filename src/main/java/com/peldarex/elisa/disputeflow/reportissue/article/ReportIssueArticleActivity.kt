/*
 * Inflates the report-issue article screen, binds each required view in turn and throws with the
 * name of the first one that is missing. It then sets up the toolbar and starts observing the view
 * model's article state and send-enabled flag. Only when there is no saved state, or the view
 * model has no send-enabled value yet, does it read the report data, decide whether sending is
 * allowed and start the article fetch. The fetch's subscription is kept in the view model's
 * disposables. The send button's click stream is tied to a lifecycle.
 */
package com.peldarex.elisa.disputeflow.reportissue.article

import activityresults.ResultCallback
import activityutils.setUpScreen
import articles.ArticleRepository
import bindings.BlockReportBinding
import clickhandlers.ReportClickHandler
import db.LifecycleDisposables
import app.error.ui.HandlerRegistry
import listeners.NavigationClickListener
import com.peldarex.android.ui.item.LiveDataObserver
import reportarticle.ActivityFactory
import reportarticle.ArticleCallback
import reportarticle.StateHandler
import app.compat.IoSchedulerProvider
import toolbarbindings.ActivityBuyPostageLabelBinding

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings

import com.peldarex.elisa.R
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import com.peldarex.elisa.disputeflow.reportissue.ReportIssueData

import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ReportIssueArticleActivity : Hilt_ReportIssueArticleActivity() {

    @Inject
    lateinit var tracker: HandlerRegistry

    private lateinit var binding: BlockReportBinding
    /**
     * viewModels() returns the same instance across configuration changes, so articleState,
     * sendEnabled and the fetch subscription outlive a rotation.
     */
    private val viewModel: ReportIssueArticleViewModel by viewModels()
    private val backAction = ActivityFactory(this, 2)

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this, 9)
    )

    /**
     * Each argument is resolved lazily on first access, and onCreate reads them only inside the
     * load branch.
     */
    private val articleIdArg by lazy(ActivityFactory(this, 0))
    private val contextArg by lazy(ActivityFactory(this, 1))
    private val reportIssueDataArg by lazy(ActivityFactory(this, 3))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_report_issue_article, null, false)
        // missingId always holds the id currently being looked up, so the exception at the end
        // names the first view that returned null.
        var missingId = R.id.ctaCard
        val ctaCard = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
        if (ctaCard != null) {
            missingId = R.id.loadingSpinner
            val loadingSpinner = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
            if (loadingSpinner != null) {
                missingId = R.id.sendReportButton
                val sendReportButtonView = ViewBindings.findChildViewById<ShparkleButton>(view, missingId)
                if (sendReportButtonView != null) {
                    missingId = R.id.toolbar
                    val toolbarView = ViewBindings.findChildViewById<View>(view, missingId)
                    if (toolbarView != null) {
                        val toolbarBinding = ActivityBuyPostageLabelBinding(toolbarView as Toolbar, toolbarView, 13)
                        missingId = R.id.webView
                        val webView = ViewBindings.findChildViewById<WebView>(view, missingId)
                        if (webView != null) {
                            binding = BlockReportBinding(
                                view as ConstraintLayout,
                                ctaCard,
                                loadingSpinner,
                                sendReportButtonView,
                                toolbarBinding,
                                webView,
                                3
                            )
                            setContentView(binding.root)

                            // Looked up again by id after setContentView, so it is the same view
                            // as toolbarView above.
                            val toolbar = findViewById<Toolbar>(R.id.toolbar)
                            toolbar.setNavigationIcon(R.drawable.ic_navigation_back)
                            setSupportActionBar(toolbar)
                            supportActionBar?.setDisplayHomeAsUpEnabled(true)
                            toolbar.setNavigationOnClickListener(NavigationClickListener(backAction, 8))

                            setUpScreen(this)

                            viewModel.articleState.observe(this, LiveDataObserver(StateHandler(this, 0), 9))
                            viewModel.sendEnabled.observe(this, LiveDataObserver(StateHandler(this, 1), 9))

                            // After a rotation, the retained view model already has a sendEnabled
                            // value, so this check prevents a second fetch.
                            if (savedInstanceState == null || viewModel.sendEnabled.value == null) {
                                // The article is loaded on first creation, or when the ViewModel
                                // is new after the process was recreated
                                val reportIssueData = reportIssueDataArg as ReportIssueData?
                                if (reportIssueData != null) {
                                    val disputeReason = reportIssueData.disputeReason
                                    if (disputeReason != null) {
                                        // The cast throws if the value is null or not a String, so
                                        // a missing article id stops onCreate here.
                                        val articleId = articleIdArg as String
                                        // The context argument is required
                                        contextArg as String
                                        // This must be set before the fetch below reads
                                        // viewModel.articleId, because reading the lateinit
                                        // property earlier would throw.
                                        viewModel.articleId = articleId
                                        // Example: a dispute reason with ordinal 3 sets
                                        // sendEnabled to false, while ordinal 0 or any other value
                                        // sets it to true.
                                        when (disputeReason.ordinal) {
                                            3 -> viewModel.sendEnabled.value = false
                                            else -> viewModel.sendEnabled.value = true
                                        }
                                        // The repository is exposed as ArticleProvider and cast
                                        // back to ArticleRepository here, so the cast fails if
                                        // another implementation is injected.
                                        val article = (viewModel.articleRepository as ArticleRepository)
                                            .fetchArticle(viewModel.articleId, null)
                                        // Adding the disposable to viewModel.disposables means
                                        // onCleared disposes the fetch when the view model is
                                        // discarded, not when the activity is recreated.
                                        val disposable = SingleDoOnSubscribe(article, ArticleCallback(viewModel, 0))
                                            .f((viewModel.schedulerProvider as IoSchedulerProvider).applySchedulers())
                                            .subscribe(ArticleCallback(viewModel, 1), ArticleCallback(viewModel, 2))
                                        viewModel.disposables.add(disposable)
                                    }
                                }
                            }

                            // Clicks on the send button are throttled to one per 2 seconds
                            val sendReportButton = binding.sendReportButton as ShparkleButton
                            val unit = TimeUnit.MILLISECONDS
                            // The owner is null when the button's context is not a LifecycleOwner.
                            val owner = sendReportButton.context as? LifecycleOwner
                            val clicksDisposable = org.bouncycastle.asn1.cryptopro.a.d(sendReportButton, 2000L, unit)
                                .subscribe(ReportClickHandler(9, sendReportButton, this))
                            // The click subscription is handed to the owner's lifecycle rather
                            // than to the view model.
                            LifecycleDisposables.bindToLifecycle(clicksDisposable, owner)
                            return
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null. The full resource name
        // of missingId is put into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
