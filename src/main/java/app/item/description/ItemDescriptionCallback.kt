/*
 * Acts as one lambda for the item description fragment, with actionType, fixed at construction,
 * choosing what invoke does with its argument. Type 0 launches login, type 1 opens the seller
 * profile, type 2 fills the seller widget from a UserState, type 3 shows or hides the delivery
 * status pill, type 4 applies a recent reviews load result, and any other type shows or hides the
 * item details block. Every branch returns Unit. Each branch casts value to the type it expects,
 * so the caller must pass that type.
 */
package app.item.description

import app.itemdetail.ItemDetail
import com.jakewharton.rxbinding4.view.clicks
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.compat.overrideTransition
import app.compat.resizedImageUrl
import seller.UserState
import app.item.activity.ItemActivityViewState
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources10.AnimationResIds
import app.resources10.ColorResources
import app.resources10.Dimen
import app.resources10.DrawableResources
import app.resources10.StringResources
import app.resources10.ViewIds
import app.rx.bindToLifecycle
import app.compat.setVisible
import app.ui.ext.showError
import com.bumptech.glide.Glide
import com.peldarex.android.core.common.entity.item.RecentReviews
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.ui.customviews.CircularImageView
import com.peldarex.android.ui.customviews.ClickableRatingView
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment
import com.peldarex.android.ui.login.LoginActivity
import java.util.concurrent.TimeUnit

