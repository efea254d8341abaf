/*
 * Shows one listing and lets the viewer act on it: chat, call, offer, buy, watch, share, or the
 * seller's own options from the menu. onCreate reads the item id, lead props and one-shot flags
 * from the intent, wires the buttons, shows the progress indicator and starts loading once the
 * screen has started. showItem is where a loaded item lands: it stores it, fills or refreshes the
 * four fragments, works out the chat group and sets which buttons show. Most members share the
 * fields item, user, shubiProps, activityGroupId and the helpers that initializeActivity rebuilds.
 * Login, checkout and chat screens return through ItemResultCallback, one instance per launcher.
 */
package com.peldarex.android.ui.item

import analytics.EventTracker
import account.ActivityRepository
import account.AddressRepository
import account.ItemRepository
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.account.AccountRepository
import app.account.SessionManager2
import app.action.ItemActionHandler
import app.adapter.CallbackAdapter
import app.billing2.IapController
import app.binding2.ItemScreenBinding
import app.compat.SchedulerProvider
import app.compat.ViewUtils2
import app.dispatch.ShippingAddressService
import app.error.ui.HandlerRegistry
import app.iap.ComposeSlideOverlays
import app.iap.IAPActivity
import app.image.ImageLoader
import app.item.description.ItemScreenHost
import app.item.question.AskQuestionClickListener2
import app.item.question.ItemActionClickListener2
import app.item.question.MarkAsSoldClickListener
import app.item.ui.DefaultFactoryLambda
import app.item.ui.ItemActionClickListener
import app.item.ui.ItemActionConsumer
import app.item.ui.ItemRefreshRunnable
import app.item.ui.ItemResultCallback
import app.item.ui.ItemViewModelFactoryProvider
import app.item.ui.ViewEnabler
import app.item.ui.ViewModelStoreLambda
import app.item.ui.loadAccountSuspend
import app.item.ui.loadItemSuspend
import app.livedata.events.LoadState
import app.discover4.DiscoverRepository2
import app.item.question.WatchItemClickListener
import app.reactivation.ReactivationViewModel
import app.resources.SwitchingDialogClickListener
import app.resources10.AnimationResIds
import app.resources10.StringResources
import app.resources2.LocationProvider
import app.resources5.MessageBroadcasts
import app.ui.item.ItemIntents
import auth.BaseLoginClickListener
import com.jakewharton.rxbinding4.view.clicks
import com.peldarex.android.core.common.deal.OfferInformation
import com.peldarex.android.core.common.entity.AppMenuItem
import com.peldarex.android.core.common.entity.BlockReportUserBundle
import com.peldarex.android.core.common.entity.MenuOptionType
import com.peldarex.android.core.common.entity.OfferSheet
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.ShubiPropsDTO
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.checkout.CheckoutDTO
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.core.common.entity.item.BlockReportType
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.common.entity.item.Cta
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.OfferType
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.dialog.makeofferbottomsheet.MakeOfferBottomSheet
import makeoffer.OfferChatListener
import com.peldarex.android.feature.usersupport.block.BlockReportUserActivity
import com.peldarex.android.item.ItemViewModel
import com.peldarex.android.userprofile.UserProfileProxyActivity
import com.peldarex.android.ui.item.fragment.ItemActivitiesFragment
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment
import com.peldarex.android.ui.item.fragment.ItemQuestionsAnswersFragment
import com.peldarex.android.ui.item.fragment.ShpItemImageFragment
import com.peldarex.android.ui.login.LoginActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.PingSessionManager
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * The item screen: photos, title, price, description and seller (shown by its fragments), and the
 * buyer's actions: chat or call the seller, make an offer, buy now, watch and share. The item id
 * comes in "com.peldarex.android.itemObject" or "extra_item_id".
 */
class ShpItemActivity : Hilt_ShpItemActivity(), ViewEnabler, ItemScreenHost, OfferChatListener {
  /**
   * Inflated on first read and cached, so the layout passed to setContentView and every later read
   * through the getters below are the same view tree.
   */
  val binding: ItemScreenBinding by lazy { ItemScreenBinding.inflate(layoutInflater) }

  /**
   * Being lateinit, each injected field throws if read before Hilt fills it, so the field
   * initializers further down must not read any of them.
   */
  @Inject lateinit var pingSessionManager: PingSessionManager

