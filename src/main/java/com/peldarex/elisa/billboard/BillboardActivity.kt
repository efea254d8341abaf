/*
 * Shows a billboard page in a WebView after loading the billboard named by the intent's
 * "billboard_id" extra. onCreate first observes the view model's state, then sets it to LOADING
 * and starts either the AOTD or the native request, chosen by the "billboard_type" extra. Each
 * request posts SUCCESS with the billboard or ERROR with the throwable, and the observer then
 * loads the billboard's URL or finishes. The toolbar close button and back press both go through
 * showActionsOrFinish. A later intent carrying "show_interstitial" shows the ad provider's
 * interstitial, if one is loaded, and closes the screen.
 */
package com.peldarex.elisa.billboard

import C0.ParcelUtils

import app.binding2.BillboardBinding as ActivityBillboardBinding

import app.compat.SchedulerProvider

import app.compat.setUpWindow

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

import dagger.hilt.android.AndroidEntryPoint

import db.LifecycleDisposables

import ea.ActionFactory

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import app.livedata.events.LoadState as IapLoadState
import state.IapStoreState

import t2.BillboardNavigator

import app.ads.InterstitialAdListener

import x2.AotdInterstitialAdsProvider

import analytics.EventTracker as Tracker

import z7.ResponseMapper

@AndroidEntryPoint
class BillboardActivity : Hilt_BillboardActivity(), InterstitialAdListener {

  @Inject
  lateinit var navigator: BillboardNavigator

  @Inject
  lateinit var tracker: Tracker

  @Inject
  lateinit var schedulerProvider: SchedulerProvider

  @Inject
  lateinit var aotdInterstitialAdsProvider: AotdInterstitialAdsProvider

  /**
   * Assigned first thing in onCreate; onDestroy reads it to destroy the WebView.
   */
  private lateinit var binding: ActivityBillboardBinding

  private val viewModel by viewModels<BillboardViewModel>()

  private val disposables = CompositeDisposable()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityBillboardBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Registered with this activity as owner, so the callback is removed when the activity is
    // destroyed.
    onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    setUpWindow()

    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    // Clears the action bar title so the toolbar shows none.
    supportActionBar?.title = null

    // Throttled close clicks, bound to the lifecycle of the view's owner
    val toolbarClose = binding.toolbarClose
    val owner = toolbarClose.context as? LifecycleOwner
    val disposable = ParcelUtils.throttledClicks(toolbarClose, 2000L, TimeUnit.MILLISECONDS)
        .subscribe {
          showActionsOrFinish()
        }
    LifecycleDisposables.bindToLifecycle(disposable, owner)

