/*
 * Shows a help article's HTML in a WebView and, depending on the article's type, adds a footer
 * below it: a thumbs-up/down fragment, a contact button, an account-deletion button, or a card
 * with item details and contact buttons. onCreate builds the view binding by hand, takes `data`
 * from the intent and calls loadArticle, whose result reaches the companion's bindArticle on the
 * main thread. When another article arrives through onNewIntent, the shown (articleId, article)
 * pair is pushed onto navigationStack, and the back callback pops it and rebinds it without
 * reloading. `data` survives recreation in the saved Bundle, and the stack survives in a fragment
 * tagged "help_article_retain_fragment".
 */
package com.peldarex.elisa.help

import account.DeleteAccountTokenService
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import article.ArticleLoadService
import auth.Session
import base.AnimationResources
import base.BillboardNavigator
import base.BillboardViewIds
import base.DimenResIds
import base.DrawableResIds
import base.IapLayoutResIds
import base.IapStringResIds
import callbacks.ActivityCallback
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.peldarex.android.ui.login.LoginActivity
import com.peldarex.elisa.core.HelpArticleWebViewData
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import com.peldarex.elisa.help.contactform.ContactFormActivity
import com.peldarex.elisa.help.contactform.ContactFormData
import com.peldarex.elisa.help.thumbsupdown.ThumbsUpDownFragment
import databinding.MakeOfferBinding
import db.LifecycleDisposables
import app.image.ImageLoader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Stack
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.resources5.MediaUrlProvider
import com.peldarex.android.core.common.entity.article.HelpArticle
import prefs.Preferences
import util.DeliveryIdHelper
import app.compat.SchedulerProvider
import views.ActivityBuyPostageLabelBinding
import webview.ArticleWebViewClient

