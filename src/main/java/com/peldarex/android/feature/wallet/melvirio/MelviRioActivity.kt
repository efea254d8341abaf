/*
 * Shows one deal's timeline screen and its item row. The launching intent must carry an item id
 * and a dialog id, which go to MelviRioViewModel together with an image size before the first
 * load. Everything that view model publishes is drawn here: load state, button texts, the item
 * row, timeline entries, the item actions bar and errors. Button activity is passed on to
 * DealActivityViewModel, and its live data come back as DealSummaryCallbacks calls or as a result
 * code followed by finish. A refresh swipe, a new intent with a dialog id, or any return from an
 * activity started here reloads the data through loadMelviRio.
 */
package com.peldarex.android.feature.wallet.melvirio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import callbacks.DealSummaryCallbacks
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.item.FBSButton
import com.peldarex.android.core.common.error.PeldarexError
import app.binding3.MelviRioBinding
import melvirio.DealActivityViewModel
import melvirio.MelviRioAdapter
import melvirio.MelviRioBindingFactory
import melvirio.MelviRioViewModel
import app.helpers.createUnsafeLazy
import db.LifecycleDisposables
import app.error.ui.ErrorDisplayMode
import app.error.ui.HandlerRegistry
import app.support.ItemActionHelper
import app.livedata.events.LoadState
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.resources5.MessageBroadcasts.showMessageToast
import res.R
import app.compat.isNotEmptyStr
import com.peldarex.android.ui.tab.MainActivity
import app.compat.ViewUtils2 as ViewUtils
import app.factory.MultiPurposeCallback
import com.peldarex.android.feature.wallet.melvirio.ItemContextSource.*
import kotlin.math.roundToInt

class MelviRioActivity : Hilt_MelviRioActivity() {

  companion object {
    // Read by the helper classes that serve this screen; they only touch it.
    const val DEFAULT_REQUEST_VALUE = 0

    /**
     * Returns an empty string when the extra is absent, so callers test with isNotEmptyStr rather
     * than for null; getItemId below behaves the same way.
     */
    fun getDialogId(intent: Intent): String {
      return intent.getStringExtra("EXTRA_DIALOG_ID").orEmpty()
    }

    fun getItemId(intent: Intent): String {
      return intent.getStringExtra("EXTRA_ITEM_ID").orEmpty()
    }
  }

  /**
   * Its first use is setContentView in onCreate, so every later access writes to the views that
   * are actually shown.
   */
  private val binding by createUnsafeLazy { MelviRioBindingFactory(this, 0).invoke() as MelviRioBinding }

  /**
   * The JvmName keeps this property's getter from having the same JVM signature as the private
   * getRatingViewModel() function further down, which would otherwise be a platform declaration
   * clash.
   */
  @get:JvmName("getRatingViewModelLazy")
  val ratingViewModel by viewModels<DealActivityViewModel>()

  /**
   * requireMelviRioCallbacks returns this field directly, so any observer or lambda that reaches
   * it before it is assigned throws UninitializedPropertyAccessException.
   */
  lateinit var melviRioCallbacks: DealSummaryCallbacks

  @Inject lateinit var resourceHelper: ItemActionHelper

  lateinit var viewAdapter: MelviRioAdapter

  @Inject lateinit var errorHandlerFactory: HandlerRegistry

  // Set by ActivityInjector (case 24).
  lateinit var applicationId: String
  lateinit var fragmentCompanion: args.ArgsHolder
  lateinit var accountRepository: app.account.AccountRepository
  lateinit var dealRepository: app.dispatch.MultiTaskHandler

  private val melviRioViewModel by viewModels<MelviRioViewModel>()
  val viewModel: MelviRioViewModel
    get() = melviRioViewModel

  var pendingDialogId: String? = null

  /**
   * Back from the toolbar icon, the system dispatcher and backAction all end here; it only
   * forwards to the view model and never calls finish itself.
   */
  private fun handleBackPressed() {
    getMelviRioViewModel().onBackPressed()
  }

  /**
   * Only SendFeedback acts, passing its rating and feedback text to the callbacks' rateDeal.
   */
  private fun handleFeedback(feedbackEffect: FeedbackEffect) {
    when (feedbackEffect) {
      is FeedbackEffect.TrackFeedback -> {
      }
      is FeedbackEffect.SendFeedback -> requireMelviRioCallbacks().rateDeal(feedbackEffect.rating,
          feedbackEffect.feedback)
    }
  }

  private fun handleOptionButtonClicked(option: FBSButton) {
  }

  private fun handleErrorEffect(errorEffect: ErrorEffect) {
    handleErrors(errorEffect.errors)
  }

