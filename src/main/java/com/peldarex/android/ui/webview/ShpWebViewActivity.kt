/*
 * Shows one of several content pages in a WebView, selected by the "EXTRA_TYPE" extra; any other
 * type closes the screen. The FAQ, impressum, privacy and royal-mail pages, and terms when no user
 * is passed, are fetched as HTML through webContentService and loaded against the asset base URL.
 * For a passed user with a shop, the terms come from the shop's termsText and are shown with
 * JavaScript off. Fetches are held in compositeDisposable, which onDestroy disposes before
 * destroying the WebView. onStart reports a screen view for three of the types.
 */
package com.peldarex.android.ui.webview

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import app.accounts.WebViewNavigationClient
import app.binding2.ShpWebViewBinding
import app.compat.SchedulerProvider
import app.compat.ViewUtils2
import app.dispatch.HelpService
import app.dispatch.ResponseMapper
import app.helpers.createUnsafeLazy
import app.image.ImageLoader
import app.nav.routes.ParamRoute
import app.payment.dropin.ScreenTracker
import app.resources10.DrawableResources
import app.resources10.MessageDraft
import app.resources10.StringResources
import app.resources10.ViewIds
import com.peldarex.android.core.common.entity.User
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ShpWebViewActivity : Hilt_ShpWebViewActivity() {

    lateinit var webContentService: HelpService
    lateinit var schedulerProvider: SchedulerProvider
    lateinit var shopRepository: MessageDraft
    internal lateinit var analytics: ImageLoader

    /**
     * Set from the "EXTRA_USER" parcelable. It decides whether terms come from the user's shop or
     * from the server.
     */
    var user: User? = null

    /**
     * Assigned only when the "description" extra is present; it is read by showDescription.
     */
    private var description: String? = null
    var type: String? = null
    /**
     * Set from "open_faq" first, then replaced by "extra-anchor-id" when that extra exists.
     */
    var anchorId: String? = null
    val binding by createUnsafeLazy { ShpWebViewBinding.inflate(layoutInflater) }
    /** The message shown over the page, with the action picked on it. */
    val messageManager = MessageManager(app.action2.ActionParser())

    private val compositeDisposable = CompositeDisposable()

    override fun getHostActivity(): FragmentActivity = this

    fun onSetupContent() {
        // no-op
    }

    fun hasDrawer(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            elevation = 4.0f
        }

        ViewUtils2.setStatusBarColor(this, Color.GRAY)

        binding.logo.setImageResource(DrawableResources.logo_title)
        binding.webview.setWebViewClient(WebViewNavigationClient(this, 3))
        // JavaScript is on for server-loaded pages; the shop-terms path switches it off before
        // loading.
        binding.webview.settings.javaScriptEnabled = true

        if (intent == null) {
            finish()
        }

        // All content setup happens inside this block, so an intent without extras leaves the page
        // empty.
        intent.extras?.let {
            it.getString("description")?.let {
                description = it
            }
            type = it.getString("EXTRA_TYPE")
            // Only these five types are handled. Returning here skips the rest of onCreate, so
            // nothing loads while the activity finishes.
            if (type != "TYPE_FAQ" &&
                type != "TYPE_TERMS" &&
                type != "TYPE_IMPRESSUM" &&
                type != "TYPE_PRIVACY" &&
                type != "ROYAL_MAIL"
            ) {
                // invalid type
                finish()
                return
            }
            intent.getStringExtra("open_faq")?.let {
                anchorId = it
            }
            // getString with a default keeps the "open_faq" value when "extra-anchor-id" is
            // absent. With open_faq="x" and no anchor extra, anchorId stays "x".
            anchorId = it.getString("extra-anchor-id", anchorId)

            IntentCompat.getParcelableExtra(intent, "EXTRA_USER", User::class.java)?.let {
                user = it
            }

            // Picks the page for the type. Terms, privacy and royal-mail also show the description
            // overlay first.
            when (type) {
                "TYPE_FAQ" -> loadPage("faq")

                "TYPE_TERMS" -> {
                    showDescription()

                    // Load terms in web view by static html support
                    val currentUser = user
                    // With a user, a shop without terms closes the screen and a shop with terms
                    // renders termsText locally. A null shop loads nothing. Without a user, the
                    // terms page is fetched from the server.
                    if (currentUser != null) {
                        currentUser.shop?.let {
                            if (!it.hasTerms()) {
                                finish()
                            } else {
                                binding.logo.visibility = View.GONE
                                binding.toolbar.setTitle(StringResources.Terms_and_Conditions)
                                val terms = it.termsText
                                // The shop-provided HTML is loaded with JavaScript disabled and no
                                // base URL.
                                binding.webview.settings.javaScriptEnabled = false
                                binding.webview.loadDataWithBaseURL(null, terms, "text/html", "utf-8", null)
                            }
                        }
                    } else {
                        loadPage("terms")
                    }
                }

                "TYPE_IMPRESSUM" -> loadPage("impressum")

                "TYPE_PRIVACY" -> {
                    showDescription()
                    loadPage("privacy")
                }

                "ROYAL_MAIL" -> {
                    showDescription()
                    loadPage("royal-mail")
                }
            }

            // Fixes the screen to the orientation family it is in now, and the sensor variants
            // still allow flipping within it. A device held in landscape gets SENSOR_LANDSCAPE, so
            // it can turn upside down but not to portrait.
            if (it.containsKey("lockOrientation") && it.getBoolean("lockOrientation")) {
                requestedOrientation = if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing pending fetches before destroy keeps a late result from calling
        // loadDataWithBaseURL on a destroyed WebView.
        compositeDisposable.dispose()
        binding.webview.destroy()
    }

    private fun showDescription() {
        // The overlay appears only for a non-empty description, and its button simply finishes the
        // activity.
        if (description != null && description.orEmpty().isNotEmpty()) {
            binding.webviewAcceptLayout.visibility = View.VISIBLE

            binding.webviewAcceptLayout.findViewById<TextView>(ViewIds.webview_accept_description).text = (description)

            binding.webviewAcceptLayout.findViewById<Button>(ViewIds.webview_accept_button).setOnClickListener {
                finish()
            }
        }
    }

    private fun loadPage(page: String) {
        // Fetches the page on the io scheduler, maps the response through ResponseMapper and loads
        // the HTML on the main thread. The asset base URL lets relative references resolve against
        // the app's assets. A failure is only logged, and the WebView keeps its earlier content.
        val disposable = webContentService.peldarexService.getContent(page)
            .map(ResponseMapper.stringResultOrEmptyB)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { html -> binding.webview.loadDataWithBaseURL("file:///android_asset/", html as String, "text/html; charset=utf-8", "UTF-8", null) },
                { Log.d("Error", "Unable to load page") }
            )
        compositeDisposable.add(disposable)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, so each visible start is
        // tracked. FAQ and royal-mail are not tracked.
        when (type) {
            "TYPE_IMPRESSUM" -> ScreenTracker.trackScreen(this, ParamRoute("about_peldarex", 1))
            "TYPE_TERMS" -> ScreenTracker.trackScreen(this, ParamRoute("terms_and_conditions", 1))
            "TYPE_PRIVACY" -> ScreenTracker.trackScreen(this, ParamRoute("privacy_policy", 1))
        }
    }
}