  @Inject lateinit var itemRepository: ItemRepository

  @Inject lateinit var sessionManager: SessionManager2

  /**
   * Only fetchTrackCount uses it here, to ask the server for the seller's number.
   */
  @Inject lateinit var shippingAddressService: ShippingAddressService

  @Inject lateinit var activityRepository: ActivityRepository

  @Inject lateinit var addressRepository: AddressRepository

  @Inject lateinit var schedulerProvider: SchedulerProvider

  @Inject lateinit var itemActionHandler: ItemActionHandler

  @Inject lateinit var iapController: IapController

  @Inject lateinit var handlerRegistry: HandlerRegistry

  @Inject internal lateinit var imageLoader: ImageLoader

  @Inject lateinit var accountRepository: AccountRepository

  /**
   * Handed to WatchItemClickListener in initializeActivity.
   */
  @Inject lateinit var watchlistRepository: DiscoverRepository2

  /** Set by the generated base from the application component; the screen itself does not read them. */
  var itemConfig: Any? = null
  var itemActions: Any? = null
  var itemTracker: EventTracker? = null

  /**
   * A delegated ViewModelLazy: the model is created on first read and cached, and the store,
   * factory and extras providers are called only at that moment.
   */
  val itemViewModel: ItemViewModel by ViewModelLazy(
    ItemViewModel::class,
    ViewModelStoreLambda(0, this) as () -> ViewModelStore,
    ItemViewModelFactoryProvider(this) as () -> ViewModelProvider.Factory,
    ViewModelStoreLambda(1, this) as () -> CreationExtras
  )

  /**
   * Not delegated, so this field is the Lazy itself and callers read offerViewModel.value, as
   * onCreate does to observe statusResult.
   */
  val offerViewModel = ViewModelLazy(
    ReactivationViewModel::class,
    ViewModelStoreLambda(2, this) as () -> ViewModelStore,
    DefaultFactoryLambda(this) as () -> ViewModelProvider.Factory,
    ViewModelStoreLambda(3, this) as () -> CreationExtras
  )

  /** Results come back on the main thread. */
  val dispatcher: CoroutineDispatcher = Dispatchers.Main

  /**
   * Holds the chat-button click stream and the dial-number request; onDestroy disposes it, and
   * anything added after that is disposed at once.
   */
  val disposables = CompositeDisposable()

  /**
   * Holds only what ItemIntents could read from the intent until showItem stores the fully loaded
   * item.
   */
  var item: Item? = null
  /**
   * An empty User until the account loads, so seller checks on user.id match no seller until then.
   */
  var user: User = User()
  /**
   * Its "request_id" string property goes into both the offer information and the checkout DTO,
   * and is null when absent.
   */
  var shubiProps: ShubiProps = ShubiProps()

  /**
   * Null until showFragments finds them by tag or creates them.
   */
  var descriptionFragment: ItemDescriptionFragment? = null
  var activitiesFragment: ItemActivitiesFragment? = null
  var questionsAnswersFragment: ItemQuestionsAnswersFragment? = null
  var imageFragment: ShpItemImageFragment? = null

  /**
   * Null until initializeActivity builds them; the click paths call them through ?. and do nothing
   * while they are null.
   */
  var buyNowHelper: BaseLoginClickListener? = null
  var favoriteHelper: BaseLoginClickListener? = null
  var makeOfferHelper: BaseLoginClickListener? = null
  var markAsSoldHelper: BaseLoginClickListener? = null
  var mZalsaLorPromotedListingHelper: BaseLoginClickListener? = null
  /**
   * Set once in onCreate, unlike the login-aware helpers above.
   */
  var reportHelper: View.OnClickListener? = null

  /**
   * Set by showItem and cleared by reloadItem before a new load.
   */
  var itemLoaded = false
  var imageLoaded = false
  /**
   * How many loads are still running; showLoading adds one and hideLoading takes one off.
   */
  var loadingCount = 0
  var finishOnBackButton = false
  /**
   * Read and cleared in onFlowFinished, which opens a chat only while this is set.
   */
  var goToChatFromCta = false
  /**
   * Set by openDialogActivity so that onFlowFinished does not open a second chat.
   */
  var goToFreeChatPerformed = false
  /**
   * Read from "go_to_item_dialog"; showItem clears it, so only the first loaded item opens the
   * dialog.
   */
  var goToItemDialog = false
  /**
   * Read from "launch_premium_flow" and, like goToItemDialog, acted on once by the first showItem.
   */
  var launchPremiumFlow = false
  /**
   * Starts from the intent extra; resolveActivityGroupId overwrites it from the loaded item.
   */
  var activityGroupId: String = ""