  /**
   * Each non-silent error goes to the handler registered for its code. Non-silent errors that are
   * also not retryable then show a toast as well. Example: a silent error plus a retryable
   * non-silent one gives one handler call and no toast.
   */
  fun handleErrors(errors: List<PeldarexError>) {
    errors.filter { it.type != ErrorDisplayMode.Silent }.forEach { error ->
      errorHandlerFactory.getHandler(error.code).handle(error, this)
    }
    errors.filter { !it.retryable }
        .filter { it.type != ErrorDisplayMode.Silent }
        .forEach {
          showMessageToast(this,
              it.getDisplayMessage(this))
        }
  }

  /**
   * Dispatches on the effect's dialog id. Only the ignore-version, update, subscribe and
   * upload-error ids lead to an action.
   */
  private fun handleDialogEffect(dialogEffect: DialogEffect) {
    when (dialogEffect.dialogId) {
      DialogId.NO_TIMELINE -> {
      }
      DialogId.IGNORE_CURRENT_VERSION -> {
        // A null ignoreVersionCode leaves the stored code untouched.
        dialogEffect.ignoreVersionCode?.let { ignoreVersionCode ->
          requireMelviRioCallbacks().setIgnoreVersionCode(ignoreVersionCode)
        }
      }
      DialogId.UPDATE_APP -> {
        // The back handling runs first, then the not-supported dialog is shown on this activity.
        onBackPressed()
        showFeatureNotSupportedDialog()
      }
      DialogId.SUBSCRIBE_TO_REGION -> {
        requireMelviRioCallbacks().subscribeToCurrentRegion()
      }
      DialogId.SUBSCRIBE_TO_CATEGORY -> {
        requireMelviRioCallbacks().subscribeToCurrentCategory()
      }
      DialogId.WAIT_RATINGDIALOG -> {
      }
      DialogId.ENABLE_PUSH -> {
      }
      DialogId.CREATE_ALERT -> {
      }
      DialogId.NEED_INTERNET -> {
      }
      DialogId.UPLOAD_TIMELINE_ERROR -> {
        requireMelviRioCallbacks().openMessages()
      }
      DialogId.SET_USE_ASYNC_POLLING -> {}
      DialogId.SET_TICKET_POLLING -> {}
    }
  }

  internal fun requireMelviRioCallbacks() = melviRioCallbacks

  fun showFeatureNotSupportedDialog() {
    MaterialAlertDialogBuilder(this).setTitle(getString(R.string.Feature_not_supported))
        .setMessage(getString(R.string.Please_update_to_the_latest_version_of_Peldarex))
        .setPositiveButton(
            R.string.Update) { _, _ -> }
        .setNegativeButton(
            getString(R.string.Cancel)) { dialog, _ -> dialog.dismiss() }
        .create()
        .show()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)
    onBackPressedDispatcher.addCallback(this, backPressedCallback)
    // Both extras must be non-empty. If either is missing, the activity finishes before the
    // toolbar, list or view models are set up, so none of the observers below are registered.
    if (!getItemId(intent).isNotEmptyStr() || !getDialogId(intent).isNotEmptyStr()) {
      finish()
      return
    }

    binding.toolbar.apply {
      setSupportActionBar(this)
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      supportActionBar?.setDisplayShowTitleEnabled(false)
      setNavigationOnClickListener { backAction() }
    }
    ViewUtils.setUpWindow(this)

    viewAdapter = MelviRioAdapter(this)
    with(binding.recyclerView) {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(context)
      adapter = viewAdapter
    }

    with(binding.melviRioRefresher) {
      setColorSchemeResources(R.color.going_green_80)
      // Returning isRefreshing consumes touches while a load is running, so the list can't be
      // pulled again until stateLiveData turns refreshing off.
      setOnTouchListener { _, _ -> isRefreshing }
      setOnRefreshListener { getMelviRioViewModel().loadMelviRio() }
    }

    // Ids and image size are set before loadMelviRio so the first load sees them.
    with(getMelviRioViewModel()) {
      this.itemId = getItemId(this@MelviRioActivity.intent)
      this.dialogId = getDialogId(this@MelviRioActivity.intent)
      this.imageSize = resources.getDimensionPixelSize(R.dimen.premium_results_height)
      loadMelviRio()
    }

    // The deal's help-centre data (no URL in it): the toolbar's help opens the help centre with it.
    getMelviRioViewModel().helpCenterLiveData.observe(this, Observer { helpCenter ->
      binding.toolbarHelp.setOnClickListener { MultiPurposeCallback(8, this, helpCenter).accept(Unit) }
    })

