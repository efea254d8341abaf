/*
 * Handles values the payment success activity hands to it, with kind choosing the handling. Kind 0
 * treats the value as a PaymentSuccessConfig and fills the screen: a rounded, centre-cropped image
 * through Glide, then the title, the subtitle, the formatted body and the call-to-action text. Any
 * other kind treats the value as a PaymentSuccess and routes it. Seller and buyer results open
 * MelviRio through the activity. A ZalsaLor seller result either starts another screen and
 * finishes, or binds the activity. A value whose type does not match its kind fails at the cast.
 */
package app.paymentsuccess.ui

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import app.extensions.bindActivity
import app.resources9.AnimResources
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.peldarex.android.core.common.PaymentSuccess
import com.peldarex.android.core.common.entity.PaymentSuccessBuyer
import com.peldarex.android.core.common.entity.PaymentSuccessZalsaLorSeller
import com.peldarex.android.core.common.entity.PaymentSuccessSeller
import com.peldarex.android.core.common.entity.checkout.PaymentSuccessConfig
import com.peldarex.android.feature.buynow.paymentsuccess.PaymentSuccessActivity
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity

class PaymentSuccessHandler(
    private val activity: PaymentSuccessActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(
        value: Any?,
    ) {
        when (kind) {
            0 -> {
                // fills the screen from the config
                val config = value as PaymentSuccessConfig
                // Glide applies the transforms in the order given, centre crop first and then a 10
                // pixel corner radius on the cropped image.
                val options = RequestOptions().b().transform(CenterCrop(), RoundedCorners(10))
                Glide.with(activity)
                    .load(config.imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into(activity.binding.image)
                val binding = activity.binding
                binding.title.text = activity.getString(config.titleId)
                binding.subtitle.text = activity.getString(config.subtitleId)
                // The body resource is used as a format pattern with bodyArgs spread as varargs,
                // so a pattern "%s items" with args ["3"] shows "3 items".
                binding.body.text = activity.getString(config.bodyId).format(*config.bodyArgs)
                binding.cta.setStringResource(config.ctaTitleId)
            }
            else -> {
                val success = value as PaymentSuccess
                // This when is a statement with no else, so a PaymentSuccess subtype not listed
                // here is ignored.
                when (success) {
                    is PaymentSuccessSeller -> {
                        activity.openMelviRio(
                            success.itemId,
                            success.activityGroupId,
                            success.shouldStartDialogActivity
                        )
                    }
                    is PaymentSuccessBuyer -> {
                        // A buyer result is routed exactly like a seller result, passing the same
                        // three fields.
                        activity.openMelviRio(
                            success.itemId,
                            success.activityGroupId,
                            success.shouldStartDialogActivity
                        )
                    }
                    is PaymentSuccessZalsaLorSeller -> {
                        when {
                            // The dialog flag is tested first, so when both flags are true only
                            // DialogActivity is started.
                            success.shouldStartDialogActivity -> {
                                // SINGLE_TOP with CLEAR_TOP reuses a DialogActivity already in the
                                // task and removes the activities above it. The reload extra asks
                                // that screen to reload, and the screen fades in while the exit
                                // uses the no-move animation.
                                activity.startActivity(
                                    Intent(activity, DialogActivity::class.java)
                                        .putExtras(bundleOf("reload" to true))
                                        .addFlags(
                                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        ),
                                    ActivityOptionsCompat.makeCustomAnimation(
                                        activity,
                                        android.R.anim.fade_in,
                                        AnimResources.no_move_animation
                                    ).toBundle()
                                )
                                // Finishing after the start takes the success screen off the back
                                // stack, so back does not return to it.
                                activity.finish()
                            }
                            success.shouldStartMelviRioActivity -> {
                                // Same flags and animation as the dialog branch, but with
                                // MelviRioActivity carrying the EXTRA_DIALOG_ID extra set to true.
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        MelviRioActivity::class.java
                                    )
                                        .putExtras(
                                            bundleOf(
                                                "EXTRA_DIALOG_ID" to true
                                            )
                                        )
                                        .addFlags(
                                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        ),
                                    ActivityOptionsCompat.makeCustomAnimation(
                                        activity,
                                        android.R.anim.fade_in,
                                        AnimResources.no_move_animation
                                    ).toBundle()
                                )

                                activity.finish()
                            }
                            else -> {
                                // With neither flag set, the success screen stays open and is
                                // bound instead of navigating away.
                                activity.bindActivity()
                            }
                        }
                    }
                }
            }
        }
    }
}