  /** True while the buyer has no conversation on this item yet. */
  var isInitActivityGroup = true

  /**
   * Null while there is no item or the item has no CTAs.
   */
  val ctaList: List<Cta>? get() = item?.itemCtas

  /**
   * Each of these getters reads through binding, which inflates the layout on first use.
   */
  val progressIndicator: CircularProgressIndicator get() = binding.progressIndicator

  val imagePager: FrameLayout get() = binding.pager

  val pullRefreshLayout: SwipeRefreshLayout get() = binding.swipeRefresh

  /**
   * Registered as field initializers, which meets the androidx rule that launchers be registered
   * before the activity is started; each passes its own number, 0 to 7, to ItemResultCallback.
   */
  val loginForOfferLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ItemResultCallback(this, 0))
  val loginForPurchaseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ItemResultCallback(this, 1))
  val loginForWatchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ItemResultCallback(this, 2))
  val promotedListingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ItemResultCallback(this, 3))
  val loginForQuestionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ItemResultCallback(this, 4))
  val dialogLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ItemResultCallback(this, 5))
  val refreshLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ItemResultCallback(this, 6))
  val loginForCheckoutLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ItemResultCallback(this, 7))

  /**
   * Registered for "com.peldarex.android.reload" in onCreate and unregistered in onDestroy.
   */
  val itemUpdateReceiver = ItemUpdateReceiver(this)

  /** Takes the item that the screen's own actions (a question, an answer, Mark as sold) send back, when it is the shown one. */
  val sentItemReceiver = object : BroadcastReceiver() {
    // Runs on the main thread, as registered broadcast receivers do.
    override fun onReceive(context: Context, intent: Intent) {
      // A broadcast without an item extra is ignored.
      val sent = IntentCompat.getParcelableExtra(intent, "peldarex_item", Item::class.java) ?: return
      // A different listing is ignored; while item is null no id matches, so nothing is shown.
      if (sent.id == item?.id) showItem(this@ShpItemActivity, sent)
    }
  }

  /**
   * JvmStatic helpers that take the activity as a parameter, so Java and the click listeners can
   * call them as ShpItemActivity.callSeller and so on.
   */
  companion object {
    /** Request code that the login screen hands back when it was opened from the item screen. */
    const val ITEM_REFRESH_CODE = 7571

    /** Dials the given number; an empty number has nothing to dial. */
    @JvmStatic
    fun callSeller(activity: ShpItemActivity, phoneNumber: String) {
      // Reached, for example, from fetchTrackCount when neither the server nor the item gives a
      // number.
      if (phoneNumber.isEmpty()) {
        MessageBroadcasts.showToast(activity, StringResources.unknown_error)
        return
      }
      // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
      // needed.
      activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }

    /** Opens the make-offer sheet for the shown item with the given offer type preselected. */
    @JvmStatic
    fun openMakeOffer(activity: ShpItemActivity, offerType: OfferType) {
      // Without an item there is nothing to offer on, so no sheet opens.
      val item = activity.item ?: return
      // Shipping price is passed both raw and formatted in the item's currency; both are null when
      // the item has no parcel or no price. isInitActivityGroup should already be current, as
      // onMakeOfferClicked resolves it first.
      val offerInformation = OfferInformation(
        activity.user.id,
        item.id,
        activity.activityGroupId,
        null,
        null,
        true,
        offerType,
        item.parcel?.shippingPrice?.toString(),
        item.parcel?.shippingPrice?.let { app.compat.ViewUtils.formatCurrency(item.currency, it) },
        item.currency,
        activity.isInitActivityGroup,
        false,
        "item",
        activity.shubiProps.stringProperties["request_id"],
        false,
        activity.itemViewModel.validation,
        item.offerSheet ?: OfferSheet(),
        "",
        "",
        ""
      )
      // The sheet reads its data from the "offer_information" argument; the tag lets the fragment
      // manager find it again.
      val sheet = MakeOfferBottomSheet()
      sheet.arguments = bundleOf("offer_information" to offerInformation)
      sheet.show(activity.supportFragmentManager, "make_offer_bottom_sheet")
    }

    /** Puts a loaded item on the screen and runs what the opening intent asked for. */
    @JvmStatic
    fun showItem(activity: ShpItemActivity, item: Item) {
      // Stored first, because the steps below read activity.item rather than the parameter.
      activity.item = item
      activity.itemLoaded = true
      // Balances the showLoading of onCreate or of the reload that fetched this item.
      activity.hideLoading()
      activity.supportActionBar?.title = item.title
      activity.showFragments(item)
      // Must come before the dialog step below, whose fallback is the resolved activityGroupId.
      activity.resolveActivityGroupId()
      activity.updateButtons()
      // Makes onCreateOptionsMenu run again, so the More options entry follows the new item's
      // options.
      activity.invalidateOptionsMenu()
      if (activity.launchPremiumFlow) {
        // Cleared before use so that a later showItem, e.g. after a reload, does not start the
        // store again.
        activity.launchPremiumFlow = false
        activity.startIapConsume()
      }
      if (activity.goToItemDialog) {
        activity.goToItemDialog = false
        // An explicit group id from the intent wins; otherwise the one just resolved is used, and
        // "" opens a new conversation.
        activity.openDialog(activity.intent.getStringExtra("com.peldarex.android.activityGroupId") ?: activity.activityGroupId)
      }
    }
  }

  /**
   * Lets the item description code reach this screen as a FragmentActivity.
   */
  override fun getHostActivity(): FragmentActivity = this

  /**
   * The item's own options (edit, report, remove, promote, relist) open as one list; its keys are
   * the ones the list's click handler acts on.
   */
  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // Built when the menu is made; an item with no known option gets no More options entry.
    if (moreOptionsMenu().isNotEmpty()) {
      menu.add(getString(StringResources.More_options))
        .setOnMenuItemClickListener {
          // Rebuilt at click time, so the titles shown and the list handed to
          // SwitchingDialogClickListener are the same list, index for index.
          val options = moreOptionsMenu()
          MaterialAlertDialogBuilder(this)
            .setItems(options.map { it.title }.toTypedArray(), SwitchingDialogClickListener(7, options, this))
            .show()
          // Returning true marks the click as handled.
          true
        }
    }
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * Turns the item's server options into keyed menu entries, in the server's order.
   */
  fun moreOptionsMenu(): ArrayList<AppMenuItem> {
    val options = ArrayList<AppMenuItem>()
    item?.moreOptions?.forEach { option ->
      val key = when (option.option) {
        MenuOptionType.EDIT_ITEM, MenuOptionType.EDIT_ITEM_BLOCKED -> 1
        MenuOptionType.REPORT_ITEM -> 2
        // All five remove variants share key 3.
        MenuOptionType.REMOVE_ITEM, MenuOptionType.REMOVE_ITEM_DELIST, MenuOptionType.REMOVE_ITEM_RATE,
        MenuOptionType.REMOVE_ITEM_TXN_BLOCKED, MenuOptionType.REMOVE_ITEM_WITH_OFFER -> 3
        MenuOptionType.PROMOTE_ITEM -> 4
        MenuOptionType.RELIST_ITEM -> 5
        else -> -1
      }
      if (key != -1) {
        options.add(AppMenuItem(key, option.text))
      }
    }
    return options
  }

  /**
   * The activity's fields are injected before this body runs, as Hilt activities are.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    val intent = intent
    // The item here may hold little more than its id until the load fills it.
    val fromIntent = ItemIntents.itemFromIntent(intent)
    // A missing id from the item extra falls back to "extra_item_id", and to "" if that is absent
    // too.
    if (fromIntent.id.isEmpty()) {
      fromIntent.id = intent.getStringExtra("extra_item_id") ?: ""
    }
    item = fromIntent
    // Lead props come from the intent's item and are passed on to fragments, helpers, the offer
    // sheet and checkout.
    shubiProps = fromIntent.shubiProps
    launchPremiumFlow = intent.getBooleanExtra("launch_premium_flow", false)
    goToItemDialog = intent.getBooleanExtra("go_to_item_dialog", false)
    activityGroupId = intent.getStringExtra("com.peldarex.android.activityGroupId") ?: ""

    binding.swipeRefresh.setOnRefreshListener(CallbackAdapter(this, 0))
    // Posted, so the runnable runs after the current focus change has finished rather than inside
    // it.
    binding.scrollView.viewTreeObserver.addOnGlobalFocusChangeListener { _, _ ->
      binding.scrollView.post(ItemRefreshRunnable(this, 1))
    }

    // Button labels are set in code from the app's string resources.
    binding.chatButton.setText(getString(StringResources.Chat))
    binding.callButton.setText(getString(StringResources.Call))
    binding.makeOfferButton.setText(getString(StringResources.Make_offer))
    binding.buyButton.setText(getString(StringResources.Buy))
    binding.watchButton.setText(getString(StringResources.Watch))
    binding.shareButton.setText(getString(StringResources.Share))
    // The subscription is added to disposables, so onDestroy stops the click stream.
    disposables.add(binding.chatButton.clicks().subscribe(ItemActionConsumer(binding.chatButton, this, 4)))
    binding.makeOfferButton.setOnClickListener { onMakeOfferClicked() }
    binding.callButton.setOnClickListener(ItemActionClickListener(this, 3))
    binding.buyButton.setOnClickListener(ItemActionClickListener(this, 5))
    binding.shareButton.setOnClickListener(ItemActionClickListener(this, 0))
    // Logged-out viewers go to login and come back through ItemResultCallback 2.
    binding.watchButton.setOnClickListener { view ->
      if (!sessionManager.loginState.isLoggedIn()) {
        startLogin(loginForWatchLauncher)
      } else {
        // The helper gets the current item at click time, since initializeActivity does not give
        // it one.
        favoriteHelper?.item = item
        favoriteHelper?.onClick(view)
      }
    }
    // Built once, since reporting does not depend on the loaded account.
    reportHelper = ItemActionClickListener(this, 2)

    // A relisted (reactivated) item is read again; a failed request shows its message.
    offerViewModel.value.statusResult.observe(this) { result ->
      when (result.state) {
        LoadState.SUCCESS -> reloadItem()
        LoadState.ERROR -> MessageBroadcasts.showMessageToast(this, result.error.message)
        else -> {}
      }
    }

    // Both receivers are unregistered in onDestroy, pairing with this registration.
    MessageBroadcasts.registerReceiver(this, itemUpdateReceiver, IntentFilter("com.peldarex.android.reload"))
    MessageBroadcasts.registerReceiver(this, sentItemReceiver, IntentFilter("com.peldarex.android.peldarexItemUpdate"))

    // Count goes to 1 here, and showItem's hideLoading brings it back to 0.
    showLoading()
    // The account and the item load once the screen has started: an answer that came before its fragments had their
    // views (loadItemSuspend can go on at once when the answer is quick) failed in showFragments and closed the screen.
    lifecycleScope.launch { withStarted {}; loadAccountSuspend(1) }
  }

  /**
   * Receivers and subscriptions go before super.onDestroy, so nothing calls into the screen after
   * it is torn down.
   */
  override fun onDestroy() {
    MessageBroadcasts.unregisterReceiver(this, itemUpdateReceiver)
    MessageBroadcasts.unregisterReceiver(this, sentItemReceiver)
    disposables.dispose()
    super.onDestroy()
  }

  /**
   * Runs once the account is known: the helpers that act for this user are built, and with
   * signalLoaded 1 the item is loaded.
   */
  fun initializeActivity(signalLoaded: Int) {
    // The helpers get the activity only through this WeakReference.
    val self = WeakReference(this)
    // Each call replaces all five helpers; user and shubiProps are passed as they are now, so a
    // new account needs another call.
    buyNowHelper = ItemActionClickListener2(self, self, refreshLauncher, sessionManager, 0)
    mZalsaLorPromotedListingHelper = ItemActionClickListener2(self, self, promotedListingLauncher, sessionManager, 1)
    markAsSoldHelper = MarkAsSoldClickListener(self, self, refreshLauncher, activityRepository, dispatcher, lifecycleScope, pingSessionManager, sessionManager)
    makeOfferHelper = AskQuestionClickListener2(self, self, loginForQuestionLauncher, this, lifecycleScope, dispatcher, itemRepository, user, shubiProps, sessionManager)
    favoriteHelper = WatchItemClickListener(self, loginForWatchLauncher, lifecycleScope, watchlistRepository, sessionManager)
    // favoriteHelper is left out here; it gets the item at click time.
    item?.let { current ->
      buyNowHelper?.item = current
      markAsSoldHelper?.item = current
      makeOfferHelper?.item = current
      mZalsaLorPromotedListingHelper?.item = current
    }
    if (signalLoaded == 1) {
      loadItem()
    }
  }

  /**
   * Launched in lifecycleScope, so the load is cancelled if the activity is destroyed.
   */
  fun loadItem() {
    lifecycleScope.launch { loadItemSuspend() }
  }

  /**
   * Clearing itemLoaded first marks the shown item as stale until showItem runs again.
   */
  fun reloadItem() {
    itemLoaded = false
    loadItem()
  }

  /** Reads the account again, e.g. after a login, and rebuilds the helpers for it. */
  fun refreshViews() {
    // Passes 0, so unlike onCreate's start this reads the account without starting an item load.
    lifecycleScope.launch { loadAccountSuspend(0) }
  }

  /** Adds the photo, description, activity and question fragments once, then hands them the item. */
  fun showFragments(item: Item) {
    // After a recreation the fragments already exist under their tags, so they are found again
    // rather than added twice.
    val fm = supportFragmentManager
    imageFragment = imageFragment ?: fm.findFragmentByTag("TAG_IMAGE") as ShpItemImageFragment?
    descriptionFragment = descriptionFragment ?: fm.findFragmentByTag("TAG_DESCRIPTION") as ItemDescriptionFragment?
    activitiesFragment = activitiesFragment ?: fm.findFragmentByTag("TAG_LATEST_ACTIVITIES") as ItemActivitiesFragment?
    questionsAnswersFragment = questionsAnswersFragment ?: fm.findFragmentByTag("TAG_QUESTIONS_ANSWERS") as ItemQuestionsAnswersFragment?
    if (imageFragment == null) {
      // Only imageFragment being null decides whether all four fragments are created.
      val transaction = fm.beginTransaction()
      val image = ShpItemImageFragment()
      val description = ItemDescriptionFragment()
      // The description and questions fragments get the lead props; the activities fragment gets
      // only the item and the user.
      description.arguments = bundleOf("arg_item" to item, "arg_user" to user, "arg_shubi_lead_props" to shubiProps)
      val activities = ItemActivitiesFragment()
      activities.arguments = bundleOf("argItem" to item, "argUser" to user)
      val questions = ItemQuestionsAnswersFragment()
      questions.arguments = bundleOf("argItem" to item, "argUser" to user, "arg_lead_shubi_props" to shubiProps)
      transaction.replace(com.peldarex.android.R.id.itemImageFragment, image, "TAG_IMAGE")
      transaction.replace(com.peldarex.android.R.id.itemDescriptionFragment, description, "TAG_DESCRIPTION")
      transaction.replace(com.peldarex.android.R.id.itemLatestActivitiesFragment, activities, "TAG_LATEST_ACTIVITIES")
      transaction.replace(com.peldarex.android.R.id.itemQuestionsAnswersFragment, questions, "TAG_QUESTIONS_ANSWERS")
      // commitNow attaches the fragments before the showItem call below reaches the image
      // fragment.
      transaction.commitNow()
      imageFragment = image
      descriptionFragment = description
      activitiesFragment = activities
      questionsAnswersFragment = questions
    } else {
      // Fragments that already exist get the new item through their methods instead of arguments.
      descriptionFragment?.bindItem(user, item)
      activitiesFragment?.showOffers(user, item)
      questionsAnswersFragment?.showLatestActivities(user, item)
    }
    // Runs on both paths, because the image fragment gets its item only through this call.
    imageFragment?.showItem(user, item)
    // Keeps the helpers' item in step with the one now shown.
    buyNowHelper?.item = item
    markAsSoldHelper?.item = item
    makeOfferHelper?.item = item
    mZalsaLorPromotedListingHelper?.item = item
  }

  /**
   * Sellers see none of the buyer's actions. Buyers can chat and offer while the item is unsold,
   * call when a number is known, and buy when the item ships.
   */
  fun updateButtons() {
    // Without an item no button changes.
    val current = item ?: return
    val isSeller = current.isUserSeller(user.id)
    val open = !isSeller && !current.itemSold
    // The seller's own number comes first, else the first CTA whose activityId is "phone_call".
    val phone = current.userSeller.phoneNumber ?: ctaList?.firstOrNull { "phone_call" == it.activityId }?.phoneNumber
    // For example, a buyer on an unsold, shippable item with no number sees chat, offer, buy and
    // watch, but not call.
    binding.chatButton.visibility = if (open) View.VISIBLE else View.GONE
    binding.makeOfferButton.visibility = if (open) View.VISIBLE else View.GONE
    binding.callButton.visibility = if (open && !phone.isNullOrEmpty()) View.VISIBLE else View.GONE
    binding.buyButton.visibility = if (open && current.shippable) View.VISIBLE else View.GONE
    // A seller sees no action button at all, watch included.
    binding.watchButton.visibility = if (!isSeller) View.VISIBLE else View.GONE
    binding.watchButton.setText(getString(if (current.isWatchedByTheViewer) com.peldarex.android.R.string.Watching else StringResources.Watch))
  }

  /**
   * A seller talks in the buyer's group, or the first chat group; a buyer in the item's default
   * group. An empty id means the buyer starts a new conversation.
   */
  fun resolveActivityGroupId() {
    // Without an item the current id and flag stay as they are.
    val current = item ?: return
    activityGroupId = if (current.isUserSeller(user.id)) {
      // For example, a seller with buyerAgId "" and chat activities ["a1"] gets "a1"; with none,
      // "" and a new conversation.
      current.buyerAgId.ifEmpty { current.allowedActivities.getChatActivities().firstOrNull() ?: "" }
    } else {
      current.defaultAgId
    }
    isInitActivityGroup = activityGroupId.isEmpty()
  }

  /**
   * Without an item no dialog opens.
   */
  fun openDialogActivity(agId: String) {
    val current = item ?: return
    // Set before launching so onFlowFinished does not open another chat when this one returns.
    goToFreeChatPerformed = true
    val intent = Intent(this, DialogActivity::class.java).putExtras(
      bundleOf("item_id" to current.id, "ag_id" to agId)
    )
    // Its result comes back through ItemResultCallback 5.
    dialogLauncher.launch(intent)
  }

  fun openDialog(agId: String?) {
    // A null id becomes "", the new-conversation case.
    openDialogActivity(agId ?: "")
  }

  /** The make-offer sheet's offer started a chat on the item: it opens, as after an accepted offer. */
  override fun onChatUpdated(chat: Chat?) {
    // A null chat opens nothing.
    if (chat != null) openDialogActivity(chat.id)
  }

  fun onMakeOfferClicked() {
    // Logged-out viewers log in first; the result returns through ItemResultCallback 0.
    if (!sessionManager.loginState.isLoggedIn()) {
      startLogin(loginForOfferLauncher)
      return
    }
    // Run first so the tracking and the sheet both see whether this is a new conversation.
    resolveActivityGroupId()
    itemViewModel.trackMakeOfferClick("make_offer", isInitActivityGroup, shubiProps.properties)
    // An item with no offer type defaults to POSTAGE.
    openMakeOffer(this, item?.offerType ?: OfferType.POSTAGE)
  }

  /** After a login or a chat closes: the item is read again and a requested chat is opened. */
  fun onFlowFinished() {
    // Reads both the item and the account again, since the flow that ended may have changed
    // either.
    reloadItem()
    refreshViews()
    // Opens the chat asked for by a CTA only once, only after login, and only if no chat was
    // opened during the flow.
    if (goToChatFromCta && !goToFreeChatPerformed && sessionManager.loginState.isLoggedIn()) {
      goToChatFromCta = false
      resolveActivityGroupId()
      openDialogActivity(activityGroupId)
    }
  }

  /**
   * Logged-out viewers log in first; the result returns through ItemResultCallback 7.
   */
  fun onBuyNowClicked() {
    if (sessionManager.loginState.isLoggedIn()) {
      startCheckout()
    } else {
      startLogin(loginForCheckoutLauncher)
    }
  }

  fun startCheckout() {
    // Without an item there is nothing to check out.
    val current = item ?: return
    // The source is "buy_now", and the lead props carry the request id and "item".
    val checkout = CheckoutDTO(
      current.id,
      null,
      current.mediaUrl,
      false,
      current.deliveryAllowed,
      "buy_now",
      ShubiPropsDTO(shubiProps.stringProperties["request_id"], "item")
    )
    // Checkout returns through refreshLauncher, like the other flows that can change the item.
    refreshLauncher.launch(Intent(this, CheckoutActivity::class.java).putExtras(bundleOf("extra_ckeckoutDTO" to checkout)))
  }

  /**
   * Every login from this screen carries ITEM_REFRESH_CODE, and its result goes to the launcher
   * passed in.
   */
  fun startLogin(launcher: ActivityResultLauncher<Intent>) {
    val intent = Intent(this, LoginActivity::class.java)
    intent.putExtra("login_request_code", ITEM_REFRESH_CODE)
    launcher.launch(intent)
    // Runs after launch so the login screen slides up over this one.
    ViewUtils2.overrideTransition(this, AnimationResIds.decelerated_slide_up, AnimationResIds.no_move_animation)
  }

  /** Asks the server for the number to dial; a failure dials the seller's number from the item. */
  fun fetchTrackCount() {
    // Without an item there is no request.
    val itemId = item?.id ?: return
    progressIndicator.show()
    disposables.add(
      shippingAddressService.peldarexService.dialNumber(itemId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response ->
          progressIndicator.hide()
          // Server number first, then the item's seller number, then "", which makes callSeller
          // show an error toast.
          val phone = response.result?.user?.phoneNumber ?: item?.userSeller?.phoneNumber ?: ""
          callSeller(this, phone)
        }, ItemActionConsumer(this))
    )
  }

  /**
   * Without an item there is nothing to share.
   */
  fun shareItem() {
    val current = item ?: return
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_SUBJECT, current.title)
    intent.putExtra(Intent.EXTRA_TEXT, current.webUrl)
    // The system fires this broadcast when a share target is picked; FLAG_MUTABLE lets it add the
    // chosen target, and FLAG_UPDATE_CURRENT reuses one PendingIntent across shares.
    val chosen = android.app.PendingIntent.getBroadcast(this, -1, Intent(this, com.peldarex.android.core.common.util.SharesheetBroadcastReceiver::class.java),
      android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_MUTABLE)
    startActivity(Intent.createChooser(intent, getString(StringResources.Share), chosen.intentSender))
  }

  /** Opens the promotion store for this item. */
  fun startIapConsume() {
    // Without an item no store opens.
    val current = item ?: return
    // Runs the CONSUME flow for the "vip" product on this item, with "item" as the source.
    ComposeSlideOverlays.startIAPFlow(
      IAPFlowType.CONSUME,
      this,
      "vip",
      current.id,
      IAPActivity.STORE_ACTIVITY,
      current.title,
      "item"
    )
  }

  /**
   * The bundle always asks for a block, with "" as the item id when no item is shown.
   */
  fun openBlockUser(user: User, source: String) {
    val bundle = BlockReportUserBundle(item?.id ?: "", "", user.id, user.name, false, BlockReportType.BLOCK, source)
    startActivity(Intent(this, BlockReportUserActivity::class.java).putExtra("block_bundle", bundle))
  }

  fun showSellerProfile(userSeller: User) {
    // As the app's other profile openers do: the proxy sends a pro seller to the shop window, anyone else to the profile.
    val intent = Intent(this, UserProfileProxyActivity::class.java)
    // Only the seller's id is passed; the proxy works out the rest.
    intent.putExtra("extraUserId", userSeller.id)
    startActivity(intent)
  }

  fun onAdRefresh() {
    // Does nothing until showFragments has set the description fragment.
    descriptionFragment?.refresh()
  }

  /** While a photo is being zoomed, pull-to-refresh stays off so it does not take the gesture. */
  fun setSwipable(swipable: Boolean) {
    // The same switch that turns pull-to-refresh on and off.
    binding.swipeRefresh.isEnabled = swipable
  }

  override fun enableView(view: View) {
    // Called through ViewEnabler to turn a view back on, for example after a click listener
    // disabled it.
    view.isEnabled = true
  }

  /**
   * Nests: two calls need two hideLoading calls before the indicator goes away.
   */
  fun showLoading() {
    loadingCount++
    progressIndicator.show()
  }

  fun hideLoading() {
    // Floors at zero, so an extra hideLoading cannot make the count negative.
    if (loadingCount > 0) {
      loadingCount--
    }
    // For example, with two loads running, the first hideLoading leaves 1 and the indicator stays;
    // the second reaches 0, hides it and posts the swipe-refresh runnable.
    if (loadingCount == 0) {
      progressIndicator.hide()
      binding.swipeRefresh.post(ItemRefreshRunnable(this, 0))
    }
  }
}