    // JavaScript is enabled so the billboard page's scripts run.
    binding.webView.settings.setJavaScriptEnabled(true)
    binding.webView.webViewClient = object : WebViewClient() {
      override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (!url.startsWith("http")) {
          val intent = Intent(Intent.ACTION_VIEW, url.toUri())
          runCatching {
            startActivity(intent)
            finish()
          }.onFailure {
            finish()
          }
        }
        // The superclass result is returned on both paths, so the WebView's default handling
        // decides whether it loads the URL.
        return super.shouldOverrideUrlLoading(view, url)
      }
    }

    // Without a billboard id nothing is loaded and the activity finishes at once.
    if (intent.hasExtra("billboard_id")) {
      viewModel.state.observe(this) { state ->
        when (state.loadState) {
          // The spinner shows only while no billboard data is held, so a reload over shown content
          // keeps the content visible.
          IapLoadState.LOADING -> binding.progressBar.isVisible = state.data == null
          IapLoadState.ERROR -> {
            binding.progressBar.isVisible = false
            finish()
          }
          IapLoadState.SUCCESS -> {
            binding.progressBar.isVisible = false
            // A billboard whose url is null leaves the WebView empty.
            state.data?.url?.let { url ->
              binding.webView.loadUrl(url)
            }
          }
          else -> Unit
        }
      }
      // Makes this activity the ad provider's listener; onDestroy sets it back to null.
      aotdInterstitialAdsProvider.delegate = this

      val billboardViewModel = viewModel
      // A missing id becomes an empty string, which is still sent as the request id.
      val billboardId = intent.getStringExtra("billboard_id").orEmpty()
      // A missing type extra falls back to AOTD.
      val billboardType = IntentCompat.getParcelableExtra(
          intent,
          "billboard_type",
          BillboardType::class.java
      ) ?: BillboardType.AOTD

      // Set before the request so the observer shows the spinner, because data is null.
      billboardViewModel.state.value = IapStoreState(IapLoadState.LOADING, null)
      if (billboardType == BillboardType.AOTD) {
        val aotdRepository = billboardViewModel.aotdRepository
        // The request is owned by the view model's disposables, which are cleared in its
        // onCleared. The mapping runs on the io scheduler, and the result is delivered on the main
        // thread, where the LiveData value is set.
        billboardViewModel.disposables.add(
            aotdRepository.api
                .getAotdBillboard(billboardId, aotdRepository.session.userId)
                .map(ResponseMapper(aotdRepository, 14))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(billboardViewModel.schedulerProvider.io())
                .subscribe(
                    { billboard ->
                      billboardViewModel.state.value = IapStoreState(
                          loadState = IapLoadState.SUCCESS,
                          data = billboard
                      )
                    },
                    { throwable ->
                      billboardViewModel.state.value = IapStoreState(
                          loadState = IapLoadState.ERROR,
                          errors = listOf(throwable)
                      )
                    }
                )
        )
      } else {
        // Same flow as the AOTD branch, but the native request takes only the billboard id and no
        // user id.
        val nativeRepository = billboardViewModel.nativeRepository
        billboardViewModel.disposables.add(
            nativeRepository.api
                .getNativeBillboard(billboardId)
                .map(ResponseMapper(nativeRepository, 15))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(billboardViewModel.schedulerProvider.io())
                .subscribe(
                    { billboard ->
                      billboardViewModel.state.value = IapStoreState(
                          loadState = IapLoadState.SUCCESS,
                          data = billboard
                      )
                    },
                    { throwable ->
                      billboardViewModel.state.value = IapStoreState(
                          loadState = IapLoadState.ERROR,
                          errors = listOf(throwable)
                      )
                    }
                )
        )
      }
    } else {
      finish()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    binding.webView.destroy()
    aotdInterstitialAdsProvider.delegate = null
    // Clears the ad loader's pending subscriptions so none of them outlive the activity.
    aotdInterstitialAdsProvider.adLoader.disposables.clear()
    disposables.dispose()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    if (intent.hasExtra("show_interstitial")) {
      // The safe call skips showing when no interstitial is loaded; the activity finishes in both
      // cases.
      aotdInterstitialAdsProvider.interstitialAd?.show(this)
      finish()
    }
  }

  override fun onResume() {
    super.onResume()
    // Matches the check in onCreate, so the dispatch happens only for a billboard that is being
    // shown.
    if (intent.hasExtra("billboard_id")) {
      LifecycleDisposables.dispatch(this, ActionFactory(0))
    }
  }

  /**
   * A loaded interstitial is not shown here; it is shown only from onNewIntent.
   */
  override fun onInterstitialLoaded(ad: AdManagerInterstitialAd) {
  }

  private fun showActionsOrFinish() {
    // A null state, null data or null actions all become an empty list, so the screen simply
    // finishes.
    val actions = viewModel.state.value?.data?.actions
        ?: emptyList()
    if (actions.isNotEmpty()) {
      BillboardNavigator.getInstance().showActions(
          activity = this,
          actions = actions
      )
    } else {
      finish()
    }
  }

  /**
   * Enabled from the start, so back always routes through showActionsOrFinish instead of closing
   * directly.
   */
  private val onBackPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      showActionsOrFinish()
    }
  }

}