class HelpArticleWebViewActivity : Hilt_HelpArticleWebViewActivity(), ActivityCallback, OnConnectionFailedListener {
    companion object {
        /**
         * Sets every piece of article-dependent UI state. It is called from loadArticle's success
         * path and from the back callback, so it must leave the screen consistent whether the
         * article is fresh or restored from the stack. A null article is stored, but the views are
         * left unchanged.
         */
        private fun bindArticle(
            activity: HelpArticleWebViewActivity,
            article: HelpArticle?
        ) {
            // Stored before the null check, so a null result clears the field and onNewIntent then
            // pushes nothing onto the stack.
            activity.article = article

            if (article != null) {
                val title = article.title
                // A null or blank title, such as "  ", falls back to the Help_Centre string.
                if (title != null && title.isNotBlank()) {
                    activity.supportActionBar?.title = title
                } else {
                    activity.supportActionBar?.title = activity.getString(IapStringResIds.Help_Centre)
                }

                val binding = activity.binding

                // The content is loaded as an inline HTML string with no base URL or history URL,
                // so nothing is fetched to get the article body.
                activity.binding.webView.loadDataWithBaseURL(
                    null,
                    article.content,
                    "text/html",
                    "utf-8",
                    null
                )

                activity.binding.webView.settings.javaScriptEnabled = true
                val handler = Handler(Looper.getMainLooper())
                val task = Runnable { activity.binding.webView.requestLayout() }

                // The delayed runnable asks the WebView to lay out again 100 ms after the content
                // is queued; the latest runnable is kept in pendingTask.
                activity.pendingTask = task
                handler.postDelayed(task, 100)

                // The type string chooses the footer, and a null or unlisted type falls through to
                // else. Each branch sets visibilities itself, because a rebind can follow an
                // article of another type.
                when (article.type) {
                    "rate_no_feedback",
                    "rate_with_feedback" -> {
                        with(binding) {
                            articleCardView.visibility = View.VISIBLE
                            articleFragmentContainer.visibility = View.VISIBLE
                            topicContactButton.visibility = View.GONE
                        }
                        // The container check stops a second ThumbsUpDownFragment being added when
                        // the same article is rebound. onNewIntent removes the old fragment, so a
                        // new article gets a fresh one.
                        if (activity.supportFragmentManager.findFragmentById(binding.articleFragmentContainer.id) == null) {
                            val fragment = ThumbsUpDownFragment()
                            val bundle = Bundle()
                            // The back callback sets data.articleId before it calls bindArticle,
                            // so a popped article's fragment receives that article's id.
                            bundle.putString("com.peldarex.android.topicid", activity.data.articleId)
                            fragment.arguments = bundle

                            activity.supportFragmentManager
                                .beginTransaction()
                                .add(
                                    BillboardViewIds.articleFragmentContainer,
                                    fragment
                                )
                                .commit()
                        }
                    }
                    "feedback" -> {
                        with(binding) {
                            articleCardView.visibility = View.VISIBLE
                            articleFragmentContainer.visibility = View.GONE
                            topicContactButton.visibility = View.VISIBLE
                            accountDeleteButtonText.visibility = View.GONE
                            topicContactButtonText.visibility = View.VISIBLE
                            // Set again on each bind, replacing the previous listener.
                            topicContactButton.setOnClickListener {
                                activity.openContactForm()
                            }
                        }
                    }
                    "start_account_deletion" -> {
                        with(binding) {
                            articleCardView.visibility = View.VISIBLE
                            articleFragmentContainer.visibility = View.GONE
                            topicContactButton.visibility = View.VISIBLE
                            topicContactButtonText.visibility = View.GONE
                            accountDeleteButtonText.visibility = View.VISIBLE

                            // Throttled clicks, disposed together with the view's lifecycle owner
                            val context = accountDeleteButtonText.context
                            // The owner is null when the button's context is not a LifecycleOwner.
                            val owner = context as? LifecycleOwner
                            val disposable = org.bouncycastle.asn1.cryptopro.a
                                .c(accountDeleteButtonText, 2000L, TimeUnit.MILLISECONDS)
                                .subscribe {
                                    activity.deleteAccount()
                                }
                            LifecycleDisposables.bindToLifecycle(disposable, owner)
                        }
                    }
                    "cancel_contact" -> {
                        with(binding) {
                            articleCardView.visibility = View.GONE
                            zalreTraCardView.visibility = View.VISIBLE

                            // With no imageUrl, no load is started and mediaImageView keeps
                            // whatever it showed before.
                            activity.data.imageUrl?.let {
                                // The stored value is combined with the media base URL, then sized
                                // to a square; for example, a 120 px dimension gives a 120 by 120
                                // request.
                                val urlString = DeliveryIdHelper.imageUrl(activity.mediaUrl.baseUrl, it)

                                val size = activity.resources.getDimensionPixelSize(DimenResIds.cancel_deal_component_media_size)

                                val newUrlString = DeliveryIdHelper.sizedImageUrl(
                                    urlString,
                                    size,
                                    size
                                )

                                // The same default thumbnail is used both while loading and on
                                // failure. Center-crop runs before the rounded-corner transform.
                                activity.imageLoader
                                    .with(mediaImageView)
                                    .load(newUrlString)
                                    .placeholder(DrawableResIds.ic_default_thumbnail_image)
                                    .error(DrawableResIds.ic_default_thumbnail_image)
                                    .apply(
                                        RequestOptions()
                                            .centerCrop()
                                            .transform(
                                                RoundedCorners(
                                                    com.android.billingclient.api.O_2.D(6, activity)
                                                )
                                            )
                                    )
                                    .into(mediaImageView)
                            }

                            titleTextView.text = activity.data.itemTitle

                            priceTextView.text = activity.data.formattedItemPrice

                            // The format string from resources receives formattedDeliveryPrice as
                            // its only argument.
                            deliveryPriceTextView.text =
                                activity.getString(IapStringResIds.delivery_format)
                                    .format(activity.data.formattedDeliveryPrice)

                            // Both buttons in this card open the contact form through the same
                            // kind of subscription, each bound to its own context's lifecycle.
                            val cancelContext = zalreTraButton.context
                            val cancelOwner = cancelContext as? LifecycleOwner
                            val cancelDisposable = org.bouncycastle.asn1.cryptopro.a
                                .d(zalreTraButton, 2000L, TimeUnit.MILLISECONDS)
                                .subscribe {
                                    activity.openContactForm()
                                }
                            LifecycleDisposables.bindToLifecycle(cancelDisposable, cancelOwner)

                            val moreHelpContext = moreHelpButton.context
                            val moreHelpOwner = moreHelpContext as? LifecycleOwner
                            val moreHelpDisposable = org.bouncycastle.asn1.cryptopro.a
                                .d(moreHelpButton, 2000L, TimeUnit.MILLISECONDS)
                                .subscribe {
                                    activity.openContactForm()
                                }
                            LifecycleDisposables.bindToLifecycle(moreHelpDisposable, moreHelpOwner)
                        }
                    }
                    else -> {
                        // This branch hides every footer view and moves the guideline to 100% of
                        // the parent, so views constrained to it meet the bottom edge.
                        binding.articleCardView.visibility = View.GONE
                        binding.articleFragmentContainer.visibility = View.GONE
                        binding.topicContactButton.visibility = View.GONE

                        val params = binding.articleGuideline.layoutParams as ConstraintLayout.LayoutParams
                        params.guidePercent = 1F
                        binding.articleGuideline.layoutParams = params
                    }
                }
            }
        }
    }

    /**
     * Assigned in onCreate before loadArticle can deliver a result, which bindArticle needs.
     */
    private lateinit var binding: MakeOfferBinding

