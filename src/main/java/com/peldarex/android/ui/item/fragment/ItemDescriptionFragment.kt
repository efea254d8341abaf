/*
 * Shows the details of one item inside ShpItemActivity and keeps them in step with view models
 * shared with that activity. onCreate restores the item, user and lead props from arguments or
 * saved state. onCreateView then builds an ItemDetailsBinding by hand, along with the mixed ad
 * block, the section helpers, LiveData observers, throttled click streams and a map fragment, and
 * finally calls bindItem. bindItem only updates existing views: it fills price, description, deal
 * status, benefits, badges, delivery and condition, then pushes the item into the shared view
 * model. Banner ads run through adController, which is created in onViewCreated, given a container
 * by attachView or onResume, emptied in onPause and refresh, and fed from a cached ad queue in
 * onStart.
 */
package com.peldarex.android.ui.item.fragment

import com.jakewharton.rxbinding4.view.clicks
import app.ads.AdPrefetchCache
import app.ads.NativeAdData as CachedAd
import app.callbacks.CallbackDispatcher2
import adlisteners.DontWantAdsClickListener
import ads.AdRequestResult
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.location.Location
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import badges.BusinessBadgesSection
import app.accounts.ViewAttachable as BannerAdHost
import app.accounts.BannerAdListener
import benefits.BenefitClickConsumer
import benefits.TransactionalBenefitsView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.peldarex.android.ExpandableLayout
import com.peldarex.android.ads.DFPAdView
import com.peldarex.android.ads.DfpBannerAdViewWrapper
import com.peldarex.android.core.common.deal.DealState
import com.peldarex.android.core.common.entity.CacheAdType
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.customviews.StateTextView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.core.customviews.pill.PillView
import com.peldarex.android.feature.dialog.delivery.state.DeliveryStateView
import com.peldarex.android.item.ItemViewModel
import com.peldarex.android.ui.customviews.ViewExtendedDescription
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.item.PeldarexMapViewActivity
import com.peldarex.android.ui.item.details.ItemDetailsView
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.ItemDetailsBinding
import app.binding2.SingleLinearBinding as ReviewsBinding
import app.session.DateFormats.formatLongDate
import deal.R as DealR
import deal.step.DealStep
import deal.step.DealStepMapper
import deal.step.DeliveryStateViewModel
import app.bridge.ActionRouter as FeatureFlags
import app.ui.binding4.LayoutViewBinding
import app.resources2.LocationProvider
import app.resources5.AvailableConditionRepository
import handlers.FragmentHandler
import app.image.ImageLoader as ResourceHelper
import app.item.ui.ViewEnabler as ShpItemFragmentsHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.item.description.ActivityResultHandler
import app.item.description.AdFreeSubscriptionHandler
import app.item.description.CategoryFetchCoroutine
import app.item.description.CategoryViewModel
import app.item.description.ConditionLabelUpdater
import app.item.description.ItemActionClickHandler
import app.item.description.ItemDescriptionCallback
import app.item.description.ItemDescriptionScrollListener
import app.profile.UserViewModel as ItemDetailViewModel
import java.math.BigDecimal
import java.security.SecureRandom
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.launch
import app.binding.LayoutBinding as BenefitsBinding
import app.listing.ActionClickListener as ExpandClickListener
import logging.TaggedLogger as Logger
import app.resources5.MediaUrlProvider as MediaUrl
import media.UserIdentityProvider
import app.ping.SettingsManager
import acceptoffer.ActivityActionConsumer as GooglePlayServiceAvailability
import checkout.callbacks.PriceFormatter.formatPrice as formatItemPrice
import app.ui.binding2.LayoutBinding
import app.itemdetail.ItemDetail as ItemPropertyRow
import app.resources10.AdEligibility as AdManager
import res.R
import reviews.RecentReviewsSection
import com.peldarex.android.ui.item.fragment.recentreviews.RecentReviewsViewModel as ReviewsViewModel
import db.disposeWith
import app.error.ui.HandlerRegistry
import app.activity.flow.ActivityFlow as PeldarexSettings
import app.dispatch.ShippingAddressService
import app.discover.ViewTouchListener
import app.compat.SchedulerProvider
import app.compat.ViewUtils.formatCurrency as formatPrice
import app.compat.isTablet
import app.compat.orFalse
import app.compat.orTrue
import app.compat.orZero
import app.compat.show as showView
import app.ui.binding.MultiLayoutBinding
import app.compat.setVisibleOrGone
import widgets.SellerWidget

