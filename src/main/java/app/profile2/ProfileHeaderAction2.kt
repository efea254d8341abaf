/*
 * Turns profile-header events into fragment-level effects, and the actionId fixed at construction
 * picks the branch. Each branch casts the incoming value to the one type it expects, such as Unit,
 * User, Profile or String, so pairing an id with the wrong value type throws ClassCastException.
 * Branches start activities, show dialogs or toasts, send broadcasts, or write back into the
 * profile view model, often setting a handled value back to null. Case 13 binds a whole Profile
 * into the header, wiring throttled click streams to ProfileHeaderClickConsumer and stats
 * listeners to ProfileHeaderAction. Ids outside 0–17 fall into the else branch, which expects
 * Unit.
 */
package app.profile2

import com.jakewharton.rxbinding4.view.clicks
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.disposable.disposeWith
import app.imageloader.ImageLoader
import app.profile.helper.PhotoSourceDialog
import app.resources10.ColorResources
import app.resources10.DrawableResources
import app.resources10.StringResources
import app.resources5.MessageBroadcasts
import app.text.StringUtils
import app.util.CommonUtils
import avatar.AvatarViewModel
import com.peldarex.android.core.common.entity.FileWrapper
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.Quadruple
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.profile.BroadcastData
import com.peldarex.android.core.common.entity.profile.Profile
import com.peldarex.android.core.common.entity.profile.ShareData
import com.peldarex.android.core.common.entity.sharing.ShareOptions
import com.peldarex.android.core.common.entity.wallet.WalletContext
import com.peldarex.android.core.customviews.FollowersAndPurchasesStatsView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.feature.wallet.WalletEntryView
import com.peldarex.android.premium.PremiumEntryView
import com.peldarex.android.profile.ProfileHeaderFragment
import com.peldarex.android.proseller.ShopDetailsActivity
import com.peldarex.android.settings.follow.FollowersActivity
import com.peldarex.android.settings.follow.FollowingActivity
import com.peldarex.android.ui.customviews.ClickableRatingView
import com.peldarex.android.ui.item.UserRatingsActivity
import app.compat.ViewUtils2 as CommonFunctions
import java.util.Locale
import java.util.concurrent.TimeUnit
import reflect.proxy.RxViews