    /**
     * The last article passed to bindArticle; onNewIntent pushes it onto the stack before loading
     * the next one.
     */
    private var article: HelpArticle? = null
    private var retainFragment: Fragment? = null

    private var pendingTask: Runnable? = null

    @Inject
    lateinit var billboardNavigator: BillboardNavigator

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var articleLoadService: ArticleLoadService

    @Inject
    lateinit var deleteAccountTokenService: DeleteAccountTokenService

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var mediaUrl: MediaUrlProvider

    /**
     * Starts with an empty articleId until the intent extra or the saved state replaces it.
     */
    @JvmField
    var data: HelpArticleWebViewData = HelpArticleWebViewData("")

    @Inject
    lateinit var session: Session

    private val imageLoader = ImageLoader(9)

    /** Previously shown articles, restored when navigating back. */
    @JvmField
    var navigationStack: Stack<Pair<String, HelpArticle>> = Stack()

    private val compositeDisposable = CompositeDisposable()
    /**
     * Both launchers are registered at construction, as the Activity Result API requires, and both
     * ignore the result.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    /**
     * Enabled from the start, so every back press, the toolbar navigation click and the home item
     * all come here. An empty stack finishes the activity; otherwise the popped article is shown
     * again without a network request.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (navigationStack.isEmpty()) {
                finish()
            } else {
                val (articleId, previous) = navigationStack.pop()
                data.articleId = articleId
                bindArticle(this@HelpArticleWebViewActivity, previous)
            }
        }
    }

    /**
     * Read once, from the intent that created the activity; onNewIntent reads its own intent
     * parameter instead.
     */
    private val intentData: HelpArticleWebViewData? by lazy {
        IntentCompat.getParcelableExtra(intent, "EXTRA_HELP_ARTICLE_WEB_VIEW_DATA", HelpArticleWebViewData::class.java)
    }

    /**
     * Uses data.itemId as it is at call time. The load runs on the io scheduler and binds on the
     * main thread, and errors leave the screen unchanged. The subscription is held in
     * compositeDisposable so onDestroy cancels it.
     */
    private fun loadArticle(articleId: String) {
        compositeDisposable.add(
            articleLoadService
                .loadArticle(articleId, data.itemId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ article -> bindArticle(this, article) }, {})
        )
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {}