/** Fragment used to present a Detail View for an [Item]. */
@AndroidEntryPoint
class ItemDescriptionFragment : Hilt_ItemDescriptionFragment(),
  AdRequestResult, View.OnClickListener, View.OnTouchListener, OnMapReadyCallback, BannerAdHost {

  /**
   * Built by hand in onCreateView from view lookups and null before that, which is why every use
   * goes through binding?.let and silently does nothing when no view exists.
   */
  var binding: ItemDetailsBinding? = null

  /**
   * Set only when onCreateView finds the host activity alive; clearAdView reads the shown ad out
   * of its secondChild.
   */
  var mixedAdBinding: MultiLayoutBinding? = null

  /**
   * Container handed over by attachView; onPause and refresh clear it, and onResume reattaches ads
   * only while it is non-null.
   */
  var adContainerLayout: FrameLayout? = null

  /**
   * Created in onViewCreated around binding.adContainer, so attachView or onResume calls before
   * that do nothing through the safe calls; set to null in onDestroy.
   */
  var adController: CallbackDispatcher2? = null

  /**
   * Set in onAttach from the host context; bindItem also casts it to ShpItemActivity, so any other
   * host type implementing the interface would fail with ClassCastException there.
   */
  var itemFragmentsHolder: ShpItemFragmentsHolder? = null
  /**
   * Filled by onMapReady; bindItem moves the camera only once this is set.
   */
  var googleMap: GoogleMap? = null
  /**
   * Last item position from bindItem; onMapReady falls back to a fixed coordinate while this is
   * still null, so whichever of the two runs second leaves the camera on the item.
   */
  var itemLatLng: LatLng? = null
  var dontWantAdsClickListener: DontWantAdsClickListener? = null
  /**
   * Written to and read back from the saved state under "inline_impression_recorded", so the value
   * survives recreation.
   */
  var inlineImpressionRecorded = false
  var pendingFlag = false

  var sellerWidget: SellerWidget? = null

  /**
   * Built in onCreateView on the recent reviews container inside the profile widget.
   */
  var mediaController: RecentReviewsSection? = null

  /**
   * Wraps the benefits layout; bindItem uses it to toggle each benefit row and its divider.
   */
  var deliveryOptionsHolder: TransactionalBenefitsView? = null

  var dfpAdView: DFPAdView? = null

  /**
   * Built in onCreateView on the benefits layout; bindItem copies the item's business badges into
   * its adapter.
   */
  var businessBadgesAdapter: BusinessBadgesSection? = null

  @Inject
  lateinit var sessionHelper: HandlerRegistry
  @Inject
  lateinit var utilsHelper: SchedulerProvider
  @Inject
  lateinit var i7Helper: ShippingAddressService
  @Inject
  lateinit var locationManager: LocationProvider
  @Inject
  lateinit var userIdentityProvider: UserIdentityProvider
  @Inject
  lateinit var iconLoader: ResourceHelper
  @Inject
  lateinit var featureFlags: FeatureFlags
  @Inject
  lateinit var mediaUrl: MediaUrl
  @Inject
  lateinit var googlePlayServiceAvailability: GooglePlayServiceAvailability
  @Inject
  lateinit var adManager: AdManager
  @Inject
  lateinit var peldarexSettings: PeldarexSettings
  @Inject
  lateinit var pingSettings: SettingsManager
  @Inject
  lateinit var cacheAdsProvider: AdPrefetchCache
  @Inject
  lateinit var itemConditionRepository: AvailableConditionRepository

  /**
   * activityViewModels scopes these to the host activity, so other fragments of the same activity
   * share the same instances and data.
   */
  val itemViewModel: ItemDetailViewModel by activityViewModels()

  private val categoryViewModel: CategoryViewModel by activityViewModels()

  val reviewsViewModel: ReviewsViewModel by activityViewModels()

  private val itemSharedViewModel: ItemViewModel by activityViewModels()

  private val dealViewModel: DeliveryStateViewModel by activityViewModels()

  /**
   * The tag reads shp_ItemDescriptionFragment; in this class only onTouch logs through it.
   */
  internal val logger = Logger("shp_" + "ItemDescriptionFragment")

  /**
   * Default to empty objects so code can run before onCreate replaces them from arguments or saved
   * state.
   */
  var item: Item = Item()

  var user: User = User()
  var shubiLeadProps: ShubiProps =
    ShubiProps()

  /**
   * Disposed in onDestroy; once disposed, a CompositeDisposable immediately disposes anything
   * added to it later.
   */
  val disposables = CompositeDisposable()

  private val dealStateTextMapper = ResourceHelper(4)

  /**
   * Registered on the host activity's scroll view in onCreateView.
   */
  private val scrollChangeListener = ItemDescriptionScrollListener(this)

  /**
   * registerForActivityResult must be called before the fragment is created, which is why both
   * launchers are field initializers; each passes its result to an ActivityResultHandler built
   * with this fragment and its own index.
   */
  val itemActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
    ActivityResultHandler(this, 0))

  private val mapActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
    ActivityResultHandler(this, 1))

  private val subscriptionHandler = AdFreeSubscriptionHandler(this)

  private val fragmentHandler = FragmentHandler(this, 1)

  /**
   * Returns false only when an activity is attached and is neither finishing nor destroyed; a
   * missing activity, or a null flag mapped to true by orTrue, gives true. onStart loads ads only
   * on a false result.
   */
  fun isActivityAlive(): Boolean {
    if (activity != null) {
      if (!activity?.isFinishing.orTrue()) {
        if (!activity?.isDestroyed.orTrue()) {
          return false
        }
      }
    }
    return true
  }

  fun clearAdView() {
    // Needs mixedAdBinding from onCreateView; it treats secondChild as a LinearLayout whose first
    // child is the ad, and does nothing when that container has no children.
    mixedAdBinding?.let { adBinding ->
      val adView = (adBinding.secondChild as LinearLayout).getChildAt(0)
      if (adView != null) {
        (mixedAdBinding?.secondChild as LinearLayout?)?.removeView(adView)
        // The ad is removed from its parent first and then torn down by the call for its type: the
        // wrapper destroys the AdManagerAdView that is the first child of its FrameLayout, a
        // native ad view destroys itself, and DFPAdView uses destroyAd.
        when (adView) {
          is DfpBannerAdViewWrapper -> {
            val bannerView = (adView.binding.child as FrameLayout).getChildAt(0)
            if (bannerView is AdManagerAdView) {
              bannerView.destroy()
            }
          }
          is NativeAdView -> adView.destroy()
          is DFPAdView -> adView.destroyAd()
        }
      }
    }
  }

  /**
   * A null item leaves everything untouched. Otherwise it stores item and user, then sets or
   * toggles each section from the current values rather than creating views, so calling it again
   * on the same views updates them in place.
   */
  fun bindItem(user: User, item: Item?) {
    if (item != null) {
      this.item = item
      this.user = user
      val latitude: Double = item.latitude
      val longitude: Double = this.item.longitude
      // Zoom level 14 with a 100 ms animation; the camera moves only when the map is already
      // ready, and otherwise onMapReady picks up itemLatLng.
      val latLng = LatLng(latitude, longitude)
      itemLatLng = latLng
      googleMap?.animateCamera(
          CameraUpdateFactory.newLatLngZoom(latLng, 14f),
          100,
          null
      )
      binding?.let {
        itemFragmentsHolder?.enableView(it.itemDescriptionMapClickview)
      }
      // The price string is built once up front, with the FREE string passed to the formatter; it
      // is applied further down only when the price is not -1.0.
      val priceStr = formatItemPrice(requireContext(), this.item, this.item.price, resources.getString(R.string.FREE))
      val locality: String = this.item.locality.run {
        if (length == 0) "" else this
      }

      // component1 of User is compared with the buyer and seller ids, and both sides must be
      // non-empty, so an empty buyer id and an empty user id never count as a match.
      val currentUserId = this.user.component1()
      val isBuyer =
        !TextUtils.isEmpty(this.item.userBuyer.id) && !TextUtils.isEmpty(currentUserId) &&
            this.item.userBuyer.id == currentUserId

      // The status block is handled only when the current user is the buyer or the seller; for
      // anyone else buyNowStatusView keeps the visibility the layout gave it.
      if (isBuyer ||
        !TextUtils.isEmpty(this.item.userSeller.id) && !TextUtils.isEmpty(currentUserId) &&
        this.item.userSeller.id == currentUserId
      ) {
        val soldItem = this.item
        // Status shows only for a sold item whose deal state is set and is none of the four
        // cancellation states, FULL_REFUND or NONE; any other sold or unsold item hides
        // buyNowStatusView.
        if (soldItem.itemSold &&
          soldItem.dealState != null &&
          DealState.CANCELLED_ADMIN != soldItem.dealState &&
          DealState.CANCELLED_BUYER != soldItem.dealState &&
          DealState.CANCELLED_SELLER != soldItem.dealState &&
          DealState.CANCELLED_PELDAREX != soldItem.dealState &&
          DealState.FULL_REFUND != soldItem.dealState &&
          DealState.NONE != soldItem.dealState
        ) {
          val dealState = soldItem.dealState
          binding?.let {
            it.buyNowStatusView.visibility = View.VISIBLE
          }
          binding?.let {
            // Tapping the status runs the buyNowStatusView branch of onClick.
            it.buyNowStatusView.setOnClickListener(this)
          }
          val soldOrBoughtString = if (isBuyer) {
            R.string.you_bought_this_item_on
          } else {
            R.string.you_sold_this_item_on
          }
          binding?.let {
            // Without a sale date the date line is set to empty text instead of a half-filled
            // format string.
            it.deliveryStatePurchaseDate.text = soldItem.dateSold?.let { date ->
              getString(soldOrBoughtString).format(formatLongDate(date))
            } ?: ""
          }
          binding?.let {
            it.deliveryState.setViewModel(this, dealViewModel)
          }
          // The mapped step goes to the shared deal view model that the deliveryState view was
          // attached to just above.
          dealViewModel.updateStatus(DealStepMapper.toStep(dealState))
          // The other party: the seller when the current user bought, otherwise the buyer; its
          // name fills the cancellation texts.
          val otherPersonName = (if (isBuyer) soldItem.userSeller else soldItem.userBuyer).name
          val resources = resources
          val state: DealState = dealState ?: DealState.NONE
          // Picks a text by state and side. For example, PENDING_SHIPPING gives the buyer text to
          // a buyer and the seller text to a seller, and CANCELLED_SELLER reads as cancelled by
          // you for the seller but names the seller for the buyer. As an expression without else,
          // the when must cover every DealState, so a new state needs a branch here.
          val statusText: String = when (state) {
            DealState.PENDING_SHIPPING -> resources.getString(
                if (isBuyer) DealR.string.buynow_state_pending_shipping_buyer else DealR.string.buynow_state_pending_shipping_seller
            )
            DealState.IN_TRANSIT -> resources.getString(
                if (isBuyer) DealR.string.buynow_state_in_transit_buyer else DealR.string.buynow_state_in_transit_seller
            )
            DealState.RECEIVED_USER, DealState.RECEIVED_AUTOMATED -> resources.getString(
                if (isBuyer) DealR.string.buynow_state_item_received else DealR.string.buynow_state_item_deliveredd
            )
            DealState.AS_EXPECTED, DealState.FULL_REFUND, DealState.PARTIAL_REFUND ->
              resources.getString(DealR.string.buynow_state_ready_for_review)
            DealState.REVIEWED -> resources.getString(DealR.string.buynow_state_deal_complete)
            DealState.CANCELLED_SELLER -> if (isBuyer) {
              resources.getString(DealR.string.buynow_state_cancelled_by_other_part, otherPersonName)
            } else {
              resources.getString(DealR.string.buynow_state_cancelled_by_you)
            }
            DealState.CANCELLED_BUYER -> if (isBuyer) {
              resources.getString(DealR.string.buynow_state_cancelled_by_you)
            } else {
              resources.getString(DealR.string.buynow_state_cancelled_by_other_part, otherPersonName)
            }
            DealState.CANCELLED_PELDAREX, DealState.CANCELLED_ADMIN ->
              resources.getString(DealR.string.buynow_state_cancelled_by_peldarex)
            DealState.DISPUTE_USER -> resources.getString(DealR.string.buynow_state_issue_reported)
            DealState.DISPUTE_SUPPORT -> resources.getString(DealR.string.buynow_state_case_opened)
            DealState.UNKNOWN, DealState.NONE, DealState.LEGACY ->
              resources.getString(DealR.string.buynow_state_unknown)
          }
          binding?.let {
            // The chosen state text is inserted into the buy_now_status format string.
            it.deliveryStatus.text =
                getString(R.string.buy_now_status).format(statusText)
          }
        } else {
          binding?.let {
            it.buyNowStatusView.visibility = View.GONE
          }
        }
      }

      val categoryModel = categoryViewModel
      val detailsItem = this.item
      // Clearing first drops the categories of any earlier item before the property rows are
      // merged and the first category is fetched.
      categoryModel.categoriesLiveData.value = emptyList()
      // Null properties give a null list, which is passed on to mergeCategories unchanged.
      val rows = detailsItem.properties?.map { details ->
        ItemPropertyRow(details.labelDisplay, details.valueDisplay)
      }
      categoryModel.mergeCategories(rows)
      val firstCategory = detailsItem.firstCategory ?: ""
      // The fetch runs in the view model's scope, so it is tied to the view model rather than to
      // this fragment or its view.
      categoryModel.viewModelScope.launch { CategoryFetchCoroutine(categoryModel, firstCategory, detailsItem).fetch() }

      binding?.let {
        it.detailItemDescription.setTextSelectable()
      }
      // The original price is shown struck through; the flag is OR-ed in so existing paint flags
      // are kept.
      if (this.item.isOriginalPriceAvailable) {
        val originalPriceStr =
            formatItemPrice(requireContext(), this.item, this.item.originalPrice, null)
        binding?.let {
          it.detailItemOriginalPrice.visibility = View.VISIBLE
        }
        binding?.let {
          it.detailItemOriginalPrice.text = originalPriceStr
        }
        binding?.let {
          it.detailItemOriginalPrice.paintFlags = it.detailItemOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
      } else {
        binding?.let {
          it.detailItemOriginalPrice.visibility = View.GONE
        }
      }
      // A price of exactly -1.0 leaves the price text as it was before this call.
      if (this.item.price != -1.0) {
        binding?.let {
          it.detailItemPrice.text = priceStr
        }
      }
      binding?.let {
        it.detailItemLocality.text = locality
      }
      binding?.let {
        it.detailItemTitle.text = this.item.title
      }
      binding?.let {
        it.detailItemDescription.setText(this.item.description)
      }
      // For car dealer sellers, a StaticLayout measures the description at the full screen width,
      // or half of it on tablets: 1080 px gives 1080, and a 2048 px tablet gives 1024. With more
      // than three lines, firstView and thirdView are shown and secondView hidden; three or fewer
      // leave them unchanged.
      if (this.item.userSeller.isCarDealer) {
        binding?.let {
          val descriptionView = it.detailItemDescription
          val width = if (descriptionView.context.isTablet()) {
            descriptionView.resources.displayMetrics.widthPixels.toFloat() / 2
          } else {
            descriptionView.resources.displayMetrics.widthPixels.toFloat()
          }
          val fullText = descriptionView.text
          val descriptionViews = descriptionView.binding

          val staticLayout = StaticLayout.Builder.obtain(
              fullText,
              0,
              fullText.length,
              (descriptionViews.thirdView as TextView).paint,
              width.toInt()
          )
              .setAlignment(Layout.Alignment.ALIGN_NORMAL)
              .setLineSpacing(0f, 1f)
              .setIncludePad(true)
              .build()
          if (staticLayout.lineCount > 3) {
            (descriptionViews.firstView as TextView).visibility = View.VISIBLE
            (descriptionViews.thirdView as TextView).visibility = View.VISIBLE
            (descriptionViews.secondView as TextView).visibility = View.GONE
          }
        }
      }
      // Links in the description are switched on only when the item allows URLs.
      if (this.item.allowUrls) {
        binding?.let {
          it.detailItemDescription.setLinksEnabled()
        }
      }
      // Both casts assume the holder is ShpItemActivity: the activity refreshes its buttons, and
      // its buy-now helper, when present, gets the new item.
      itemFragmentsHolder?.let {
        (it as ShpItemActivity).updateButtons()
      }
      itemFragmentsHolder?.let {
        (it as ShpItemActivity).buyNowHelper?.item = this.item
      }
      val fivePointItem = this.item
      binding?.let {
        // Seller five-point availability takes precedence; the purchase row shows only when the
        // seller lacks it and the purchase URL is non-empty.
        if (fivePointItem.userSeller.fivePointAvailable) {
          it.carDealerFivePoints.setVisibleOrGone(true)
          it.checkPriviRa.setVisibleOrGone(true)
          it.checkPriviRaHolder.setVisibleOrGone(true)
        } else if (fivePointItem.fivePointPurchaseUrl.length > 0) {
          it.carDealerFivePoints.setVisibleOrGone(true)
          it.buyFullCheck.setVisibleOrGone(true)
          it.buyFullCheckHolder.setVisibleOrGone(true)
        }
      }
      // Rebinding runs the delivery section setup again, so an item that is now sold or not
      // deliverable gets it hidden.
      bindDeliveryExpandable()
      // Badges are copied into a new ArrayList and the whole adapter is refreshed; a null badge
      // list leaves the previous badges shown.
      businessBadgesAdapter?.let { section ->
        this.item.businessBadges?.let { badges ->
          val adapter = section.adapter
          adapter.badges = ArrayList(badges)
          adapter.notifyDataSetChanged()
        }
      }
      deliveryOptionsHolder?.let { holder ->
        val benefitsItem = this.item
        val sellerId = this.user.component1()
        // Same id rule as the buyer check above: both ids must be non-empty and equal.
        val isSeller =
          !TextUtils.isEmpty(benefitsItem.userSeller.id) && !TextUtils.isEmpty(sellerId) &&
              benefitsItem.userSeller.id == sellerId

        // Null payment options or a null buyNow flag count as false, which hides all four benefit
        // rows; the benefits container itself is not touched in that case.
        val buyNowAvailable = benefitsItem.paymentOptions?.buyNow.orFalse()
        val buyerProtection = holder.buyerProtection
        val securePayments = holder.securePayments
        val delivery = holder.delivery
        val haveItDelivered = holder.haveItDelivered

        if (!buyNowAvailable) {
          haveItDelivered.visibility = View.GONE
          delivery.visibility = View.GONE
          securePayments.visibility = View.GONE
          buyerProtection.visibility = View.GONE
        } else {
          val costStr = benefitsItem.parcel?.shippingPrice?.let { shippingPrice ->
            formatPrice(benefitsItem.currency, shippingPrice)
          }
          // A missing parcel or shipping price hides both price rows below.
          val shippingPrice = benefitsItem.parcel?.shippingPrice

          val deliveryDivider = holder.deliveryDivider
          // The delivery row is for the seller and the have-it-delivered row for everyone else,
          // and each appears only when a shipping price exists.
          if (shippingPrice != null && costStr != null && isSeller) {
            delivery.visibility = View.VISIBLE
            deliveryDivider.visibility = View.VISIBLE
            val deliveryPrice = holder.deliveryPrice
            // compareTo ignores scale, so a zero price ("0" or "0.00") shows the "Included" text,
            // and any other price shows the formatted cost.
            if (BigDecimal(shippingPrice).compareTo(BigDecimal.ZERO) == 0) {
              deliveryPrice.text = deliveryPrice.context.getString(R.string.Included)
            } else {
              deliveryPrice.text = costStr
            }
          } else {
            delivery.visibility = View.GONE
            deliveryDivider.visibility = View.GONE
          }

          // Secure payments and buyer protection need a parcel and a viewer who is not the seller.
          val showSecurePayments = benefitsItem.parcel != null && !isSeller
          securePayments.setVisibleOrGone(showSecurePayments)
          holder.securePaymentsDivider.setVisibleOrGone(showSecurePayments)

          val showBuyerProtection = benefitsItem.parcel != null && !isSeller
          buyerProtection.setVisibleOrGone(showBuyerProtection)

          // We want to debounce those clicks, so the action is not triggered more than once
          val buyerProtectionIcon = holder.buyerProtectionIcon
          val iconOwner = buyerProtectionIcon.context as? LifecycleOwner
          // throttleFirst lets the first click through and drops further ones for 2000 ms;
          // disposeWith receives the icon's context as owner, or null when that context is not a
          // LifecycleOwner.
          buyerProtectionIcon.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
              .subscribe(BenefitClickConsumer(buyerProtectionIcon, 0))
              .disposeWith(iconOwner)
          holder.buyerProtectionDivider.setVisibleOrGone(showBuyerProtection)

          val haveItDeliveredDivider = holder.haveItDeliveredDivider
          // Example: a buyer whose parcel has shipping price 0.00 sees have-it-delivered marked
          // Included, plus secure payments and buyer protection, while the delivery row stays
          // gone.
          if (shippingPrice != null && costStr != null && !isSeller) {
            haveItDelivered.visibility = View.VISIBLE
            val haveItDeliveredPrice = holder.haveItDeliveredPrice
            if (BigDecimal(shippingPrice).compareTo(BigDecimal.ZERO) == 0) {
              haveItDeliveredPrice.text = haveItDeliveredPrice.context.getString(R.string.Included)
            } else {
              haveItDeliveredPrice.text = costStr
            }
            haveItDeliveredDivider.visibility = View.VISIBLE
          } else {
            haveItDelivered.visibility = View.GONE
            haveItDeliveredDivider.visibility = View.GONE
          }

          // The container shows when at least one row ended up visible, so a seller with no
          // shipping price sees no benefits box.
          holder.benefitsContainer.setVisibleOrGone(
              haveItDelivered.visibility == View.VISIBLE ||
                  buyerProtection.visibility == View.VISIBLE ||
                  securePayments.visibility == View.VISIBLE ||
                  delivery.visibility == View.VISIBLE
          )
        }
      }

      val condition = this.item.condition
      if (TextUtils.isEmpty(condition)) {
        binding?.let {
          it.itemCondition.visibility = View.GONE
        }
      } else {
        // A non-empty condition is resolved by ConditionLabelUpdater in the fragment's
        // lifecycleScope, which cancels the work when the fragment is destroyed.
        lifecycleScope.launch { ConditionLabelUpdater(this@ItemDescriptionFragment, condition).updateLabel() }
      }
      val detailViewModel = itemViewModel
      // Publishes user and item to the activity-scoped view model; the cast assumes the repository
      // exposes a MutableLiveData, and assigning value must happen on the main thread.
      detailViewModel.user = this.user
      (detailViewModel.repository.userLiveData as MutableLiveData<Item>).value = this.item
    }
  }

  /**
   * Called from bindItem and again near the end of onCreateView. It shows the section, resets it
   * to its collapsed height when one was recorded (above -1), sets the title's start and end
   * icons, installs the expand listener, and finally hides the section for sold items or items
   * without delivery.
   */
  fun bindDeliveryExpandable() {
    binding?.let {
      val expandable = it.itemDeliveryProvidersLayout.rootLayout as ExpandableLayout
      expandable.visibility = View.VISIBLE
      if (expandable.collapsedHeight > -1) {
        expandable.layoutParams.height = expandable.collapsedHeight
        expandable.requestLayout()
      }

      binding?.let { deliveryBinding ->
        (deliveryBinding.itemDeliveryProvidersLayout.firstChild as StateTextView).setStartIcon(
            ContextCompat.getDrawable(requireActivity(), R.drawable.ic_delivery)
        )
      }

      binding?.let { deliveryBinding ->
        (deliveryBinding.itemDeliveryProvidersLayout.firstChild as StateTextView).setEndIcon(
            ContextCompat.getDrawable(requireActivity(), R.drawable.ic_arrow_down)
        )
      }

      expandable.setOnClickListener(ExpandClickListener(10, expandable, this))

      // The section was made visible above, so this check alone decides its final visibility on
      // every call.
      if (item.itemSold || !item.deliveryAllowed) {
        expandable.setVisibleOrGone(false)
      }
    }
  }

  /**
   * Takes the last known location and shifts latitude and longitude each by a random amount in [0,
   * 0.1) degrees with a random sign, then builds a copy rounded to two decimals. A null last
   * location skips every step.
   */
  fun obfuscateLocation() {
    val realLocation = locationManager.lastLocation

    val location: Location? = realLocation?.run {
      val latitude = latitude
      val longitude = longitude

      // nextDouble lies in [0, 1), so dividing by 10 gives [0, 0.1); a second draw at or above 0.5
      // makes the offset negative. Draws of 0.42 and 0.7 give -0.042.
      val randLatitude = SecureRandom().nextDouble() / 10f * if (SecureRandom().nextDouble() >= 0.5) -1 else 1
      val randLongitude = SecureRandom().nextDouble() / 10f * if (SecureRandom().nextDouble() >= 0.5) -1 else 1

      val location = Location(this.provider)

      location.latitude = randLatitude + latitude
      location.longitude = randLongitude + longitude

      location
    }

    location?.let {
      val roundedLocation = Location(it)
      roundedLocation.longitude =
          DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).format(roundedLocation.longitude).toDouble()
      roundedLocation.latitude =
          DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).format(roundedLocation.latitude).toDouble()
    }
  }

  /**
   * Ad container callback: the ad is placed at once only while resumed; otherwise the layout is
   * kept for onResume to attach.
   */
  override fun attachView(layout: FrameLayout) {
    adContainerLayout = layout
    if (isResumed) {
      adController?.setAdView(adContainerLayout)
      adController?.let { c ->
        (c.target as ViewGroup).showView()
      }
    }
  }

  override fun detachView() {}

  /**
   * Forwards the ad refresh to the host, which must be a ShpItemActivity or the cast throws.
   */
  override fun onAdRefresh() {
    (getRequireFragmentActivity() as ShpItemActivity).onAdRefresh()
  }

  /**
   * Drops the stored container and clears the ad container views; the controller is told to remove
   * and clear its views only while the fragment is resumed.
   */
  override fun refresh() {
    adContainerLayout = null
    binding?.let {
      it.adContainer.removeAllViews()
    }
    if (adController != null && isResumed) {
      adController?.removeAdView()
      adController?.clearViews()
    }
  }

  override fun getRequireFragmentActivity(): FragmentActivity {
    return requireActivity()
  }

  /**
   * The host must implement ShpItemFragmentsHolder; any other context fails with
   * ClassCastException right at attach.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is ShpItemFragmentsHolder) {
      itemFragmentsHolder = context
    } else {
      throw ClassCastException("$context must implement ShpItemFragmentsHolder")
    }
  }

  /**
   * The map click view opens the map activity with the item as extra, but only when the Play
   * services check passes; the status view sets goToChatFromCta on the activity before calling
   * onMakeOfferClicked.
   */
  override fun onClick(v: View) {
    val id = v.id
    if (id == R.id.item_description_map_clickview) {
      if (googlePlayServiceAvailability.checkPlayServices(getRequireFragmentActivity())) {
        val intent = Intent(requireContext(), PeldarexMapViewActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("EXTRA_ITEM", item)
        startActivity(intent)
      }
    } else if (id == R.id.buyNowStatusView && activity is ShpItemActivity) {
      val itemActivity = requireActivity() as ShpItemActivity
      itemActivity.goToChatFromCta = true
      itemActivity.onMakeOfferClicked()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Keeps the soft keyboard hidden whenever the host window gains input focus.
    requireActivity().window
        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    // A first launch reads item, user and lead props from the arguments; a recreation reads them
    // from the saved bundle under the keys onSaveInstanceState writes. Missing values become empty
    // objects, and inlineImpressionRecorded is restored only from saved state.
    if (savedInstanceState == null) {
      item = arguments?.let { BundleCompat.getParcelable(it, "arg_item", Item::class.java) } ?: Item()

      user = arguments?.let { BundleCompat.getParcelable(it, "arg_user", User::class.java) } ?: User()
      shubiLeadProps = arguments?.let {
        BundleCompat.getParcelable(it, "arg_shubi_lead_props", ShubiProps::class.java)
      } ?: ShubiProps()
    } else {
      item = BundleCompat.getParcelable(savedInstanceState, "arg_item", Item::class.java) ?: Item()

      user = BundleCompat.getParcelable(savedInstanceState, "arg_user", User::class.java) ?: User()
      shubiLeadProps = BundleCompat.getParcelable(savedInstanceState, "arg_shubi_lead_props", ShubiProps::class.java)
          ?: ShubiProps()

      inlineImpressionRecorded = savedInstanceState.getBoolean(
          "inline_impression_recorded",
          false
      )
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

    // Local helper that throws with the resource name of the missing id; its Nothing type lets it
    // sit on the right of ?: for any view type.
    fun missingView(parent: View, id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))

    val view = inflater
        .inflate(
            R.layout.item_description_fragment,
            container,
            false
        )

    // Each required child is looked up by id; lookups whose result is discarded still make
    // inflation fail if the layout lacks that view.
    val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adContainer)
        ?: missingView(view, R.id.adContainer)
    val buyFullCheck = ViewBindings.findChildViewById<TextView>(view, R.id.buyFullCheck)
        ?: missingView(view, R.id.buyFullCheck)
    val buyFullCheckHolder = ViewBindings.findChildViewById<LinearLayout>(view, R.id.buyFullCheckHolder)
        ?: missingView(view, R.id.buyFullCheckHolder)
    val buyNowStatusView = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.buyNowStatusView)
        ?: missingView(view, R.id.buyNowStatusView)
    val carDealerFivePoints = ViewBindings.findChildViewById<LinearLayout>(view, R.id.carDealerFivePoints)
        ?: missingView(view, R.id.carDealerFivePoints)
    val checkPriviRa = ViewBindings.findChildViewById<TextView>(view, R.id.checkPriviRa)
        ?: missingView(view, R.id.checkPriviRa)
    val checkPriviRaHolder = ViewBindings.findChildViewById<LinearLayout>(view, R.id.checkPriviRaHolder)
        ?: missingView(view, R.id.checkPriviRaHolder)
    val deliveryPillView = ViewBindings.findChildViewById<PillView>(view, R.id.deliveryPillView)
        ?: missingView(view, R.id.deliveryPillView)
    val deliveryState = ViewBindings.findChildViewById<DeliveryStateView>(view, R.id.deliveryState)
        ?: missingView(view, R.id.deliveryState)
    val deliveryStatePurchaseDate = ViewBindings.findChildViewById<TextView>(view, R.id.deliveryStatePurchaseDate)
        ?: missingView(view, R.id.deliveryStatePurchaseDate)
    val deliveryStatus = ViewBindings.findChildViewById<TextView>(view, R.id.deliveryStatus)
        ?: missingView(view, R.id.deliveryStatus)
    val description = ViewBindings.findChildViewById<ViewExtendedDescription>(view, R.id.detail_item_description)
        ?: missingView(view, R.id.detail_item_description)
    ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.detail_item_description_fields)
        ?: missingView(view, R.id.detail_item_description_fields)
    // The root must be a LinearLayout; it is passed twice into ItemDetailsBinding.
    val root = view as LinearLayout
    val locality = ViewBindings.findChildViewById<TextView>(view, R.id.detail_item_locality)
        ?: missingView(view, R.id.detail_item_locality)
    val aboveMapHolder = ViewBindings.findChildViewById<FrameLayout>(view, R.id.detail_item_mixed_ad_above_map_holder)
        ?: missingView(view, R.id.detail_item_mixed_ad_above_map_holder)
    val belowMapHolder = ViewBindings.findChildViewById<FrameLayout>(view, R.id.detail_item_mixed_ad_below_map_holder)
        ?: missingView(view, R.id.detail_item_mixed_ad_below_map_holder)
    val originalPrice = ViewBindings.findChildViewById<TextView>(view, R.id.detail_item_original_price)
        ?: missingView(view, R.id.detail_item_original_price)
    val price = ViewBindings.findChildViewById<TextView>(view, R.id.detail_item_price)
        ?: missingView(view, R.id.detail_item_price)
    ViewBindings.findChildViewById<FlexboxLayout>(view, R.id.detail_item_price_holder)
        ?: missingView(view, R.id.detail_item_price_holder)
    val title = ViewBindings.findChildViewById<TextView>(view, R.id.detail_item_title)
        ?: missingView(view, R.id.detail_item_title)
    val condition = ViewBindings.findChildViewById<TextView>(view, R.id.item_condition)
        ?: missingView(view, R.id.item_condition)

    val deliveryProvidersView = ViewBindings.findChildViewById<View>(view, R.id.itemDeliveryProvidersLayout)
        ?: missingView(view, R.id.itemDeliveryProvidersLayout)
    ViewBindings.findChildViewById<TextView>(deliveryProvidersView, R.id.deliveryNoteText)
        ?: missingView(deliveryProvidersView, R.id.deliveryNoteText)
    ViewBindings.findChildViewById<TextView>(deliveryProvidersView, R.id.deliveryNoteTitle)
        ?: missingView(deliveryProvidersView, R.id.deliveryNoteTitle)
    val deliveryProvidersLayout = deliveryProvidersView as ExpandableLayout
    val deliveryRecyclerView = ViewBindings.findChildViewById<RecyclerView>(deliveryProvidersView, R.id.deliveryRecyclerView)
        ?: missingView(deliveryProvidersView, R.id.deliveryRecyclerView)
    val deliveryTitle = ViewBindings.findChildViewById<StateTextView>(deliveryProvidersView, R.id.deliveryTitle)
        ?: missingView(deliveryProvidersView, R.id.deliveryTitle)
    val deliveryTitleProgressBar =
      ViewBindings.findChildViewById<ProgressBar>(deliveryProvidersView, R.id.deliveryTitleProgressBar)
          ?: missingView(deliveryProvidersView, R.id.deliveryTitleProgressBar)
    // The delivery providers views are wrapped in a binding whose root is the ExpandableLayout
    // that bindDeliveryExpandable later configures.
    val deliveryProvidersBinding =
      MultiLayoutBinding(deliveryProvidersLayout, deliveryRecyclerView, deliveryTitle, deliveryTitleProgressBar, 12)

    val mapClickview = ViewBindings.findChildViewById<View>(view, R.id.item_description_map_clickview)
        ?: missingView(view, R.id.item_description_map_clickview)
    ViewBindings.findChildViewById<LinearLayout>(view, R.id.item_description_map_holder)
        ?: missingView(view, R.id.item_description_map_holder)

    val benefitsView = ViewBindings.findChildViewById<View>(view, R.id.itemDescriptionTransactionalBenefits)
        ?: missingView(view, R.id.itemDescriptionTransactionalBenefits)
    ViewBindings.findChildViewById<RecyclerView>(benefitsView, R.id.businessBadgesRecyclerView)
        ?: missingView(benefitsView, R.id.businessBadgesRecyclerView)
    ViewBindings.findChildViewById<LinearLayout>(benefitsView, R.id.itemBenefitBuyerProtection)
        ?: missingView(benefitsView, R.id.itemBenefitBuyerProtection)
    val buyerProtectionDivider = ViewBindings.findChildViewById<View>(benefitsView, R.id.itemBenefitBuyerProtectionDivider)
        ?: missingView(benefitsView, R.id.itemBenefitBuyerProtectionDivider)
    ViewBindings.findChildViewById<ImageButton>(benefitsView, R.id.itemBenefitBuyerProtectionIcon)
        ?: missingView(benefitsView, R.id.itemBenefitBuyerProtectionIcon)
    ViewBindings.findChildViewById<LinearLayout>(benefitsView, R.id.itemBenefitDelivery)
        ?: missingView(benefitsView, R.id.itemBenefitDelivery)
    val deliveryDivider = ViewBindings.findChildViewById<View>(benefitsView, R.id.itemBenefitDeliveryDivider)
        ?: missingView(benefitsView, R.id.itemBenefitDeliveryDivider)
    ViewBindings.findChildViewById<TextView>(benefitsView, R.id.itemBenefitDeliveryPrice)
        ?: missingView(benefitsView, R.id.itemBenefitDeliveryPrice)
    ViewBindings.findChildViewById<LinearLayout>(benefitsView, R.id.itemBenefitHaveItDelivered)
        ?: missingView(benefitsView, R.id.itemBenefitHaveItDelivered)
    val haveItDeliveredDivider = ViewBindings.findChildViewById<View>(benefitsView, R.id.itemBenefitHaveItDeliveredDivider)
        ?: missingView(benefitsView, R.id.itemBenefitHaveItDeliveredDivider)
    ViewBindings.findChildViewById<TextView>(benefitsView, R.id.itemBenefitHaveItDeliveredPrice)
        ?: missingView(benefitsView, R.id.itemBenefitHaveItDeliveredPrice)
    ViewBindings.findChildViewById<LinearLayout>(benefitsView, R.id.itemBenefitSecurePayments)
        ?: missingView(benefitsView, R.id.itemBenefitSecurePayments)
    val securePaymentsDivider = ViewBindings.findChildViewById<View>(benefitsView, R.id.itemBenefitSecurePaymentsDivider)
        ?: missingView(benefitsView, R.id.itemBenefitSecurePaymentsDivider)
    ViewBindings.findChildViewById<TextView>(benefitsView, R.id.title)
        ?: missingView(benefitsView, R.id.title)
    // The benefits root is shared by this binding, the badges section and the benefits view
    // created further down.
    val benefitsRoot = benefitsView as LinearLayout
    val benefitsBinding = BenefitsBinding(
        benefitsRoot,
        buyerProtectionDivider,
        deliveryDivider,
        haveItDeliveredDivider,
        securePaymentsDivider,
        20
    )

    val dividerBottom = ViewBindings.findChildViewById<View>(view, R.id.itemDetailsDividerBottom)
        ?: missingView(view, R.id.itemDetailsDividerBottom)
    val dividerTop = ViewBindings.findChildViewById<View>(view, R.id.itemDetailsDividerTop)
        ?: missingView(view, R.id.itemDetailsDividerTop)
    val itemDetailsView = ViewBindings.findChildViewById<ItemDetailsView>(view, R.id.item_details_view)
        ?: missingView(view, R.id.item_details_view)
    ViewBindings.findChildViewById<LinearLayout>(view, R.id.mapContainer)
        ?: missingView(view, R.id.mapContainer)
    val saleLabelContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.saleLabelContainer)
        ?: missingView(view, R.id.saleLabelContainer)
    ViewBindings.findChildViewById<TextView>(view, R.id.seeDetails)
        ?: missingView(view, R.id.seeDetails)
    val itemDetailsMoreView = ViewBindings.findChildViewById<View>(view, R.id.viewItemDetailsMore)
        ?: missingView(view, R.id.viewItemDetailsMore)
    val itemDetailsMoreFrame = itemDetailsMoreView as FrameLayout
    val itemDetailsMoreBinding = LayoutViewBinding(itemDetailsMoreFrame, itemDetailsMoreFrame, 17)
    val profileWidgetView = ViewBindings.findChildViewById<View>(view, R.id.viewUserprofileWidget)
        ?: missingView(view, R.id.viewUserprofileWidget)
    val profileWidgetBinding = LayoutBinding.bind(profileWidgetView)

    // Arguments must follow the ItemDetailsBinding constructor order; swapping two views of the
    // same type would still compile and bind the wrong view.
    binding = ItemDetailsBinding(
        root,
        adContainer,
        buyFullCheck,
        buyFullCheckHolder,
        buyNowStatusView,
        carDealerFivePoints,
        checkPriviRa,
        checkPriviRaHolder,
        deliveryPillView,
        deliveryState,
        deliveryStatePurchaseDate,
        deliveryStatus,
        description,
        root,
        locality,
        aboveMapHolder,
        belowMapHolder,
        originalPrice,
        price,
        title,
        condition,
        deliveryProvidersBinding,
        mapClickview,
        benefitsBinding,
        dividerBottom,
        dividerTop,
        itemDetailsView,
        saleLabelContainer,
        itemDetailsMoreBinding,
        profileWidgetBinding
    )

    // The mixed ad block is built only while the host is alive; otherwise mixedAdBinding stays
    // null and clearAdView does nothing.
    if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
      // A settings value picks the holder: "above_map" in any letter case puts the ad above the
      // map, while null settings or any other value use the holder below it.
      val adPosition = pingSettings.settingsProvider.combinedSettings?.itemMixedAdPosition ?: "below_map"
      val adHolder: ViewGroup? = if (adPosition.equals("above_map", ignoreCase = true)) {
        binding?.detailItemMixedAdAboveMapHolder
      } else {
        binding?.detailItemMixedAdBelowMapHolder
      }
      val adInflater =
          requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

      val adView = adInflater.inflate(
          R.layout.item_mixed_ad,
          adHolder,
          false
      )

      // adHolder cannot be null here because binding was assigned just above.
      adHolder!!.addView(adView)
      val dontWantAdsButton = ViewBindings.findChildViewById<ShparkleButton>(adView, R.id.item_dont_want_ads_button)
          ?: missingView(adView, R.id.item_dont_want_ads_button)
      val adRoot = adView as LinearLayout
      val mixedAdContainer = ViewBindings.findChildViewById<LinearLayout>(adView, R.id.item_mixed_ad_container)
          ?: missingView(adView, R.id.item_mixed_ad_container)
      // Code elsewhere reads this binding's secondChild as the ad container LinearLayout and its
      // thirdChild as the opt-out button.
      mixedAdBinding = MultiLayoutBinding(adRoot, dontWantAdsButton, adRoot, mixedAdContainer, 13)
      // dontWantAdsClickListener is read at this moment, so a listener assigned later is not
      // applied to the button.
      dontWantAdsButton.setOnClickListener(dontWantAdsClickListener)
      // Random.nextInt(3) returns 0, 1 or 2, so each view creation shows one of three button
      // labels.
      mixedAdBinding?.let {
        (it.thirdChild as ShparkleButton).setText(
            when (Random.nextInt(3)) {
              0 -> getString(R.string.dont_want_to_see_ads_button_1)
              1 -> getString(R.string.dont_want_to_see_ads_button_2)
              else -> getString(R.string.dont_want_to_see_ads_button_3)
            })
      }
    }

    // Observe categoryList
    categoryViewModel.categoryList.observe(
        viewLifecycleOwner,
        Observer<Any?>(ItemDescriptionCallback(this, 5)::invoke)
    )

    binding?.let {
      it.itemDescriptionMapClickview.setOnClickListener(this)
    }

    binding?.let {
      // SellerWidget wraps the profile widget's root view, which must be a ConstraintLayout.
      sellerWidget = SellerWidget(it.viewUserprofileWidget.rootView as ConstraintLayout)
    }

    // Observers are bound to viewLifecycleOwner, so they stop with the view and are added afresh
    // on each onCreateView without piling up.
    itemViewModel.result
        .observe(
            viewLifecycleOwner,
            Observer<Any?>(ItemDescriptionCallback(this, 0)::invoke)
        )

    itemViewModel.event
        .observe(
            viewLifecycleOwner,
            Observer<Any?>(ItemDescriptionCallback(this, 1)::invoke)
        )

    itemViewModel.items
        .observe(
            viewLifecycleOwner,
            Observer<Any?>(ItemDescriptionCallback(this, 2)::invoke)
        )

    businessBadgesAdapter = BusinessBadgesSection(
        benefitsRoot,
        this,
        iconLoader
    )

    deliveryOptionsHolder = TransactionalBenefitsView(benefitsRoot)

    val reviewsContainer = (profileWidgetBinding.recentReviewsContainer as ReviewsBinding).rootView
    mediaController = RecentReviewsSection(
        reviewsContainer,
        mediaUrl,
        this
    )
    reviewsViewModel.reviews.observe(
        viewLifecycleOwner, Observer<Any?>(ItemDescriptionCallback(this, 4)::invoke)
    )

    // if google play services are available, show map, if not stay empty
    if (activity != null) {
      // The map fragment is added only when Google Play services reports SUCCESS; otherwise the
      // holder stays empty, onMapReady never runs and googleMap stays null.
      if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
              (googlePlayServiceAvailability.target as Application).applicationContext
          ) == ConnectionResult.SUCCESS
      ) {
        val transaction = childFragmentManager.beginTransaction()
        val fragment = SupportMapFragment.newInstance()
        if (fragment.isAdded) {
          transaction.show(fragment)
        } else {
          transaction.replace(R.id.item_description_map_holder, fragment)
        }

        transaction.commit()

        // getMapAsync hands the ready map to onMapReady on the main thread.
        fragment.getMapAsync(this)
      }
    }
    // Binding runs after every view, section and the map request exist, so bindItem can fill them;
    // its camera move waits for onMapReady when the map is not ready yet.
    bindItem(user, this.item)

    binding?.let {
      it.itemDescriptionMapClickview.setOnClickListener(this)
    }

    (activity as ShpItemActivity?)?.let {
      // The host's scroll view gets this fragment's onTouch and the scroll listener; the safe cast
      // skips this for a host of another type.
      val scrollView = it.binding.scrollView
      scrollView.setOnTouchListener(this)
      scrollView.setOnScrollChangeListener(scrollChangeListener)
    }

    binding?.let {
      // contentLayout may be absent, hence the safe call.
      it.contentLayout?.setOnTouchListener(ViewTouchListener(this, 2))
    }

    // We want to debounce those clicks, so the action is not triggered more than once
    binding?.let {
      // Each of these four click streams lets one click through per 2000 ms and passes it to an
      // ItemActionClickHandler built with its view, this fragment and its own index.
      val checkPriviRaView = it.checkPriviRaHolder
      val owner = checkPriviRaView.context as? LifecycleOwner
      checkPriviRaView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
          .subscribe(ItemActionClickHandler(checkPriviRaView, this, 0))
          .disposeWith(owner)
    }

    binding?.let {
      val buyFullCheckView = it.buyFullCheckHolder
      val owner = buyFullCheckView.context as? LifecycleOwner
      buyFullCheckView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
          .subscribe(ItemActionClickHandler(buyFullCheckView, this, 1))
          .disposeWith(owner)
    }

    binding?.let {
      val detailsMoreView = it.viewItemDetailsMore.root as FrameLayout
      val owner = detailsMoreView.context as? LifecycleOwner
      detailsMoreView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
          .subscribe(ItemActionClickHandler(detailsMoreView, this, 2))
          .disposeWith(owner)
    }

    binding?.let {
      val widgetButton = it.viewUserprofileWidget.messageSellerButton as ShparkleButton
      val owner = widgetButton.context as? LifecycleOwner
      widgetButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
          .subscribe(ItemActionClickHandler(widgetButton, this, 3))
          .disposeWith(owner)
    }

    bindDeliveryExpandable()

    // On recreation the host activity is asked to refresh ads through onAdRefresh.
    if (savedInstanceState != null) {
      onAdRefresh()
    }

    itemSharedViewModel.itemState.observe(
        viewLifecycleOwner, Observer<Any?>(ItemDescriptionCallback(this, 3)::invoke)
    )

    // Returns the same LinearLayout that serves as the binding root.
    return root
  }

  /**
   * Tears down in onDestroy: the mixed ad views, the controller reference, the separate DFP ad and
   * every Rx subscription held in disposables.
   */
  override fun onDestroy() {
    super.onDestroy()
    clearAdView()
    adController = null
    dfpAdView?.destroyAd()
    dfpAdView = null
    disposables.dispose()
  }

  override fun onHiddenChanged(hidden: Boolean) {
    if (activity is ShpItemActivity) {
      obfuscateLocation()
    }
  }

  override fun onMapReady(googleMap: GoogleMap) {
    this.googleMap = googleMap
    // Uses itemLatLng if bindItem already ran and otherwise a fixed fallback coordinate, which a
    // later bindItem replaces.
    this.googleMap?.animateCamera(
        CameraUpdateFactory.newLatLngZoom(itemLatLng ?: LatLng(48.2081743, 16.3738189), 14f),
        100,
        null
    )
    // With all gestures and the map toolbar off, the map cannot be panned or zoomed by touch;
    // opening the full map goes through the map click view handled in onClick.
    this.googleMap?.uiSettings?.setAllGesturesEnabled(false)
    this.googleMap?.uiSettings?.isMapToolbarEnabled = false
  }

  /**
   * Ads are detached on pause and adContainerLayout is dropped, so after a pause onResume shows
   * ads again only once attachView supplies a container.
   */
  override fun onPause() {
    super.onPause()
    adController?.removeAdView()
    adController?.clearViews()
    binding?.let {
      it.adContainer.removeAllViews()
    }
    adContainerLayout = null
  }

  override fun onResume() {
    super.onResume()
    // isResumed is already true once super.onResume has returned.
    if (adContainerLayout != null && isResumed) {
      adController?.setAdView(adContainerLayout)
      adController?.let { c ->
        (c.target as ViewGroup).showView()
      }
    }
  }

  /**
   * Keys match those read back in onCreate.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    outState.putParcelable("arg_item", item)
    outState.putParcelable("arg_user", user)
    outState.putParcelable("arg_shubi_lead_props", shubiLeadProps)
    outState.putBoolean("inline_impression_recorded", inlineImpressionRecorded)
  }

  override fun onStart() {
    super.onStart()

    // When shouldShowAd(true) is false, the ad container is hidden and no cached ad is taken.
    if (adManager.shouldShowAd(true)) {
      // Proceeds only when isActivityAlive returns false, that is, with an attached activity that
      // is neither finishing nor destroyed.
      if (!isActivityAlive()) {
        obfuscateLocation()
        val bannerAdListener = BannerAdListener(requireContext(), this)
        val bannerQueue = cacheAdsProvider.bannerQueue
        // poll takes one cached entry out of the banner queue, and the cache's listener is
        // notified about that queue right afterwards.
        val cachedAd = bannerQueue.poll()
        cacheAdsProvider.notifyListener(bannerQueue, CacheAdType.BANNER)
        // A cached native ad goes to onBannerAdResponse and a ready view to onBannerAdLoaded;
        // anything else, including no entry at all, empties and hides the container.
        when (cachedAd) {
          is CachedAd -> bannerAdListener.onBannerAdResponse(cachedAd)
          is View -> bannerAdListener.onBannerAdLoaded(cachedAd)
          else -> {
            binding?.let {
              it.adContainer.removeAllViews()
            }
            binding?.let {
              it.adContainer.setVisibleOrGone(false)
            }
          }
        }
      }
    } else {
      binding?.let {
        it.adContainer.setVisibleOrGone(false)
      }
    }
  }

  override fun onStop() {
    super.onStop()
    // The ad view is destroyed on each stop; onStart takes a fresh cached ad the next time.
    adController?.destroyAdView()
  }

  override fun onTouch(v: View, event: MotionEvent): Boolean {
    try {
      if (activity is ShpItemActivity) {
        // Scrolled content (scrollY above 0, with null counted as 0) stops the parents from taking
        // the gesture and disables pull-to-refresh; at the top, only rootLayout's parent is
        // released and refresh is enabled again. For example, scrollY 120 disables refresh and
        // scrollY 0 enables it.
        if (binding?.contentLayout?.scrollY.orZero() > 0) {
          binding?.rootLayout?.parent?.requestDisallowInterceptTouchEvent(true)
          binding?.contentLayout?.parent?.requestDisallowInterceptTouchEvent(true)
          (requireActivity() as ShpItemActivity).pullRefreshLayout.isEnabled = false
        } else {
          binding?.rootLayout?.parent?.requestDisallowInterceptTouchEvent(false)
          (requireActivity() as ShpItemActivity).pullRefreshLayout.isEnabled = true
        }
      }
    } catch (e: Exception) {
      // Any exception in this handler is logged and swallowed instead of ending the touch
      // dispatch.
      logger.logError()
    }
    // Returning false leaves the event to the view's own handling, so scrolling still works.
    return false
  }

  override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
    super.onViewCreated(v, savedInstanceState)

    binding?.let {
      // The controller exists only from this point on; earlier attachView calls only store the
      // layout.
      adController = CallbackDispatcher2(it.adContainer, 11)
    }
  }
}
