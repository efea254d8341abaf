/*
 * Shows an item's latest activities in a fragment. It builds a latest-activities view from the
 * item and user passed as arguments and places it in a container inflated in onCreateView. The
 * host activity supplies both the ViewEnabler captured in onAttach and the provider used to build
 * the view. Calls follow the lifecycle: onAttach stores the holder, onCreateView creates the
 * binding, and onViewCreated reads the arguments and calls showOffers, which fills or hides the
 * container.
 */
package com.peldarex.android.ui.item.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.viewbinding.ViewBindings
import app.activityresult.ActivityResultHandler
import app.compat.ViewUtils2 as ViewUtils
import app.item.ui.ViewEnabler
import app.resources10.AppStringIds
import app.resources10.Layout2 as Layouts
import app.resources10.StringResources
import app.resources10.ViewIds
import app.sync.SellProcessTracking
import app.ui.binding4.LayoutViewBinding
import app.watchlist.ListActionType as LatestActivityStyle
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.PeldarexActivity
import com.peldarex.android.ui.latestactivities.mvc.ShpLatestActivitiesView
import com.peldarex.android.ui.latestactivities.views.ActivityView
import dagger.hilt.android.AndroidEntryPoint
import provider.ActivityProvider as ShpBasicFunctions
import javax.inject.Inject

@AndroidEntryPoint
class ItemActivitiesFragment : Hilt_ItemActivitiesFragment() {
    @Inject
    lateinit var sellProcessTracking: SellProcessTracking


    var offersBinding: LayoutViewBinding? = null
    var fragmentsHolder: ViewEnabler? = null