class ProfileHeaderAction2(
    val fragment: ProfileHeaderFragment,
    val actionId: Int
) : Function1<Any, Unit> {
    /**
     * Invoked with one value whose type must match the branch for actionId.
     */
    override fun invoke(value: Any) {
        when (actionId) {
            0 -> run {
                // The cast works only as a type check, because the value is not used. A non-Unit
                // argument throws here, before any effect runs.
                val it = value as kotlin.Unit
                // When the fragment has no activity the dialog is skipped, but the error is still
                // cleared below.
                fragment.activity?.let {
                    RxViews.showMessageDialog(
                        it, fragment.resources.getString(
                            StringResources.Something_went_wrong_media_selection_error
                        ))
                }
                // Resets the error value to null once it has been handled, so the stored value no
                // longer holds the error.
                fragment.getProfileViewModel().mediaSelectionError.value = null
            }

            1 -> run {
                val it = value as kotlin.Unit
                // The broadcast is skipped without a context, while avatarChanged is still reset
                // to null.
                fragment.context?.let {
                    MessageBroadcasts.broadcastMessage(it, "user_avatar_changed")
                }
                fragment.getProfileViewModel().avatarChanged.value = null
            }

            2 -> run {
                val it = value as List<FileWrapper>
                // The uploading flag is set before any image is processed. An empty list still
                // sets it to true and processes nothing.
                fragment.getProfileViewModel().avatarUploading.value = true
                // Every wrapper's photoFile goes through processImage, in list order, on the
                // AvatarViewModel held by walletViewModel.
                it.forEach {
                    (fragment.walletViewModel.value as AvatarViewModel).processImage(it.photoFile)
                }
            }

            3 -> run {
                val it = value as WalletContext
                // The return inside the inline run leaves invoke entirely, so nothing is launched
                // without a context.
                val context = fragment.context ?: return
                // The second callback is a new instance of this class with id 12, which clears the
                // view model error when it receives a Throwable.
                fragment.walletProcess.launchWithCallbacks(
                    context, it,
                    ProfileHeaderAction(fragment, 6),
                    ProfileHeaderAction2(fragment, 12)
                )
            }

            4 -> run {
                val it = value as kotlin.Unit
                MessageBroadcasts.showFragmentToast(
                    fragment,
                    StringResources.something_went_wrong_please_try_again
                )
            }

            5 -> run {
                // The whole User object is stored as the extra, even though the key names an id.
                val it = value as User
                fragment.startActivity(Intent(fragment.context, UserRatingsActivity::class.java).apply {
                    putExtra("user.id.key", it)
                })
            }

            6 -> run {
                val it = value as kotlin.Unit
                (fragment.walletViewModel.value as AvatarViewModel).upload()
            }

            7 -> run {
                val it = value as MediaItem
                // This overwrites the caller's item width with the screen width in pixels. On a
                // 1080-pixel-wide display the width becomes 1080, while the height keeps the
                // item's own value.
                it.width = fragment.resources.displayMetrics.widthPixels
                // Copies only id, type, url, height and width into a fresh MediaItem, producing a
                // one-element list. Any other field of the incoming item is not carried over.
                val mediaItems = listOf(it).map {
                    MediaItem().apply {
                        id = it.id
                        type = it.type
                        url = it.url
                        height = it.height
                        width = it.width
                    }
                }
                // Whatever Intent the call returns is started directly.
                fragment.startActivity(
                    com.bumptech.glide.b_2.q(
                        fragment.requireContext(),
                        false,
                        false,
                        false,
                        "",
                        mediaItems,
                        0,
                        0,
                        arrayListOf(),
                        ""
                    )
                )
            }

            8 -> run {
                val it = value as User
                // requireActivity throws IllegalStateException if the fragment is not attached.
                val activity = fragment.requireActivity()
                fragment.startActivity(Intent(activity, ShopDetailsActivity::class.java).apply {
                    putExtra("EXTRA_PELDAREX_USER", it)
                })
            }

            9 -> run {
                val it = value as ShareData
                // Pro sellers share text that includes the user name and the profile URL. Everyone
                // else gets the default SMS text, which holds only the URL.
                val extra = if (it.isProSeller) {
                    fragment.getString(
                        StringResources.native_share_user_text, it.userName, it.profileUrl
                    )
                } else {
                    fragment.getString(StringResources.SMS_share_user_default_text, it.profileUrl)
                }
                // Locale.US keeps the lowercased type name independent of the device locale, so it
                // is the same string on every device.
                ImageLoader.share(
                    fragment.requireContext(), fragment.lifecycle, it.profileId, extra,
                    ShareOptions.Type.User.toString()
                        .lowercase(Locale.US), "other_profile"
                )
            }

            10 -> run {
                // Shows or hides the loading state on the follow button that hintView holds.
                val it = value as Boolean
                (fragment.binding!!.hintView as ShparkleButton).setLoading(it)
            }

            11 -> run {
                // The string is passed on as the user id for the followers screen.
                val it = value as String
                fragment.startActivity(Intent(fragment.requireContext(), FollowersActivity::class.java).apply {
                    putExtra("user_id", it)
                })
            }

            12 -> run {
                // The Throwable is cast but not otherwise used; only the error value is reset.
                val it = value as Throwable
                fragment.getProfileViewModel().error.value = null
            }

            13 -> run {
                // Binds every header widget from one Profile. The binding!! throws
                // NullPointerException if the view binding is gone.
                val it = value as Profile
                fragment.binding!!.let { binding ->
                    fun avatarSize(
                        view: ImageView
                    ) = view.layoutParams.height

                    // Both dimensions come from the layout height, so the requested image is
                    // square. A 120-pixel-high view asks for 120×120.
                    val imageUrl = CommonFunctions.resizedImageUrl(
                        avatarSize(binding.iconView as ImageView),
                        avatarSize(binding.iconView as ImageView),
                        it.avatarUrl
                    )
                    com.bumptech.glide.a_2.b(fragment.context)
                        .d(fragment)
                        .m(imageUrl)
                        .m(DrawableResources.ic_default_avatar)
                        .G(binding.iconView as ImageView)
                    (binding.inputLayout as ClickableRatingView).setRating(it.ratingAverage)

                    // The ratings count is formatted into the ratings text as a string. For
                    // example, 12 ratings put "12" into ratings_text.
                    val ratingStringRes = StringResources.ratings_text
                    val ratingsCount = it.ratingsCount.toString()
                    binding.labelView.text = fragment.getString(ratingStringRes, ratingsCount)

                    // The username text is set even when the caption is hidden; the caption shows
                    // only for a non-blank public username.
                    binding.captionView.run {
                        visibility = if (!StringUtils.isNullOrBlank(it.publicUsername)) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        text = fragment.getString(
                            StringResources.at_username, it.publicUsername
                        )
                    }
                    binding.subtitleView.text = it.name
                    (binding.secondInputField as WalletEntryView).run {
                        // The wallet entry shows only for a non-public profile with the wallet
                        // enabled. The balance is set in either case.
                        visibility =
                            if (!it.public && it.walletEnabled) View.VISIBLE else View.GONE
                        setupWalletBalance(it.balance)
                    }
                    // A blank bio is replaced by the "tap to add bio" prompt. Clicking the title
                    // with an empty bio leads to consumer id 0, which can open profile editing.
                    val bio = if (StringUtils.isNullOrBlank(it.bio)) {
                        fragment.getString(StringResources.Tap_to_add_bio)
                    } else {
                        it.bio
                    }
                    // Only the first click in each 2-second window reaches the consumer, so
                    // repeated taps do not fire twice.
                    val disposable = binding.titleView.run {
                        text = bio
                        this.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                            .subscribe(
                                ProfileHeaderClickConsumer(
                                    binding.titleView,
                                    fragment,
                                    0
                                )
                            )
                    }
                    // The subscription is tied to the view context only when that context is a
                    // LifecycleOwner; the safe cast yields null otherwise.
                    disposable.disposeWith(binding.titleView.context as? LifecycleOwner)

                    // Bought and sold counts are clickable only on a non-public profile.
                    if (!it.public) {
                        (binding.inputField as FollowersAndPurchasesStatsView).run {
                            setBoughtClickListener(ProfileHeaderAction(fragment, 2))
                            setSoldClickListener(ProfileHeaderAction(fragment, 3))
                        }
                    }
                    (binding.badgeView as Group).visibility = if (it.public) View.VISIBLE else View.GONE
                    // Public profiles get the follow and pro-seller buttons. The two pro-seller
                    // buttons and actionIcon are shown in opposite cases.
                    if (it.public) {
                        val proSellerVisibility = if (it.isProSeller) View.VISIBLE else View.GONE
                        (binding.contentLayout as ShparkleButton).visibility = proSellerVisibility
                        (binding.secondaryInputLayout as ShparkleButton).visibility = proSellerVisibility
                        (binding.actionIcon as ShparkleButton).visibility =
                            if (it.isProSeller) View.GONE else View.VISIBLE
                        (binding.hintView as ShparkleButton).setLoading(false)
                        (binding.hintView as ShparkleButton).setText(
                            if (it.followed) {
                                fragment.getString(StringResources.Following)
                            } else {
                                fragment.getString(StringResources.Follow)
                            }
                        )
                        // This replaces the prompt text set earlier with the raw bio and hides the
                        // title when the bio is blank, so public profiles never show the prompt.
                        binding.titleView.run {
                            text = it.bio
                            visibility = if (!StringUtils.isNullOrBlank(it.bio)) View.VISIBLE else View.GONE
                        }
                    }

                    // Premium takes precedence over supporter. A profile with both flags gets the
                    // purple values, and one with neither gets blue with the "explore memberships"
                    // copy.
                    val (background, textColor, premiumCopy, badgeText) = if (it.isPremium) {
                        Quadruple(
                            ColorResources.purple_10,
                            ColorResources.purple_200,
                            StringResources.my_premium_membership,
                            StringResources.premium
                        )
                    } else if (it.isSupporter) {
                        Quadruple(
                            ColorResources.green_50,
                            ColorResources.green_200,
                            StringResources.my_standard_membership,
                            StringResources.supporter
                        )
                    } else {
                        Quadruple(
                            ColorResources.blue_25,
                            ColorResources.blue_200,
                            StringResources.explore_memberships,
                            StringResources.premium
                        )
                    }
                    // Badge clicks are throttled like the title and go to consumer id 1.
                    binding.valueView.let { view ->
                        view.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                            .subscribe(
                                ProfileHeaderClickConsumer(
                                    view,
                                    fragment,
                                    1
                                )
                            )
                            .disposeWith(view.context as? LifecycleOwner)
                        // The badge shows only for premium or supporter profiles, so the default
                        // "premium" badge text is set but stays hidden.
                        view.visibility =
                            if (it.isPremium || it.isSupporter) View.VISIBLE else View.GONE
                        view.background.setTint(
                            ContextCompat.getColor(view.context, background)
                        )
                        view.text = fragment.getText(badgeText)
                        view.setTextColor(
                            ContextCompat.getColor(view.context, textColor)
                        )
                    }
                    // On a non-public profile, the wallet container is tinted with the same
                    // membership colour and the premium entry is shown with the chosen copy.
                    if (!it.public) {
                        (binding.secondInputField as WalletEntryView).binding.walletContainer.background.setTint(
                            ContextCompat.getColor(
                                binding.secondInputField.context, background
                            )
                        )
                        (binding.footerLayout as PremiumEntryView).apply {
                            setupPremiumCopy(fragment.getString(premiumCopy))
                            CommonUtils.setVisibleOrGone(this, true)
                        }
                    }
                    // Pro sellers show only sold and followers counts, with the following count
                    // hidden. Other profiles show all four counts.
                    if (it.isProSeller) {
                        (binding.inputField as FollowersAndPurchasesStatsView).run {
                            setSold(it.countItemsSold)
                            setFollowers(it.countFollowers)
                            setShowFollowing(false)
                        }
                    } else {
                        (binding.inputField as FollowersAndPurchasesStatsView).run {
                            setSold(it.countItemsSold)
                            setBought(it.countItemsBought)
                            setFollowers(it.countFollowers)
                            setFollowing(it.countFollowing)
                        }
                    }
                    (binding.inputField as FollowersAndPurchasesStatsView).run {
                        setFollowingClickListener(ProfileHeaderAction(fragment, 4))
                        setFollowersClickListener(ProfileHeaderAction(fragment, 5))
                    }
                }
            }

            14 -> run {
                // The string is passed on as the user id for the following screen.
                val it = value as String
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(), FollowingActivity::class.java
                    ).apply {
                        putExtra("user_id", it)
                    })
            }

            15 -> run {
                val it = value as kotlin.Unit
                fragment.startActivity(
                    ImageLoader.editProfileIntent(
                        fragment.requireContext(), "myshpock", true
                    )
                )
            }

            16 -> run {
                // Sends the followed user's id and new following state as a local broadcast with a
                // fixed action name. Nothing is sent without a context.
                val it = value as BroadcastData
                val targetIntent = Intent().apply {
                    putExtra("extra_profile_user_id", it.userId)
                    putExtra("extra_profile_following", it.following)
                    action = "com.peldarex.android.profile_following"
                }
                fragment.context?.let {
                    MessageBroadcasts.sendLocalBroadcast(it, targetIntent)
                }
            }

            17 -> run {
                // Opens the photo source choice from the dialog held lazily by the fragment.
                val it = value as kotlin.Unit
                (fragment.pickerLazy.value as PhotoSourceDialog).showPhotoSourceDialog()
            }

            else -> run {
                // Any id not matched above expects Unit and only marks the avatar as uploading.
                val it = value as kotlin.Unit
                fragment.getProfileViewModel().avatarUploading.value = true
            }
        }
    }
}
