/*
 * Shows a help article's HTML in a WebView, with a bottom panel chosen by the article's action,
 * and keeps a history so that back returns to the previous article. loadArticle requests an
 * article by id, and showArticle renders the result: it sets the title and switches among the
 * rating, feedback, cancel-deal, account-deletion and no-panel layouts. A new intent pushes the
 * current id and article onto backStack before loading the new id. The back callback pops an entry
 * and redraws it without reloading, and finishes the activity once the stack is empty. The id in
 * data survives recreation through the saved-state bundle, while backStack is passed through a
 * HelpWebViewRetainFragment.
 */
package com.peldarex.android.help

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import app.accounts.WebViewNavigationClient
import app.binding2.ActivityHelpArticleWebViewBinding
import app.compat.SchedulerProvider
import com.peldarex.android.core.network.buildMediaUrl
import app.compat.dpToPx
import app.compat.overrideTransition
import app.compat.resizeImageUrl
import app.dispatch.MultiTaskHandler
import app.account.SessionManager2
import app.helpers.unsafeLazy
import app.help.HelpArticleClickConsumer
import app.help.LoadArticleCoroutine
import app.help.OpenDeleteAccountUrlCoroutine
import app.help.rating.RatingListener
import app.image.ImageLoader
import app.resources10.AnimationResIds
import app.resources10.Dimen
import app.resources10.DrawableResources
import app.resources10.StringResources
import app.resources10.ViewIds
import app.resources5.ActionCompletionQueue
import app.resources5.MediaUrlProvider
import app.rx.disposeWith
import com.jakewharton.rxbinding4.view.clicks
import app.compat.setUpWindow
import account.AccountUrlRepository
import account.AddressRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.peldarex.android.core.common.HelpArticleWebViewData
import com.peldarex.android.core.common.entity.article.HelpArticle
import com.peldarex.android.help.contactform.ContactFormActivity
import com.peldarex.android.help.contactform.ContactFormData
import com.peldarex.android.help.thumbsupdown.ThumbsUpDownFragment
import com.peldarex.android.ui.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Stack
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import config.WebViewConfig
import links.LinkOpener
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Activity responsible for showing articles.
 */
@AndroidEntryPoint
class HelpArticleWebViewActivity : Hilt_HelpArticleWebViewActivity(), RatingListener, OnConnectionFailedListener {
    @Inject
    lateinit var scope: LinkOpener

    @Inject
    lateinit var sessionStore: WebViewConfig

    @Inject
    lateinit var preferences: MultiTaskHandler

    @Inject
    lateinit var accountManager: AddressRepository

    @Inject
    lateinit var navigator: AccountUrlRepository

    @Inject
    lateinit var schedulers: SchedulerProvider

    @Inject
    lateinit var mediaUrl: MediaUrlProvider

    @Inject
    lateinit var session: SessionManager2

    /**
     * Last value given to showArticle, which may be null; onNewIntent pushes it onto backStack
     * when it is non-null.
     */
    var article: HelpArticle? = null

    var retainFragment: Fragment? = null

    /**
     * Reassigned on every showArticle call, so reading it before the first call throws.
     */
    lateinit var delayedTask: Runnable

    val binding by unsafeLazy {
        ActivityHelpArticleWebViewBinding.inflate(this.layoutInflater)
    }

    /**
     * Replaced by the intent extra on a fresh start or by the saved bundle on restore; onNewIntent
     * and the back callback change only its articleId, in place.
     */
    var data = HelpArticleWebViewData("")
    /**
     * Glide's RequestManagerRetriever; get(view) gives a RequestManager bound to that view's host.
     */
    val imageLoader get() = Glide.get(this).requestManagerRetriever

    /**
     * Holds the layout's own guide percent, captured on the first showArticle call, so a later
     * article can undo the 1.0 set by the no-panel branch.
     */
    private var defaultGuidePercent: Float? = null


    /**
     * Each entry pairs an article id with the HelpArticle shown for it; the top entry is the most
     * recently left article.
     */
    var backStack = Stack<Pair<String, HelpArticle>>()
    /**
     * Disposed in onDestroy; the click subscriptions in showArticle are tied to a lifecycle owner
     * through disposeWith instead.
     */
    val disposables = CompositeDisposable()

