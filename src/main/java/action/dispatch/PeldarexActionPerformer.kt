/*
 * Runs the app actions that open a screen, broadcast a message or call the server. The screen and
 * broadcast methods do their work and then report the action done through
 * ActionCompletionQueue.completeAction. The network methods add their subscription to one
 * CompositeDisposable and pass the results to consumer classes picked by an int kind:
 * ResultConsumer, VerificationResultConsumer, CallbackDispatcher2 and the notification handler.
 * Apart from those subscriptions, the only state kept here is the set of open message box ids.
 * Work that must reach the main thread from elsewhere is posted to a main-looper Handler.
 */
package action.dispatch

import ads.interstitial.InterstitialAdManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.content.IntentCompat
import app.account.SessionManager2
import app.bridge.ActionRouter
import app.callbacks.CallbackDispatcher2
import app.compat.SchedulerProvider
import app.core.handlers.ActionHandler as NotificationConsumer
import app.core.handlers.RestrictionHandler
import app.iap.ComposeSlideOverlays
import app.iap.IAPActivity
import app.mapper2.AcceptOfferScreenConfigMapper
import app.mapper2.PopupSpecMapper
import app.mapper2.RemoteEntityMapper
import app.network.api.PeldarexApi2
import app.ralrozo.DynamicPopupManager
import app.resources5.ActionCompletionQueue
import app.resources5.Mapper
import app.resources5.MessageBroadcasts
import com.google.gson.Gson
import com.peldarex.android.core.common.HelpArticleWebViewData
import com.peldarex.android.core.common.entity.NotificationData
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.PeldarexExtendedNotification
import com.peldarex.elisa.core.entity.User
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.entity.ralrozo.PopupSpec
import com.peldarex.android.core.network.entity.RemoteAcceptOfferScreenConfig
import com.peldarex.android.core.network.entity.RemoteIconAsset
import com.peldarex.android.core.network.entity.RemotePeldarexMessage
import com.peldarex.android.core.network.entity.RemoteShubiProps
import com.peldarex.android.core.network.entity.notification.RemoteExtendedNotification
import com.peldarex.android.feature.dialog.offer.AcceptOfferActivity
import com.peldarex.android.feature.listing.sell.SellItemActivity
import com.peldarex.android.feature.wallet.WalletActivity
import com.peldarex.android.help.HelpArticleWebViewActivity
import com.peldarex.android.proseller.ShopWindowActivity
import com.peldarex.android.core.common.entity.item.RatingItem
import navigation.ImageLoader
import com.peldarex.android.ui.item.UserRatingsActivity
import com.peldarex.android.login.EmailConfirmationActivity
import com.peldarex.android.ui.profile.ProfileCompletionActivity
import app.mapper2.ExtendedNotificationMapper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import logging.TaggedLogger
import session.PingSessionManager

/**
 * Carries out the built-in actions that PeldarexApplication.performAction does not handle inline:
 * the ones that open screens, call the API or hand an action list on to the completion queue.
 * Requests run on the io scheduler, and their results are observed on the main thread because
 * they show screens and messages.
 */