    getMelviRioViewModel().closeLiveData.observe(this) { MelviRioBindingFactory(this, 1).invoke() }
    // Non-null button activity is handed to the rating view model, whose live data observed
    // further down carry the outcome back.
    getMelviRioViewModel().buttonActivityLiveData.observe(this) { it?.let { getRatingViewModel().handleActivity(it) } }

    getMelviRioViewModel().timelineLiveData.observe(this, Observer { timelineEntries: List<MelviRioEntry>? ->
      viewAdapter.setTimelineEntries(timelineEntries)
    })

    getMelviRioViewModel().errorLiveData.observe(this, { handleErrors(it) })

    // Every state redraws the screen: the refresher is on only while the state is LOADING, and the
    // buttons, input text, item row and actions bar follow the state's fields.
    getMelviRioViewModel().stateLiveData.observe(this, { viewState ->
      binding.melviRioRefresher.isRefreshing = viewState.state == LoadState.LOADING

      // A button is hidden when its text is null or empty. Its text is overwritten only when
      // non-null, so an empty string both hides it and sets that empty text.
      binding.primaryButton.isGone = viewState.primaryButtonText.isNullOrEmpty()
      binding.secondaryButton.isGone = viewState.secondaryButtonText.isNullOrEmpty()
      viewState.primaryButtonText?.let { binding.primaryButton.text = it }
      viewState.secondaryButtonText?.let { binding.secondaryButton.text = it }
      binding.timelineInputBar.text = viewState.inputText

      // The deal's item row: its title, the deal's price and delivery, and the other party with their rating.
      viewState.data?.let { melviRio ->
        binding.itemTitle.text = melviRio.item.title
        // The price text is null when the deal has no item amount.
        binding.itemPrice.text = melviRio.dealPrice.item?.formattedAmount
        // The delivery line is hidden when the shipping amount is null or empty, but it is still
        // formatted, with a null argument in that case.
        binding.itemDeliveryPrice.isGone = melviRio.dealPrice.shipping?.formattedAmount.isNullOrEmpty()
        binding.itemDeliveryPrice.text = getString(R.string.delivery_without_currency, melviRio.dealPrice.shipping?.formattedAmount)
        // The role names the other party's side: a seller's buyer bought the item.
        binding.userRole.text = getString(if (melviRio.isUserSeller) R.string.bought_by else R.string.sold_by)
        binding.userName.text = melviRio.otherParty.name
        // The average is rounded to whole stars, so 4.5 gives 5 and 4.4 gives 4.
        binding.ratingFlexBox.setRatingValue(melviRio.otherParty.averageRating.roundToInt())
        binding.userRating.text = getString(R.string.number_of_ratings, melviRio.otherParty.ratingsCount.toString())
        // The picture is loaded only when the view model has an image URL; otherwise the view
        // keeps what it had.
        getMelviRioViewModel().itemImageUrl?.let { Glide.with(binding.itemPicture).load(it).into(binding.itemPicture) }
      }

      // Only PENDING, SELLING and SELLING_CLOSED get a title, and any other source gets an empty
      // one. A PENDING entry is not clickable, the icon falls back to 0 when the helper returns
      // none, and the discount flag is set whenever the item has a discountPrice.
      viewState.itemDetailsOverlay?.let { itemDetailsOverlay ->
        viewAdapter.setItemActionsBarEntry(
            MelviRioItemActionsBarEntry(itemId = itemDetailsOverlay.item.id,
                item = itemDetailsOverlay.item,
                price = getString(R.string.Sell_p___,
                    itemDetailsOverlay.item.price.priceFormatted),
                contextIcon = resourceHelper.getActionIconResource(itemDetailsOverlay.contextSource,
                    itemDetailsOverlay.item) ?: 0,
                contextColor = resourceHelper.getColor(itemDetailsOverlay.contextSource),
                title = when (itemDetailsOverlay.contextSource) {
                  PENDING -> getString(R.string.New_Sale)
                  SELLING -> getString(R.string.Go_to_listing)
                  SELLING_CLOSED -> getString(R.string.Sale_completed)
                  else -> ""
                },
                isClickable = itemDetailsOverlay.contextSource != PENDING,
                isDiscountled = itemDetailsOverlay.item.discountPrice != null))
      }
    })