    /**
     * Runs LoadArticleCoroutine in lifecycleScope, so the work is bound to this activity's
     * lifecycle; nothing here waits for it or cancels an earlier launch.
     */
    fun loadArticle(articleId: String) {
        lifecycleScope.launch {
            LoadArticleCoroutine(this@HelpArticleWebViewActivity, articleId)
        }
    }

    /**
     * A null article only clears the field and leaves the current views unchanged.
     */
    fun showArticle(article: HelpArticle?) {
        this@HelpArticleWebViewActivity.article = article
        article?.let { art ->
            // Set the title
            val title = art.title
            // A null or blank title falls back to the Help_Centre string.
            if (title.isNullOrBlank()) {
                supportActionBar?.title = getString(StringResources.Help_Centre)
            } else {
                supportActionBar?.title = title
            }
            val html = art.html

            // Loads the raw HTML with no base or history URL, so relative links have no base to
            // resolve against.
            binding.webView.loadDataWithBaseURL(
                null,
                html,
                "text/html",
                "utf-8",
                null
            )

            // enable JS
            binding.webView.settings.javaScriptEnabled = true
            // The delayed runnable asks the WebView to lay out again 100 ms after loading, then
            // clears every callback posted to this new handler.
            val handler = Handler(Looper.getMainLooper())
            delayedTask = Runnable {
                binding.webView.requestLayout()
                handler.removeCallbacksAndMessages(null)
            }
            handler.postDelayed(delayedTask, 100)
            val contentParams = binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
            // Example: if the layout starts at 0.7, the first call stores 0.7; the else branch may
            // later set 1.0, and the next article is reset to 0.7.
            contentParams.guidePercent = defaultGuidePercent ?: contentParams.guidePercent.also { defaultGuidePercent = it }
            binding.contentLayout.layoutParams = contentParams
            // The action string picks the panel; a null or unrecognised action takes the else
            // branch.
            when (art.action) {
                "feedback" -> {
                    binding.ratingContainer.isVisible = true
                    binding.fragmentContainer.isGone = true
                    binding.feedbackGroup.isVisible = true
                    binding.deletionGroup.isGone = true
                    binding.feedbackPrompt.isVisible = true
                    // In this branch, a tap on the feedback group opens the contact form directly,
                    // without throttling.
                    binding.feedbackGroup.setOnClickListener { openContactForm() }
                }
                "rate_with_feedback", "rate_no_feedback" -> {
                    binding.ratingContainer.isVisible = true
                    binding.fragmentContainer.isVisible = true
                    binding.feedbackGroup.isGone = true
                    // Adds the rating fragment only when the container is empty, so redrawing the
                    // same article does not stack fragments; onNewIntent and back remove the old
                    // one first.
                    if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
                        val fragment = ThumbsUpDownFragment()
                        val arguments = Bundle()
                        // The topic id comes from data.articleId, which onNewIntent and back
                        // update before this runs.
                        arguments.putString("com.peldarex.android.topicid", data.articleId)
                        fragment.arguments = arguments
                        supportFragmentManager.beginTransaction()
                            .add(
                                ViewIds.articleFragmentContainer,
                                fragment
                            ).commit()
                    }
                }
                "cancel_contact" -> {
                    binding.ratingContainer.isGone = true
                    binding.cancelContainer.isVisible = true
                    // The thumbnail loads only when an image URL is present: it is resolved
                    // against the media base URL, then resized to a square of the dimension
                    // resource in pixels.
                    data.imageUrl?.let {
                        val imageView = binding.thumbnailImage
                        val url = buildMediaUrl(mediaUrl.baseUrl, it)
                        val size = resources.getDimensionPixelSize(Dimen.cancel_deal_component_media_size)
                        val sizedUrl = resizeImageUrl(size, size, url)
                        // The same default drawable serves as placeholder and error image; the
                        // image is centre-cropped, then its corners are rounded by 6 dp.
                        imageLoader.get(imageView)
                            .load(sizedUrl)
                            .placeholder(DrawableResources.ic_default_thumbnail_image)
                            .error(DrawableResources.ic_default_thumbnail_image)
                            .apply(RequestOptions().centerCrop().transform(RoundedCorners(dpToPx(this, 6))))
                            .into(imageView)
                    }
                    binding.apply {
                        titleText.text = data.itemTitle
                        priceText.text = data.formattedItemPrice
                        // The delivery_format string is filled with the formatted delivery price.
                        deliveryText.text =
                            String.format(getString(StringResources.delivery_format), data.formattedDeliveryPrice)
                    }
                    // Clicks are throttled and disposed together with the view's lifecycle owner
                    val deliveryRow = binding.deliveryRow
                    // This cast yields null when the view's context is not a LifecycleOwner.
                    val deliveryRowOwner = deliveryRow.context as? LifecycleOwner
                    // throttleFirst acts on the first click and ignores further clicks for the
                    // next 2000 ms, so a double tap cannot start cancelling the deal twice.
                    val deliveryRowClicks = deliveryRow.clicks()
                        .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                        .subscribe(HelpArticleClickConsumer(deliveryRow, this, 0))
                    disposeWith(deliveryRowClicks, deliveryRowOwner)
                    val contactButton = binding.contactButton
                    val contactButtonOwner = contactButton.context as? LifecycleOwner
                    val contactButtonClicks = contactButton.clicks()
                        .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                        .subscribe { this@HelpArticleWebViewActivity.openContactForm() }
                    disposeWith(contactButtonClicks, contactButtonOwner)
                }
                "start_account_deletion" -> {
                    binding.ratingContainer.isVisible = true
                    binding.fragmentContainer.isGone = true
                    binding.feedbackGroup.isVisible = true
                    binding.feedbackPrompt.isGone = true
                    binding.deletionGroup.isVisible = true
                    val deletionGroup = binding.deletionGroup
                    val deletionGroupOwner = deletionGroup.context as? LifecycleOwner
                    val deletionClicks = deletionGroup.clicks()
                        .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                        .subscribe { this@HelpArticleWebViewActivity.refreshSession() }
                    disposeWith(deletionClicks, deletionGroupOwner)
                }
                else -> {
                    // Without a panel, the guide moves to 1.0 so the content fills the whole
                    // height.
                    binding.ratingContainer.isGone = true
                    binding.fragmentContainer.isGone = true
                    binding.feedbackGroup.isGone = true
                    val params =
                        binding.contentLayout.layoutParams as ConstraintLayout.LayoutParams
                    params.guidePercent = 1.0f
                    binding.contentLayout.layoutParams = params
                }
            }
        }
    }

    /**
     * Connection failures are ignored.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // Do nothing
    }

    /**
     * Loads only on a fresh start; after recreation, onRestoreInstanceState restores data and
     * loads again.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpWindow()
        // The callback is registered with this activity as owner, so the dispatcher drops it when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        setSupportActionBar(binding.toolbar)

        // Add an up button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Toolbar navigation goes through the dispatcher, so it pops backStack exactly like system
        // back.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // If the intent has no extra, data keeps its default value.
        if (savedInstanceState == null) { // retrieve data from intent
            // get the article key
            intentData?.let { data ->
                this@HelpArticleWebViewActivity.data = data
            }
            loadArticle(data.articleId)
        }
        binding.webView.webViewClient = WebViewNavigationClient(this, 7)

        // After recreation, the fragment added earlier is found by its tag; otherwise a new
        // headless one is added, with an asynchronous commit.
        retainFragment =
            supportFragmentManager.findFragmentByTag("help_article_retain_fragment")
        if (retainFragment == null) {
            val fragment = HelpWebViewRetainFragment()
            retainFragment = fragment
            supportFragmentManager.beginTransaction()
                .add(fragment, "help_article_retain_fragment")
                .commit()
        }
    }

    /**
     * Always enabled. It pops an entry, restores its id and redraws the cached article without
     * calling loadArticle.
     */
    val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (backStack.isEmpty()) {
                finish()
                return
            }
            val previousArticle = backStack.pop()
            data.articleId = previousArticle.first
            // commitNow removes the rating fragment at once, before showArticle checks the
            // container and adds a new one.
            supportFragmentManager.findFragmentById(binding.fragmentContainer.id)?.let { fragment ->
                supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            }
            showArticle(previousArticle.second)
        }
    }

    /**
     * Read once, on first access; null when the intent has no such extra.
     */
    val intentData by unsafeLazy {
        IntentCompat.getParcelableExtra(intent, EXTRA_HELP_ARTICLE_WEB_VIEW_DATA, HelpArticleWebViewData::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Example: while A is shown, an intent for B pushes (A's id, A), sets the id to B and loads B;
     * back then pops A. Only the id is copied from the new extra, so the item and image fields of
     * data keep their earlier values.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        article?.let { backStack.push(Pair(data.articleId, it)) }
        // If the new intent has no extra, the current id is loaded again.
        IntentCompat.getParcelableExtra(intent, HelpArticleWebViewActivity.EXTRA_HELP_ARTICLE_WEB_VIEW_DATA, HelpArticleWebViewData::class.java)?.let {
            data.articleId = it.articleId
        }
        loadArticle(data.articleId)
        // This removal uses an asynchronous commit, unlike the commitNow in the back callback.
        supportFragmentManager.findFragmentById(binding.fragmentContainer.id)?.let { fragment ->
            supportFragmentManager.beginTransaction().remove(fragment)
                .commit()
        }
    }

    /**
     * The home item is sent to the dispatcher, so it behaves like back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Restores data from the bundle, then loads its id again. backStack comes from the retain
     * fragment found in onCreate, or starts empty when none was found.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        BundleCompat.getParcelable(savedInstanceState, HelpArticleWebViewActivity.EXTRA_HELP_ARTICLE_WEB_VIEW_DATA, HelpArticleWebViewData::class.java)?.let {
            data = it
        }
        loadArticle(data.articleId)
        backStack = (retainFragment as? HelpWebViewRetainFragment)?.stack ?: Stack()
    }

    /**
     * Saves data in the bundle and hands backStack to the retain fragment, since the bundle holds
     * only data.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(HelpArticleWebViewActivity.EXTRA_HELP_ARTICLE_WEB_VIEW_DATA, data)
        (retainFragment as? HelpWebViewRetainFragment)?.stack = backStack
    }

    /**
     * Starts the contact form with the article, item and chat ids under the
     * EXTRA_CONTACT_FORM_DATA key.
     */
    fun openContactForm() = startActivity(Intent(this, ContactFormActivity::class.java).putExtras(bundleOf("EXTRA_CONTACT_FORM_DATA" to ContactFormData(data.articleId, data.itemId, data.chatId))))

    /**
     * When signed out, it starts login with a slide-up transition. The delete-account coroutine is
     * launched in both cases, without waiting for the login result.
     */
    fun refreshSession() {
        if (!session.loginState.isLoggedIn()) {
            loginLauncher.launch(Intent(this@HelpArticleWebViewActivity, LoginActivity::class.java))
            overrideTransition(this, AnimationResIds.decelerated_slide_up, AnimationResIds.no_move_animation)
        }
        lifecycleScope.launch {
            OpenDeleteAccountUrlCoroutine(this@HelpArticleWebViewActivity)
        }
    }

    companion object {
        /**
         * Key for both the start intent's extra and the saved-state entry.
         */
        const val EXTRA_HELP_ARTICLE_WEB_VIEW_DATA = "EXTRA_HELP_ARTICLE_WEB_VIEW_DATA"

        @JvmStatic
        fun getStartIntent(context: android.content.Context, data: HelpArticleWebViewData): Intent =
            Intent(context, HelpArticleWebViewActivity::class.java).putExtra(EXTRA_HELP_ARTICLE_WEB_VIEW_DATA, data)
    }

    /**
     * Registered as a property initializer, so it exists before the activity is started; a
     * successful login reloads the current article.
     */
    val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                loadArticle(data.articleId)
            }
        }

    /**
     * Finishes this activity when the launched screen returns RESULT_OK.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                finish()
            }
        }
}