class ItemDescriptionCallback(val fragment: ItemDescriptionFragment, private val actionType: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (actionType) {
            0 -> {
                val intent = Intent(fragment.requireActivity(), LoginActivity::class.java)
                // The request code travels as an intent extra, because the launch goes through the
                // fragment's registered itemActivityLauncher.
                intent.putExtra("login_request_code", 7572)
                val activity = fragment.requireActivity()
                // Sets the activity's transition animations just before the launch.
                activity.overrideTransition(AnimationResIds.decelerated_slide_up, AnimationResIds.no_move_animation)
                fragment.itemActivityLauncher.launch(intent)
                Unit
            }
            1 -> {
                val listener = fragment.itemFragmentsHolder
                // With no holder nothing happens; a holder that is not a ShpItemActivity makes the
                // cast fail.
                if (listener != null) {
                    val userSeller = fragment.item.userSeller
                    (listener as ShpItemActivity).showSellerProfile(userSeller)
                }
                Unit
            }
            2 -> {
                val data = value as UserState?
                val widget = fragment.sellerWidget
                if (widget != null) {
                    // The widget keeps the UserState, and every later read goes through
                    // widgetData; a null value throws here.
                    widget.widgetData = data!!
                    val binding = widget.binding

                    // The avatar is only loaded when its size can be resolved
                    val avatarView = binding.avatarView as CircularImageView
                    // A missing dimension resource falls back to 0, which skips the whole avatar
                    // block below.
                    val avatarSize = try {
                        avatarView.context.resources.getDimensionPixelSize(Dimen.item_user_avatar_width)
                    } catch (e: Exception) {
                        0
                    }
                    if (avatarSize > 0) {
                        // Requests a square image at the resolved size, for example 96 by 96 when
                        // the dimension resolves to 96 pixels.
                        val avatarUrl = resizedImageUrl(avatarSize, avatarSize, widget.widgetData.avatarUrl)
                        Glide.with(avatarView).load(avatarUrl).placeholder(DrawableResources.default_avatar).into(avatarView)
                        // Only the inner border is drawn, 2 wide and semi-transparent white; the
                        // middle and outer borders are set to zero.
                        avatarView.setInnerBorderWidth(2)
                        avatarView.setInnerBorderColor(
                            ContextCompat.getColor(avatarView.context, ColorResources.peldarex_white_semi_transparent)
                        )
                        avatarView.setMiddleBorderWidth(0)
                        avatarView.setOuterBorderWidth(0)
                    }

                    val nameView = binding.nameView as TextView
                    nameView.visibility = View.VISIBLE
                    nameView.text = widget.widgetData.name
                    (binding.ratingCountView as TextView).text = "(${widget.widgetData.ratingCount})"
                    (binding.ratingView as ClickableRatingView).setRating(widget.widgetData.rating)

                    val followButton = binding.followButton as ShparkleButton
                    // On the user's own profile the follow button is hidden. Otherwise its
                    // selected state mirrors isFollowing and that state picks the label.
                    if (widget.widgetData.isOwnProfile) {
                        followButton.visibility = View.GONE
                    } else {
                        followButton.visibility = View.VISIBLE
                        followButton.isSelected = widget.widgetData.isFollowing
                        followButton.setStringResource(
                            if (followButton.isSelected) StringResources.Following_already else StringResources.Follow
                        )
                        // When the button's context is not a LifecycleOwner, owner is null and is
                        // passed as is to bindToLifecycle.
                        val owner = followButton.context as? LifecycleOwner
                        // Clicks are throttled to one per two seconds
                        val disposable = followButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                            .subscribe { widget.onFollowClicked(followButton) }
                        disposable.bindToLifecycle(owner)
                    }

                    val carDealerView = binding.carDealerView as TextView
                    if (widget.widgetData.isCarDealer) {
                        carDealerView.visibility = View.VISIBLE
                        carDealerView.setText(StringResources.car_dealer)
                    } else {
                        carDealerView.visibility = View.GONE
                    }

                    // A null, empty or whitespace-only website hides the link; otherwise the label
                    // depends on whether the seller is a car dealer.
                    val hasNoWebsite = widget.widgetData.website.isNullOrBlank()
                    val websiteView = binding.websiteView as TextView
                    if (!hasNoWebsite) {
                        websiteView.visibility = View.VISIBLE
                        websiteView.text = if (widget.widgetData.isCarDealer) {
                            websiteView.context.getString(StringResources.goto_dealers_website)
                        } else {
                            websiteView.context.getString(StringResources.Goto_website)
                        }
                        val owner = websiteView.context as? LifecycleOwner
                        // Website clicks get the same two-second throttle as the follow button.
                        val disposable = websiteView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                            .subscribe { widget.openWebsite(websiteView) }
                        disposable.bindToLifecycle(owner)
                    } else {
                        websiteView.visibility = View.GONE
                    }

                    (binding.actionButton as ShparkleButton).visibility =
                        if (widget.widgetData.isActionButtonVisible) View.VISIBLE else View.GONE
                }
                Unit
            }
            3 -> {
                val state = value as ItemActivityViewState
                val binding = fragment.binding
                // When the binding is null, the state is dropped without any view change.
                if (binding != null) {
                    val pillView = binding.statusPill
                    val pill = state.deliveryPill
                    if (pill != null) {
                        // The icon is requested at size 24 and the pill is bound inside the
                        // loader's callback, while visibility is set right after the request.
                        fragment.iconLoader.loadIcon(binding.root, pill.icon, 24) { icon ->
                            binding.statusPill.bind(pill, icon)
                        }
                        pillView.setVisible(true)
                    } else {
                        pillView.setVisible(false)
                    }
                }
                Unit
            }
            4 -> {
                val result = value as StatusResult<*>
                // LOADING changes nothing, so the reviews block keeps whatever visibility it had.
                when (result.status) {
                    LoadState.SUCCESS -> {
                        // The block is shown on any success. If data is null, its texts and list
                        // keep their previous content.
                        fragment.mediaController?.rootView?.setVisible(true)
                        val reviewsView = fragment.mediaController
                        if (reviewsView != null) {
                            val recentReviews = result.data as RecentReviews?
                            if (recentReviews != null) {
                                reviewsView.rootView.findViewById<TextView>(ViewIds.reviewsLabelTextView).text =
                                    recentReviews.label.title
                                val cta = recentReviews.label.cta
                                reviewsView.seeAllCta.text = cta
                                val reviews = recentReviews.reviews
                                val adapter = reviewsView.reviewsAdapter
                                // The adapter gets a fresh copy of the reviews and a full redraw
                                // through notifyDataSetChanged.
                                adapter.reviews = ArrayList(reviews)
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                    LoadState.ERROR -> {
                        fragment.mediaController?.rootView?.setVisible(false)
                        // On error the reviews block is hidden and the error is reported through
                        // the fragment together with its session helper.
                        fragment.showError(result.error, fragment.sessionHelper)
                    }
                    LoadState.LOADING -> {
                    }
                }
                Unit
            }
            else -> {
                // An empty list hides the details view with its overlay and shadow. Otherwise all
                // three are shown and only ItemDetail elements are passed on, so elements of any
                // other type are dropped.
                val itemDetails = value as List<*>
                if (itemDetails.isEmpty()) {
                    fragment.binding?.detailsView?.visibility = View.GONE
                    fragment.binding?.overlay?.visibility = View.GONE
                    fragment.binding?.shadow?.visibility = View.GONE
                } else {
                    fragment.binding?.detailsView?.visibility = View.VISIBLE
                    fragment.binding?.overlay?.visibility = View.VISIBLE
                    fragment.binding?.shadow?.visibility = View.VISIBLE
                    fragment.binding?.detailsView?.itemDetails = itemDetails.filterIsInstance<ItemDetail>()
                    // The more-details control follows the item's car specs flag and the pro
                    // dealer badge follows the seller's dealer flag.
                    fragment.binding?.detailsView?.setMoreDetailsViewEnable(fragment.item.hasCarSpecs)
                    fragment.binding?.detailsView?.setProCarDealerBadgeEnabled(fragment.item.userSeller.isCarDealer)
                }
                Unit
            }
        }
    }

}