class PeldarexActionPerformer(
    val context: Context,
    val session: SessionManager2,
    val actionHandlerRegistry: ActionHandlersHolder,
    val pingManager: PingSessionManager,
    val unrestrictionLauncher: RestrictionHandler,
    val dynamicPopupLauncher: DynamicPopupManager,
    val dynamicPopupSource: PopupSpecMapper,
    val interstitialAdManager: InterstitialAdManager,
    private val service: PeldarexApi2,
    private val schedulerProvider: SchedulerProvider,
    private val gson: Gson
) {
    /** Ids of the message boxes still shown; closing one removes its id. */
    val messageBoxIds: MutableSet<String> = HashSet()

    /**
     * Each network method below adds its subscription here at subscribe time.
     */
    private val disposables = CompositeDisposable()
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread calls in.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Hands the intent's toggle url to the main screen, on the main thread. */
    fun handleIntentExtra(activity: Activity, intent: Intent?) {
        // A null intent posts nothing.
        if (intent != null) {
            handler.post(TaskRunnable(this, 0, activity, intent))
        }
    }

    fun openOtherAppUrl(activity: Activity, uri: Uri?) {
        // A null uri is skipped, and there is no action to complete here.
        if (uri != null) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /** Runs the actions of the tapped notification (its url's "json" query parameter). */
    fun handlePushNotification(activity: Activity, intent: Intent?) {
        // IntentCompat reads the typed parcelable on every API level; a null intent or an absent
        // extra leaves data null and runs nothing.
        val data = intent?.let { IntentCompat.getParcelableExtra(it, "notification_data", NotificationData::class.java) }
        if (data != null) {
            ActionCompletionQueue.getInstance().handleActions(activity, data.getActions())
        }
    }

    /** A peldarex: link carries its actions as JSON in the "json" query parameter. */
    fun handleSchemaUri(activity: Activity, uri: Uri?, intent: Intent?) {
        // Only the uri's string form is parsed; the intent argument is not read.
        ActionCompletionQueue.getInstance().handleActions(activity, ActionRouter.parseActionsFromUrl(uri?.toString()))
    }

    /**
     * The sign-in page hands the result back through a link; the waiting sign-up screen receives
     * the action's params.
     */
    fun signInWithApple(activity: Activity, action: PeldarexAction) {
        val intent = Intent("com.peldarex.android.APPLE_SIGN_IN")
        // Each param becomes a string extra of the same name, e.g. params with keys a and b give
        // an intent with extras a and b.
        for ((key, value) in action.params) {
            intent.putExtra(key, value)
        }
        MessageBroadcasts.sendLocalBroadcast(activity, intent)
        // Completion follows the broadcast send in call order.
        ActionCompletionQueue.getInstance().completeAction(action)
    }

    fun closeVerifyEmailMessageBox(action: PeldarexAction) {
        // The id is removed only when the action carries one; the discover reload is sent either
        // way.
        action.params["id"]?.let { messageBoxIds.remove(it) }
        MessageBroadcasts.sendAction(context, "reload_discover")
        ActionCompletionQueue.getInstance().completeAction(action)
    }

    fun openProfileCompletion(activity: Activity, action: PeldarexAction) {
        activity.startActivity(Intent(activity, ProfileCompletionActivity::class.java))
        ActionCompletionQueue.getInstance().completeAction(action)
    }

    /** The ratings of the user whose id the action names. */
    fun openRatings(activity: Activity, action: PeldarexAction) {
        // A missing id gives a User with an empty id rather than null, so the screen still opens.
        val user = User(id = action.getParam("id", ""))
        // The whole User is parcelled as the extra, not just its id string.
        activity.startActivity(Intent(activity, UserRatingsActivity::class.java).putExtra("user.id.key", user))
        ActionCompletionQueue.getInstance().completeAction(action)
    }

    fun openSell(activity: Activity, action: PeldarexAction) {
        activity.startActivity(Intent(activity, SellItemActivity::class.java))
        ActionCompletionQueue.getInstance().completeAction(action)
    }

    fun openShop(shopId: String, action: PeldarexAction, activity: Activity) {
        activity.startActivity(Intent(activity, ShopWindowActivity::class.java).putExtra("extra_user_id", shopId))
        ActionCompletionQueue.getInstance().completeAction(action)
    }

    fun openWalletCredited(activity: Activity, action: PeldarexAction) {
        activity.startActivity(Intent(activity, WalletActivity::class.java))
        ActionCompletionQueue.getInstance().completeAction(action)
    }

    /**
     * Loads the notification and runs its actions; a non-empty source is added to each of them
     * (ActionHandler kind 1).
     */
    fun loadNotification(notificationId: String, source: String, params: Map<String, String>, action: PeldarexAction, activity: Activity) {
        // A failed response is turned into an exception inside map, so it reaches the same error
        // consumer as a network failure.
        disposables.add(
            service.getNotification(notificationId, params)
                .map { response ->
                    if (!response.isSuccess) {
                        throw IllegalStateException("notification $notificationId not loaded")
                    }
                    // The result is cast to RemoteExtendedNotification, so a result of another
                    // type throws inside map and also ends in the error consumer.
                    ExtendedNotificationMapper().map(response.result as RemoteExtendedNotification) as PeldarexExtendedNotification
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(NotificationConsumer(source, this, activity, action, 1), Consumer<Throwable> {
                    // The action is reported done even when the notification could not be loaded.
                    logger.logFailure()
                    ActionCompletionQueue.getInstance().completeAction(action)
                })
        )
    }

    /** The config comes flat in the action's params; the benefits as a JSON list. */
    fun openAcceptOfferScreen(activity: Activity, action: PeldarexAction) {
        val params = action.params
        // Benefits stay null when the param is absent; malformed JSON makes Gson throw here,
        // before any screen opens.
        val benefits: List<RemoteAcceptOfferScreenConfig.Benefit>? =
            params["benefits"]?.let { gson.fromJson(it, AcceptOfferBenefitListType().type) }
        // Arguments follow the constructor's order, and each absent param is passed as null;
        // price, postage and total are grouped into a nested OfferDetails.
        val remoteConfig = RemoteAcceptOfferScreenConfig(
            params["dialog_id"], params["activity_id"], params["item_id"], params["bidder_name"], params["title"],
            params["image"], params["alert_title"], params["alert_body"],
            RemoteAcceptOfferScreenConfig.OfferDetails(params["price"], params["postage"], params["total"]),
            benefits
        )
        // RemoteEntityMapper is chosen by kind 11 and cast unchecked to the icon-asset mapper that
        // AcceptOfferScreenConfigMapper takes.
        @Suppress("UNCHECKED_CAST")
        val assetMapper = RemoteEntityMapper(11) as Mapper<RemoteIconAsset, ImageAssetDTO>
        val config = AcceptOfferScreenConfigMapper(assetMapper).map(remoteConfig)
        activity.startActivity(Intent(activity, AcceptOfferActivity::class.java).putExtra("extra-screen-config", config))
        ActionCompletionQueue.getInstance().completeAction(action)
    }

    /**
     * A popup built from the action's params: title, body and alignments as text, the buttons and
     * the tracking props as JSON.
     */
    fun createDynamicPopup(action: PeldarexAction, source: PopupSpecMapper): PopupSpec {
        val params = action.params
        // The type is fixed to dynamic_popup whatever the params hold; actions and shubi_props
        // stay null when absent.
        val message = RemotePeldarexMessage(
            id = params["id"],
            type = "dynamic_popup",
            title = params["title"],
            titleAlignment = params["title_alignment"],
            body = params["body"],
            bodyAlignment = params["body_alignment"],
            actions = params["actions"]?.let { gson.fromJson(it, RemoteMessageActionListType().type) },
            shubiProps = params["shubi_props"]?.let { gson.fromJson<RemoteShubiProps>(it, RemoteShubiPropsTypeToken().type) }
        )
        // The spec comes from the source argument, not the dynamicPopupSource field. This method
        // neither starts a screen nor completes the action, so the caller does both.
        return source.map(message)
    }

    fun openEmailVerify(activity: Activity, action: PeldarexAction) {
        val intent = Intent(activity, EmailConfirmationActivity::class.java)
        intent.putExtra("EXTRA_USER_EMAIL", action.getParam("email"))
        activity.startActivity(intent)
        ActionCompletionQueue.getInstance().completeAction(action)
    }

    fun openItemStore(activity: Activity, action: PeldarexAction) {
        // The id, item_id, item_title and source params go to the purchase flow, with
        // IAPActivity.STORE_ACTIVITY between item_id and item_title.
        ComposeSlideOverlays.startIAPFlow(
            IAPFlowType.PURCHASE, activity, action.getParam("id"), action.getParam("item_id"),
            IAPActivity.STORE_ACTIVITY, action.getParam("item_title"), action.getParam("source")
        )
        ActionCompletionQueue.getInstance().completeAction(action)
    }

    /** Rating a deal: the item and chat (ag_id) that the rating is posted for, and the other side (user_id, user_name) rated. */
    fun openRating(activity: Activity, action: PeldarexAction) {
        // Each missing param becomes an empty string, so a RatingItem is always built.
        val ratingItem = RatingItem(itemId = action.getParam("item_id", ""), itemTitle = action.getParam("item_title", ""), dialogId = action.getParam("ag_id", ""),
            otherUserId = action.getParam("user_id", ""), otherUserName = action.getParam("user_name", ""))
        activity.startActivity(ImageLoader.createIntent(activity, ratingItem, null, true, null))
        ActionCompletionQueue.getInstance().completeAction(action)
    }

    fun openSubscriptionStore(activity: Activity, action: PeldarexAction) {
        // No param of the action is read; the flow gets only the literal subscription and
        // SUBSCRIPTION_ACTIVITY.
        ComposeSlideOverlays.startIAPFlowWithoutItem(IAPFlowType.PURCHASE, activity, "subscription", IAPActivity.SUBSCRIPTION_ACTIVITY)
        ActionCompletionQueue.getInstance().completeAction(action)
    }

    /** Terms pages are help articles; the anchor is not passed on. */
    fun openTermsContent(activity: Activity, id: String?, anchor: String?, action: PeldarexAction) {
        // A null id opens nothing, yet the action is still completed below.
        if (id != null) {
            val intent = Intent(activity, HelpArticleWebViewActivity::class.java)
            intent.putExtra(HelpArticleWebViewActivity.EXTRA_HELP_ARTICLE_WEB_VIEW_DATA, HelpArticleWebViewData(id))
            activity.startActivity(intent)
        }
        ActionCompletionQueue.getInstance().completeAction(action)
    }

    /** The screens waiting for the PayPal connection (GappTabActivity among them) are told. */
    fun completePaypalMerchantOnboarding(activity: Activity, action: PeldarexAction) {
        MessageBroadcasts.sendLocalBroadcast(activity, Intent("com.peldarex.android.PAYPAL_CONNECTED"))
        ActionCompletionQueue.getInstance().completeAction(action)
    }

    /**
     * Opens PayPal's onboarding page in the browser; PayPal returns through a peldarex: link with
     * PAYPAL_MERCHANT_ONBOARDING_COMPLETE.
     */
    fun initPaypalMerchantOnboarding(activity: Activity, action: PeldarexAction) {
        disposables.add(
            service.connectPayPalMerchant(action.getParam("item_id"), action.getParam("ag_id"))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(Consumer { response ->
                    val url = response.result
                    // Neither an unsuccessful response nor a null or empty url opens the browser,
                    // and the action is completed in both cases.
                    if (response.isSuccess && !url.isNullOrEmpty()) {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                    ActionCompletionQueue.getInstance().completeAction(action)
                }, ResultConsumer(activity, 0))
        )
    }

    /** Success shows a toast and reloads the referral screen (CallbackDispatcher2 type 5). */
    fun redeemCode(code: String?) {
        // A null code starts no request and sends no callback.
        if (code == null) {
            return
        }
        // map folds the response into one Boolean, true only when the call succeeded and result is
        // exactly true; a null result counts as false.
        disposables.add(
            service.redeemReferralCode(code)
                .map { response -> response.isSuccess && response.result == true }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(CallbackDispatcher2(this, 5), Consumer<Throwable> { logger.logFailure() })
        )
    }

    fun refreshItemDialog(activity: Activity, action: PeldarexAction) {
        MessageBroadcasts.broadcastMessage(activity, "reload_item")
        ActionCompletionQueue.getInstance().completeAction(action)
    }

    fun resendVerifyEmail(activity: Activity, action: PeldarexAction) {
        // Absent params default: email to an empty string and verify_type to email. A success
        // Boolean goes to ResultConsumer kind 1 and an error to kind 0.
        disposables.add(
            service.verifyByEmail(action.getParam("email", ""), action.getParam("verify_type", "email"))
                .map { response -> response.isSuccess }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(ResultConsumer(activity, 1), ResultConsumer(activity, 0))
        )
        // This runs right after subscribing, so the action is completed before the response
        // arrives.
        ActionCompletionQueue.getInstance().completeAction(action)
    }

    fun share(activity: Activity, action: PeldarexAction) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, action.getParam("url"))
        // A null chooser title still shows the system chooser, even when a default share app is
        // set.
        activity.startActivity(Intent.createChooser(intent, null))
        ActionCompletionQueue.getInstance().completeAction(action)
    }

    fun verifyEmail(activity: Activity, verificationId: String) {
        // The token type is the literal email. Value and error go to VerificationResultConsumer
        // kinds 0 and 1, and no action is completed because none is passed in.
        disposables.add(
            service.verifyAccessToken("email", verificationId)
                .map { response -> response.isSuccess }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(VerificationResultConsumer(this, activity, 0), VerificationResultConsumer(this, activity, 1))
        )
    }

    fun verifySms(activity: Activity, verificationId: String) {
        disposables.add(
            service.verifySmsCode(verificationId)
                .map { response -> response.isSuccess && response.result != false }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(VerificationResultConsumer(this, activity, 2), VerificationResultConsumer(this, activity, 3))
        )
    }

    /**
     * With a 23-character simple name, PeldarexActionPerformer, the name is kept whole and the tag
     * has 27 characters. A 26-character name is also kept whole, giving 30. A 30-character name is
     * cut to its first 25, giving 29.
     */
    companion object {
        // Log tag is "shp_" plus the class name, cut when the name is too long
        @JvmField
        val logger = TaggedLogger(
            PeldarexActionPerformer::class.java.simpleName.let { simpleName ->
                if (simpleName.length > 26) "shp_" + simpleName.substring(0, 25) else "shp_$simpleName"
            }
        )

        /** Runs the actions of a loaded notification in the activity that asked for it. */
        @JvmStatic
        fun handleNotification(performer: PeldarexActionPerformer, notification: PeldarexExtendedNotification, activity: Activity?) {
            // The performer argument is not read; a null activity is passed on to handleActions as
            // it is.
            ActionCompletionQueue.getInstance().handleActions(activity, notification.actions)
        }
    }
}
