/*
 * Consumes throttled view click events, with callbackId choosing the branch; every branch requires
 * a Unit event and casts it first. Most branches check profileBacking on the profile view model
 * and then write into one of its fields, or call follow() or share(), instead of touching views. A
 * null profile usually resets the error value instead of acting. Ids 1 and 4 start the same
 * subscription purchase flow, and id 8 and any unmatched id both call share().
 */
package app.profile2

import android.content.ContextWrapper
import android.view.View
import app.iap.IAPActivity
import app.iap.ComposeSlideOverlays
import app.text.StringUtils
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.core.common.entity.wallet.WalletContext
import com.peldarex.android.profile.ProfileHeaderFragment
import app.compat.ViewUtils2 as CommonFunctions
import io.reactivex.rxjava3.functions.Consumer

class ProfileHeaderClickConsumer(
    val view: View,
    val fragment: ProfileHeaderFragment,
    val callbackId: Int
) : Consumer<Any> {
    override fun accept(event: Any) {
        when (callbackId) {
            0 -> run {
                event as kotlin.Unit
                with(fragment.getProfileViewModel()) {
                    // When the profile is null, orFalse receives null rather than a value computed
                    // from public.
                    val shouldShowModal = profileBacking.value.let {
                        CommonFunctions.orFalse(if (it != null) !it.public else null)
                    }
                    // A null profile or a null bio passes null to orTrue. Editing opens only when
                    // both checks pass.
                    val bioIsEmpty =
                        CommonFunctions.orTrue(profileBacking.value?.bio?.let(StringUtils::isNullOrBlank))
                    if (shouldShowModal && bioIsEmpty) {
                        openEditProfile.value = null
                    }
                }
            }

            1 -> run {
                event as kotlin.Unit
                fragment.context?.let {
                    // The fragment's context is cast to ContextWrapper before the purchase flow
                    // starts.
                    ComposeSlideOverlays.startIAPFlowWithoutItem(
                        IAPFlowType.PURCHASE, it as ContextWrapper, "subscription", IAPActivity.SUBSCRIPTION_ACTIVITY
                    )
                }
            }

            2 -> run {
                event as kotlin.Unit
                fragment.getProfileViewModel().apply {
                    when {
                        // Profiles without a user reset the error value. Users with ratings open
                        // the ratings screen, for example 3 ratings opens it, while 0 ratings does
                        // nothing.
                        profileBacking.value?.user == null -> error.value = null
                        profileBacking.value?.user?.ratingsCount!! > 0 -> openUserRatings.value =
                            profileBacking.value?.user

                        else -> {}
                    }
                }

            }

            3 -> run {
                event as kotlin.Unit
                with(fragment.getProfileViewModel()) {
                    // Requests the wallet flow by setting the wallet context on infoBacking.
                    infoBacking.value = WalletContext.WALLET
                }
            }

            4 -> run {
                event as kotlin.Unit
                fragment.context?.let {
                    ComposeSlideOverlays.startIAPFlowWithoutItem(
                        IAPFlowType.PURCHASE, it as ContextWrapper, "subscription", IAPActivity.SUBSCRIPTION_ACTIVITY
                    )
                }
            }

            5 -> run {
                event as kotlin.Unit
                fragment.getProfileViewModel().run {
                    when {
                        // A null profile resets the error value. A non-public profile asks to pick
                        // a new avatar, and a public one opens the gallery with its current
                        // avatar.
                        profileBacking.value == null -> {
                            error.value = null
                        }

                        !profileBacking.value!!.public -> {
                            pickAvatar.value = null
                        }

                        else -> {
                            openAvatarGallery.value = profileBacking.value?.avatar
                        }
                    }
                }
            }

            6 -> run {
                event as kotlin.Unit
                fragment.getProfileViewModel().follow()
            }

            7 -> run {
                event as kotlin.Unit
                with(fragment.getProfileViewModel()) {
                    when {
                        profileBacking.value == null -> {
                            error.value = null
                        }

                        // Shop details open only for public profiles; a non-public profile does
                        // nothing.
                        profileBacking.value!!.public -> {
                            openShopDetails.value = profileBacking.value?.user
                        }

                        else -> {}
                    }
                }
            }

            8 -> run {
                event as kotlin.Unit
                fragment.getProfileViewModel().share()
            }

            else -> run {
                event as kotlin.Unit
                fragment.getProfileViewModel().share()
            }
        }
    }
}