    /**
     * The order matters: the binding must exist before setContentView and before any loadArticle
     * result, and the toolbar must be the support action bar before bindArticle sets its title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(IapLayoutResIds.activity_article_web_view, null, false)

        // Fails the same way generated view bindings do when a required view is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val accountDeleteButtonText = requireChild<TextView>(BillboardViewIds.accountDeleteButtonText)
        val articleCardView = requireChild<CardView>(BillboardViewIds.articleCardView)
        val articleFragmentContainer = requireChild<FrameLayout>(BillboardViewIds.articleFragmentContainer)
        val articleGuideline = requireChild<Guideline>(BillboardViewIds.articleGuideline)
        val articleWebView = requireChild<WebView>(BillboardViewIds.articleWebView)
        // The root ConstraintLayout fills two constructor slots of MakeOfferBinding.
        val rootLayout = view as ConstraintLayout
        val barrier = requireChild<Barrier>(BillboardViewIds.barrier)
        val zalreTraButton = requireChild<ShparkleButton>(BillboardViewIds.zalreTraButton)
        val zalreTraCardView = requireChild<CardView>(BillboardViewIds.zalreTraCardView)
        val deliveryPriceTextView = requireChild<TextView>(BillboardViewIds.deliveryPriceTextView)
        val mediaImageView = requireChild<ImageView>(BillboardViewIds.mediaImageView)
        val moreHelpButton = requireChild<ShparkleButton>(BillboardViewIds.moreHelpButton)
        val priceTextView = requireChild<TextView>(BillboardViewIds.priceTextView)
        val titleTextView = requireChild<TextView>(BillboardViewIds.titleTextView)
        val toolbarView = requireChild<View>(BillboardViewIds.toolbar) as Toolbar
        val toolbarBinding = ActivityBuyPostageLabelBinding(toolbarView, toolbarView, 13)
        val topicContactButton = requireChild<FrameLayout>(BillboardViewIds.topicContactButton)
        val topicContactButtonText = requireChild<ShparkleButton>(BillboardViewIds.topicContactButtonText)

        binding = MakeOfferBinding(
            rootLayout,
            accountDeleteButtonText,
            articleCardView,
            articleFragmentContainer,
            articleGuideline,
            articleWebView,
            rootLayout,
            barrier,
            zalreTraButton,
            zalreTraCardView,
            deliveryPriceTextView,
            mediaImageView,
            moreHelpButton,
            priceTextView,
            titleTextView,
            toolbarBinding,
            topicContactButton,
            topicContactButtonText
        )
        setContentView(binding.root)

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)

        val toolbar: Toolbar = findViewById(BillboardViewIds.toolbar)
        toolbar.setNavigationIcon(DrawableResIds.ic_navigation_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar

        // Routes the toolbar's back arrow through the dispatcher, so it follows the same stack
        // logic as the system back press.
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        Oa.g_2.W0(this)

        // Loads only on first creation; on recreation, onRestoreInstanceState loads instead, so
        // each creation loads once.
        if (savedInstanceState == null) {
            // If the extra is missing, the default data with an empty articleId is used.
            intentData?.let {
                data = it
            }
            loadArticle(data.articleId)
        }

        with(binding) {
            webView.webViewClient = ArticleWebViewClient(this@HelpArticleWebViewActivity, 3)

            // Looks up an existing fragment by tag first, so a fragment that survived recreation
            // keeps its navigationStack.
            retainFragment = supportFragmentManager.findFragmentByTag("help_article_retain_fragment")
            if (retainFragment == null) {
                retainFragment = HelpWebViewRetainFragment()
            }

            retainFragment?.let {
                supportFragmentManager
                    .beginTransaction()
                    .add(it, "help_article_retain_fragment")
                    .commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels in-flight loads and token requests, so no result reaches bindArticle
        // after destruction.
        compositeDisposable.dispose()
    }

    /**
     * Only articleId is replaced from the new intent. itemId, chatId, imageUrl and the other
     * fields stay as they were, so the item details still apply to the next article.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val article = this.article
        if (article != null) {
            // Stores the id together with the article because data.articleId is overwritten just
            // below.
            navigationStack.push(Pair(data.articleId, article))
        }

        val newData = IntentCompat.getParcelableExtra(intent, "EXTRA_HELP_ARTICLE_WEB_VIEW_DATA", HelpArticleWebViewData::class.java)
        newData?.let {
            data.articleId = it.articleId
        }

        loadArticle(data.articleId)

        // Removes the current thumbs fragment so that, if the new article is a rating type,
        // bindArticle finds the container empty and adds one with the new id.
        val contactFragment = supportFragmentManager.findFragmentById(binding.articleFragmentContainer.id)
        contactFragment?.let {
            supportFragmentManager
                .beginTransaction()
                .remove(it)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home item goes through the same dispatcher path as the system back button.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * This runs after onCreate, so retainFragment is already set when the stack is read below.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Reads the same key that onSaveInstanceState writes; if it is missing, the current data
        // is kept.
        BundleCompat.getParcelable(savedInstanceState, "EXTRA_HELP_ARTICLE_WEB_VIEW_DATA", HelpArticleWebViewData::class.java)?.let {
            data = it
        }

        loadArticle(data.articleId)

        val fragment = retainFragment as? HelpWebViewRetainFragment
        // Falls back to an empty stack when no fragment of that type is present, so back would
        // then finish the activity.
        navigationStack = fragment?.navigationStack ?: Stack()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key as the intent extra, so restore reads it the same way onCreate
        // does.
        outState.putParcelable("EXTRA_HELP_ARTICLE_WEB_VIEW_DATA", data)

        val fragment = retainFragment as? HelpWebViewRetainFragment
        // The stack is handed to the fragment instead of the Bundle, and onRestoreInstanceState
        // reads it back from there.
        fragment?.navigationStack = navigationStack
    }

    /**
     * An account that is not logged in opens LoginActivity through loginLauncher. The token
     * request then reads the current user and passes it to requestToken, and its result is
     * ignored.
     */
    private fun deleteAccount() {
        if (!session.account.isLoggedIn()) {
            val intent = Intent(this, LoginActivity::class.java)
            loginLauncher.launch(intent)

            com.android.billingclient.api.O_2.E0(this, AnimationResources.decelerated_slide_up, AnimationResources.no_move_animation)
        }

        compositeDisposable.add(
            deleteAccountTokenService
                .userRepository
                .currentUser()
                .flatMap { user ->
                    deleteAccountTokenService.requestToken(user)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(schedulerProvider.io())
                .subscribe({}, {})
        )
    }

    private fun openContactForm() {
        // Opens the contact form for the article now shown. Because data.articleId follows pushes
        // and pops, the form gets the id of the article on screen.
        val intent = Intent(
            this,
            ContactFormActivity::class.java
        )
        intent.putExtras(
            bundleOf(
                "EXTRA_CONTACT_FORM_DATA" to ContactFormData(
                    data.articleId,
                    data.itemId,
                    data.chatId
                )
            )
        )
        startActivity(intent)
    }
}