    with(getRatingViewModel()) {
      dealPrompted.observe(this@MelviRioActivity) { discountsRatingEntry ->
        discountsRatingEntry?.let { requireMelviRioCallbacks().openDiscountRating(it) }
      }
      alertDetails.observe(this@MelviRioActivity) { alertDetails ->
        alertDetails?.first?.let {
          var error: String? = null
          // Only an empty first value produces the email error; any other text passes with a null
          // error.
          if (it.isEmpty()) {
            error = getString(R.string.Enter_a_valid_email_address)
          }

          // The price is formatted with %f in the default locale, giving six decimals: "12.5"
          // becomes 12.500000, and text that can't be parsed becomes 0.000000.
          requireMelviRioCallbacks().enterPriceAlertEmail(String.format("%f",
              alertDetails.second.toDoubleOrNull() ?: 0.0),
              error)
        }
      }
      // Deal rows are shown only when visible is true and the current state has an overlay item.
      // The overlay is read from stateLiveData at that moment, so later state changes don't
      // rebuild these rows.
      dealVisible.observe(this@MelviRioActivity) { visible ->
        val discountsVisible = Pair(visible == true, getMelviRioViewModel().stateLiveData.value?.itemDetailsOverlay)
        if (discountsVisible.first && discountsVisible.second?.item != null) {
          val items = ArrayList<DiscountsData>()
          discountsVisible.second?.let {
            it.item.discount?.let {
              items.add(DiscountsData(it.id, it.value))
            }
            it.item.discountPrice?.let {
              items.add(DiscountsData(it.id,
                  String.format("%.0f", it.value.toDouble()) + "%"))
            }
            viewAdapter.setDeals(items, it.item.discount?.discountLegalText)
          }
        } else {
          // In every other case the deal rows are cleared, with an empty list and no legal text.
          viewAdapter.setDeals(ArrayList(), null)
        }
      }
      walletContext.observe(this@MelviRioActivity) {
        requireMelviRioCallbacks().updateWalletContext(it)
      }
      dealReady.observe(this@MelviRioActivity) {
        // Only a true value acts: back handling runs first, then shareDeal(true). False or null is
        // ignored.
        if (it == true) {
          handleBackPressed()
          requireMelviRioCallbacks().shareDeal(true)
        }
      }
      dealSaved.observe(this@MelviRioActivity, { requireMelviRioCallbacks().saveDeal(it) })
      dealShared.observe(this@MelviRioActivity,
          { requireMelviRioCallbacks().updateMelviRio() })
      dealWatched.observe(this@MelviRioActivity,
          { requireMelviRioCallbacks().loadMelviRio() })
      // Hiding the deal returns RESULT_OK with an empty intent and closes the screen.
      dealHidden.observe(this@MelviRioActivity, {
        setResult(Activity.RESULT_OK, Intent())
        finish()
      })
      alertReason.observe(this@MelviRioActivity, {
        requireMelviRioCallbacks().loadMelviRio()
      })
      // Archive, mute and default all return UPDATE_ARCHIVE. They differ only in the
      // EXTRA_SOLD_VALUE they put, so the caller must read that extra to tell them apart.
      dealArchived.observe(this@MelviRioActivity, {
        setResult(UPDATE_ARCHIVE, Intent().apply {
          putExtra(Constants.EXTRA_SOLD_VALUE, Constants.SOLD_ARCHIVED)
        })
        finish()
      })
      dealMuted.observe(this@MelviRioActivity, {
        setResult(UPDATE_ARCHIVE, Intent().apply {
          putExtra(Constants.EXTRA_SOLD_VALUE, Constants.SOLD_MUTED)
        })
        finish()
      })
      dealDefault.observe(this@MelviRioActivity, {
        setResult(UPDATE_ARCHIVE, Intent().apply {
          putExtra(Constants.EXTRA_SOLD_VALUE, Constants.SOLD_DEFAULT)
        })
        finish()
      })
    }

    // Button clicks are throttled to one per two seconds and disposed with the
    // lifecycle of the view's context, if it has one.
    val primaryButton = binding.primaryButton
    val unit = TimeUnit.MILLISECONDS
    val primaryOwner = primaryButton.context as? LifecycleOwner
    // throttleFirst lets the first click through and drops any others within the next 2000 ms, so
    // taps at 0, 500 and 2100 ms give two calls; the secondary button below works the same way.
    val primaryDisposable = ViewUtils.clicks(primaryButton).throttleFirst(2000L, unit).subscribe {
      getMelviRioViewModel().onPrimaryButtonClicked()
    }
    LifecycleDisposables.disposeWith(primaryDisposable, primaryOwner)