    /**
     * Registering in a field initializer happens while the fragment is constructed, as the result
     * API requires before the fragment starts; the launcher is handed to the activities view.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 20))

    fun showOffers(user: User, item: Item) {
        // Throws a ClassCastException if the host activity does not implement the provider
        // interface.
        val basicFunctions = requireActivity() as ShpBasicFunctions
        // Reading the property fails if it has not been injected yet
        sellProcessTracking
        val view = ShpLatestActivitiesView(
            basicFunctions,
            fragmentsHolder,
            LatestActivityStyle.ITEMSCREEN,
            item,
            user,
            activityLauncher,
            ShubiProps()
        )

        val viewItem = view.item
        // Stays false unless the item has at least one latest activity, and decides below whether
        // the whole section is shown or hidden.
        var isViewNeeded = false
        if (viewItem != null) {
            val offers: List<PeldarexActivity>? = viewItem.latestActivities
            if (!offers.isNullOrEmpty()) {
                isViewNeeded = true
                view.loaded = true
                var amountOfShownOffers = offers.size
                // With six or more offers only the first four are listed, followed by one summary
                // row; fewer than six are all passed to addActivities.
                if (view.latestActivityStyle == LatestActivityStyle.ITEMSCREEN
                    && amountOfShownOffers >= 6
                ) {
                    amountOfShownOffers = 4
                    view.addActivities(amountOfShownOffers, offers)

                    // add another view to the layout showing more offers text
                    val activityView = ActivityView(
                        view.context
                    )
                    val circularImageView = activityView.circularImageGroup
                    val listOfViews = ShpLatestActivitiesView.createAvatarList(circularImageView)
                    circularImageView.visibility = View.VISIBLE
                    val offerSize = offers.size
                    val positionsOfImageViews = IntArray(3)
                    // The summary row shows up to three extra avatars, taken from the offers at
                    // indexes 4, 5 and 6. With 10 offers, offersLeft is 7 and the positions become
                    // [4, 5, 6]; with 6 offers it is 6 and they become [4, 5, 0], so the third
                    // slot is skipped.
                    val offersLeft = Math.min(7, offerSize)
                    for (i in amountOfShownOffers until offersLeft) {
                        positionsOfImageViews[i - amountOfShownOffers] = i
                    }
                    val avatarUrls = ArrayList<String>()
                    for (j in 0..2) {
                        if (positionsOfImageViews[j] > 0) { // an unset position (0) means there is no further offer to show here
                            val latestActivity = offers[positionsOfImageViews[j]]
                            var user: User? = null
                            if (viewItem.userSeller == latestActivity.user && latestActivity.bidder != null) {
                                // if the activity belongs to the seller, display the bidder's avatar instead
                                user = latestActivity.bidder
                            } else {
                                user = latestActivity.user
                            }
                            // A case-insensitive match on "ci" overrides the seller/bidder choice
                            // above and shows the item's buyer instead.
                            if (latestActivity.typeString.equals(
                                    "ci",
                                    ignoreCase = true
                                )
                            ) {
                                user = viewItem.userBuyer
                            }
                            val avatarUrl = user?.avatarUrl
                            val avatarSize = view.avatarSize
                            // When resizing yields null an empty string is added, so every filled
                            // position contributes exactly one entry.
                            avatarUrls.add(
                                ViewUtils.resizedImageUrl(
                                    avatarSize,
                                    avatarSize,
                                    avatarUrl
                                ) ?: ""
                            )
                        }
                    }
                    view.loadAvatars(listOfViews, avatarUrls)
                    val itemContext = view.itemContext
                    // The count text covers every offer not listed in full, so with 10 offers it
                    // uses quantity 10 - 4 = 6. A missing context or host activity leaves it
                    // empty.
                    val amountOtherOffersText = itemContext?.getHostActivity()
                        ?.getResources()
                        ?.getQuantityString(
                            AppStringIds._item_offers, offerSize - amountOfShownOffers,
                            offerSize - amountOfShownOffers
                        ) ?: ""
                    val moreOffersText = itemContext?.getHostActivity()?.getString(StringResources.item_more_offers) ?: ""
                    activityView.showTitleAndText(
                        amountOtherOffersText,
                        moreOffersText
                    )
                    // The latest-activities view itself handles clicks on the summary row.
                    activityView.setOnClickListener(view)
                    activityView.setDividerVisibility(View.INVISIBLE)
                    view.addView(activityView)
                } else {
                    view.addActivities(-1, offers)
                }
            }
        }

        offersBinding?.apply {
            val offersContainer: LinearLayout = child as LinearLayout
            // Old content is removed on every call, so repeated calls replace rather than append;
            // if the binding does not exist yet, nothing is shown.
            offersContainer.removeAllViews()

            if (isViewNeeded) {
                root.visibility = View.VISIBLE
                offersContainer.addView(view)
                fragmentsHolder?.enableView(offersContainer)
            } else {
                root.visibility = View.GONE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Turns a cast failure into a ClassCastException with an explicit message, so attaching to
        // a host that is not a ViewEnabler stops at once.
        fragmentsHolder = try {
            context as ViewEnabler
        } catch (e: ClassCastException) {
            throw ClassCastException("Activity must implement ShpItemFragmentsHolder")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(Layouts.item_offers_container, container, false)
        // missingId tracks the lookup in progress so the thrown exception names the first required
        // view not found; if the container exists but the title does not, the message names
        // detail_item_offers_title.
        var missingId = ViewIds.detail_item_offers_container
        val offersContainer = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
        if (offersContainer != null) {
            missingId = ViewIds.detail_item_offers_title
            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                val root = view as LinearLayout
                offersBinding = LayoutViewBinding(root, offersContainer, 13)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments
        if (arguments != null) {
            // Missing item or user arguments fall back to empty instances, while a missing
            // arguments bundle shows nothing and leaves the container as inflated.
            val item = BundleCompat.getParcelable(
                arguments,
                "argItem",
                Item::class.java
            ) ?: Item()
            showOffers(
                BundleCompat.getParcelable(
                    arguments,
                    "argUser",
                    User::class.java
                ) ?: User(),
                item
            )
        }
    }
}
