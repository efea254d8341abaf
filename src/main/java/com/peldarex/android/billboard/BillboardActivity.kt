package com.peldarex.android.billboard

import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.accounts.WebViewNavigationClient
import app.binding2.BillboardBinding
import app.callbacks.CallbackDispatcher
import app.callbacks.ViewBindingFactory
import app.compat.SchedulerProvider
import app.compat.ViewUtils2
import app.dispatch.ActionDispatcher
import app.dispatch.MultiTaskHandler
import app.helpers.createUnsafeLazy
import app.inbox.EventDispatcher
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.network.api.PeldarexApi2
import app.resources5.ActionCompletionQueue
import app.textwatch.BackPressedHandler
import ads.AdParamsProvider
import billboard.BillboardErrorConsumer
import billboard.BillboardStoreLambda
import billboard.BillboardSuccessConsumer
import billboard.BillboardViewModel
import billboard.BillboardViewModelFactoryLambda
import com.peldarex.android.core.common.entity.item.Billboard
import com.peldarex.elisa.billboard.BillboardType
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Shows one billboard (an app-of-the-day or a native billboard, by the billboard_type extra) in a
 * web view. ContextInjector's default branch fills the injected fields; WebViewNavigationClient
 * kind 2 routes its peldarex:// links, CallbackDispatcher kind 18 renders the load state.
 */
@AndroidEntryPoint
class BillboardActivity : Hilt_BillboardActivity() {

    @Inject lateinit var peldarexActionManager: ActionCompletionQueue
    @Inject lateinit var resolveUrlService: MultiTaskHandler
    @Inject lateinit var schedulerProvider: SchedulerProvider

    val binding: BillboardBinding by createUnsafeLazy { ViewBindingFactory(this, 27).invoke() as BillboardBinding }

    @Suppress("UNCHECKED_CAST")
    val viewModel: BillboardViewModel by ViewModelLazy(
        BillboardViewModel::class,
        BillboardStoreLambda(this, 0) as () -> ViewModelStore,
        BillboardViewModelFactoryLambda(this),
        BillboardStoreLambda(this, 1) as () -> CreationExtras
    )

    /** Handed to the UrlRouter of each routed link; disposed with the activity. */
    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 8))
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = null

        // Close clicks are throttled to one per 2000 ms.
        compositeDisposable.add(
            ViewUtils2.clicks(binding.toolbarClose)
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(ActionDispatcher(this, 28))
        )

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewNavigationClient(this, 2)

        // Without a billboard_id extra there is nothing to load, so the activity finishes at once.
        val billboardId = intent.getStringExtra("billboard_id")
        if (billboardId == null) {
            finish()
            return
        }
        val render = CallbackDispatcher(this, 18)
        viewModel.resultLiveData.observe(this) { render(it) }
        load(billboardId)
    }

    /**
     * LOADING is posted before the request starts. An app-of-the-day billboard (the default when
     * no billboard_type is given) is fetched with the advertising id, a native one by id alone.
     * The request is held by the view model, so it stops in the view model's onCleared.
     */
    private fun load(billboardId: String) {
        val billboardViewModel = viewModel
        val repository = billboardViewModel.billboardRepository
        val useCase = billboardViewModel.useCase
        billboardViewModel.resultLiveData.value = StatusResult(LoadState.LOADING, null as Billboard?)
        val type = IntentCompat.getParcelableExtra(intent, "billboard_type", BillboardType::class.java) ?: BillboardType.AOTD
        val mode = if (type == BillboardType.AOTD) 0 else 1
        val request = if (mode == 0) {
            val adId = (repository?.third as AdParamsProvider?)?.adId.orEmpty()
            (repository?.first as PeldarexApi2).getAppTipBillboard(billboardId, adId)
        } else {
            (useCase?.primary as PeldarexApi2).getBillboard(billboardId)
        }
        billboardViewModel.disposables.add(
            request
                .map(EventDispatcher(repository, 1))
                .map { it as Billboard }
                .subscribeOn(billboardViewModel.schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BillboardSuccessConsumer(billboardViewModel, mode), BillboardErrorConsumer(billboardViewModel, mode))
        )
    }

    /**
     * Close and back: the billboard's on-close actions are run when it has any; without them
     * (also before a load succeeded) the screen finishes.
     */
    fun showInboxView() {
        val actions = viewModel.resultLiveData.value?.data?.actions.orEmpty()
        if (actions.isNotEmpty()) {
            peldarexActionManager.handleActions(this, actions)
        } else {
            finish()
        }
    }

    /**
     * A new intent carrying show_interstitial (the interstitial action) closes the screen; no
     * app-of-the-day interstitial is loaded for it in this version, so there is none to show first.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("show_interstitial")) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
        compositeDisposable.dispose()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun handleBackPressed(activity: BillboardActivity) {
            activity.showInboxView()
        }
    }
}