    val secondaryButton = binding.secondaryButton
    val secondaryOwner = secondaryButton.context as? LifecycleOwner
    val secondaryDisposable = ViewUtils.clicks(secondaryButton).throttleFirst(2000L, unit).subscribe {
      getMelviRioViewModel().onSecondaryButtonClicked()
    }
    LifecycleDisposables.disposeWith(secondaryDisposable, secondaryOwner)
  }

  val backAction: () -> Unit = { handleBackPressed() }

  /**
   * A null effect is ignored; any other effect goes to handleFeedback.
   */
  val onFeedbackChanged = { feedback: FeedbackEffect? ->
    when (val feedbackEffect = feedback) {
      null -> {
      }
      else -> handleFeedback(feedbackEffect)
    }
  }

  val onRatingChanged = { rating: Int ->
    melviRioViewModel.onRatingChanged(rating)
  }

  /**
   * A star tapped in the review entry (0-based index) with the review typed so far: the entry's
   * hints follow the new rating.
   */
  val onReviewChanged: (Pair<Int, String>) -> Unit = { (index, review) ->
    melviRioViewModel.rating = index + 1
    melviRioViewModel.reviewText = review
    melviRioViewModel.updateReviewEntry(false)
  }

  /**
   * The review entry's rate button (rating 1 to 5 and the trimmed review): a rating below 3 needs
   * a review, so an empty one shows the error hint instead of sending.
   */
  val onRatingSubmit: (Pair<Int, String>) -> Unit = { (rating, review) ->
    melviRioViewModel.rating = rating
    melviRioViewModel.reviewText = review
    if (rating < 3 && review.isEmpty()) {
      melviRioViewModel.updateReviewEntry(true)
    } else {
      // Sending happens for ratings of 3 or more, or for any rating that has a non-empty review.
      MelviRioViewModel.sendReview(melviRioViewModel, review)
    }
  }

  /** Actions carried by a deep link in an entry's text run through the app's action queue. */
  val onActionsParsed: (List<com.peldarex.android.core.common.entity.PeldarexAction>) -> Unit = { actions ->
    app.resources5.ActionCompletionQueue.getInstance().handleActions(this, actions)
  }

  /** Any other link in an entry's text opens in the browser. */
  val onLinkClicked: (String) -> Unit = { link ->
    startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)))
  }

  /**
   * A grid button opens the promote dialog with the view model's current item and the button's
   * icon type.
   */
  val onButtonClicked = { button: MelviRioButton ->
    when (button) {
      is MelviRioButton.OptionButtonClicked -> {
        handleOptionButtonClicked(button.button)
      }
      is MelviRioButton.TimelineButtonClicked -> {
        melviRioViewModel.onButtonClicked(button.button)
      }
      is MelviRioButton.ItemActionGridButtonClicked -> {
        requireMelviRioCallbacks().openPromoteDialog(button.button,
            getMelviRioViewModel().item,
            button.iconType)
      }
    }
  }

  /**
   * The effect lambdas here and below skip null values and pass anything else to the matching
   * private handler.
   */
  val onErrorChanged = { effect: ErrorEffect? ->
    effect?.apply { handleErrorEffect(this) }
  }

  val onDialogChanged = { effect: DialogEffect? ->
    effect?.apply { handleDialogEffect(this) }
  }

  val onItemChanged = { itemEffect: ItemEffect? ->
    itemEffect?.apply { handleItemEffect(this) }
  }

  private fun getRatingViewModel(): DealActivityViewModel =
    ratingViewModel

  internal fun getMelviRioViewModel(): MelviRioViewModel =
    melviRioViewModel

  /**
   * Although it is declared below onCreate, this property is initialized during construction, so
   * it exists when onCreate registers it. It is enabled from the start, so system back always
   * reaches handleBackPressed instead of the default finish.
   */
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      handleBackPressed()
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Only the new intent's dialog id is checked; the item and dialog ids set on the view model in
    // onCreate stay as they were.
    if (getDialogId(intent).isNotEmptyStr()) getMelviRioViewModel().loadMelviRio()
  }

  /**
   * Registered as a property initializer, so it exists before the activity starts, as
   * registerForActivityResult requires. Any result, whatever its code, triggers a reload.
   */
  internal val dialogResultLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()) {
    getMelviRioViewModel().loadMelviRio()
  }

  private val itemResultLauncher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()) {
    getMelviRioViewModel().loadMelviRio()
  }

  /**
   * The effect's fields are not read. A profile is opened for the adapter's current overlay item,
   * and nothing happens when the adapter has none.
   */
  private fun handleItemEffect(itemEffect: ItemEffect) {
    viewAdapter.itemDetailsOverlay?.let {
      itemResultLauncher.launch(
          openProfileIntent(this, it.item))
    }
  }
}
