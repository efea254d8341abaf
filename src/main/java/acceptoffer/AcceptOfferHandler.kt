/*
 * Reacts to events of the accept-offer screen, with the constructor's type deciding which branch
 * of invoke each call runs. Type 1 fills the screen from an AcceptOfferScreenConfig: title, seller
 * name, prices, one inflated row per benefit with a markdown body and an image, and the item
 * thumbnail. Types 0 and 4 read the current value of the view model's acceptOfferResult and do
 * nothing when it is null. The other types toggle the accept button's loading state, show an error
 * dialog, open the chat or show a message.
 */
package acceptoffer

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import app.activityresult.MarkwonBuilder
import app.callbacks.CallbackDispatcher
import app.location.pointofsale.DismissClickListener
import app.resources.ColorResources
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.StyleResources
import app.resources.ViewIds
import app.resources5.DimenResources
import app.ui.binding3.ConstraintImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.item.AcceptOfferScreenConfig
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.dialog.offer.AcceptOfferActivity
import app.resources5.MessageBroadcasts
import app.ui.text.ColorSpanPlugin
import markdown.MarkdownHeadingPlugin
import headings.HeadingSpanFactory as HeadingSpan
import headings.HeadingSpanFactory

/** Handles the screen's events; [type] selects which event this instance reacts to. */
internal class AcceptOfferHandler(
        val activity: AcceptOfferActivity,
        val type: Int,
) : Function1<Any?, Any?> {
    /**
     * Always returns Unit. The meaning of param depends on type: it is ignored for 0, 3, 4 and 5,
     * and must be an AcceptOfferScreenConfig for 1, a Boolean for 2 and a String for any other
     * value, otherwise the cast throws ClassCastException.
     */
    override fun invoke(param: Any?): Any? {
        when (type) {
            0 -> {
                // Reads the value at call time; when no result has been set yet, the branch ends
                // without closing the screen.
                val screenConfig = activity.viewModel.acceptOfferResult.value
                if (screenConfig != null) {
                    // Screens opened from a push jump to the dialog for the item and finish this
                    // one. Other screens close with RESULT_OK, on which the chat that opened them reloads.
                    if (screenConfig.isFromPush) {
                        val itemId = screenConfig.itemId
                        val dialogId = screenConfig.dialogId
                        // The dialog receives the item and dialog ids under the keys item_id and
                        // ag_id, with open_counter_offer set to false.
                        val intent = Intent(activity, DialogActivity::class.java).putExtras(
                                bundleOf(
                                    "item_id" to itemId,
                                    "ag_id" to dialogId,
                                    "open_counter_offer" to false,
                                )
                        )
                        activity.startActivity(intent)
                        activity.finish()
                    } else {
                        activity.setResult(android.app.Activity.RESULT_OK)
                        activity.finish()
                    }
                }
                return Unit
            }
            1 -> {
                val config = param as AcceptOfferScreenConfig
                activity.supportActionBar?.title = config.title
                val binding = activity.getBinding()
                binding.sellerName.text =
                        activity.getString(StringResources.accept_offer_seller_name_offer, config.otherUserName)

                binding.offerPrice.text = config.offer.price
                binding.deliveryPrice.text = config.offer.postage
                binding.offerTotalPrice.text = config.offer.total

                // Each benefit gets a freshly inflated row and its own markdown renderer; rows are
                // appended to benefitsHolder in list order, and an empty list adds nothing.
                for (benefitDetail in config.benefits) {
                    // Inflated without a parent so the row can be attached later by the addView
                    // call below.
                    val view = activity.layoutInflater.inflate(LayoutIds.layout_accept_offer_benefit, null, false)
                    // Tracks the id of the view that is looked up, for the error message below
                    var missingId = ViewIds.benefitDescription
                    // The three lookups run in order description, image, title; the first one that
                    // returns null stops the chain, and its id is the one the exception reports.
                    val description = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (description != null) {
                        missingId = ViewIds.benefitImage
                        val image = ViewBindings.findChildViewById<ImageView>(view, missingId)
                        if (image != null) {
                            missingId = ViewIds.benefitTitle
                            val title = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (title != null) {
                                // The row's root must be a ConstraintLayout, otherwise this cast
                                // throws.
                                val root = view as ConstraintLayout
                                val benefitBinding = ConstraintImageBinding(root, description, image, title)

                                title.text = benefitDetail.title

                                val context = description.context
                                val builder = MarkwonBuilder(context)
                                builder.usePlugin(MarkdownHeadingPlugin(0))
                                val headingSpans = ArrayList<HeadingSpan>()
                                // Heading levels 1 to 4 get their sizes from the big, medium,
                                // small and extra small title dimensions respectively.
                                headingSpans.add(HeadingSpanFactory.create(context, 1, DimenResources.markwon_title_big))
                                headingSpans.add(HeadingSpanFactory.create(context, 2, DimenResources.markwon_title_medium))
                                headingSpans.add(HeadingSpanFactory.create(context, 3, DimenResources.markwon_title_small))
                                headingSpans.add(HeadingSpanFactory.create(context, 4, DimenResources.markwon_title_extra_small))
                                for (headingSpan in headingSpans) {
                                    builder.plugins.add(headingSpan)
                                }
                                // Link clicks in the rendered text go to the activity's
                                // linkClickHandler; the colour is resolved from the description
                                // view's context.
                                builder.usePlugin(ColorSpanPlugin(
                                        ContextCompat.getColor(description.context, ColorResources.going_green),
                                        false,
                                        activity.linkClickHandler
                                ))
                                builder.build().setMarkdown(description, benefitDetail.body)

                                // The width passed is the image view's width at this moment, read
                                // before the row is added to the holder.
                                activity.tracker.load(
                                    image,
                                    benefitDetail.imageAsset,
                                    image.width,
                                    CallbackDispatcher(benefitBinding, 19)
                                )

                                activity.getBinding().benefitsHolder.addView(root)
                                // Skips the throw below once a row is fully bound and added.
                                continue
                            }
                        }
                    }
                    // Reached only when a lookup failed; getResourceName turns the id into its
                    // resource name for the message.
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }

                val image = config.image
                // Glide shows the default thumbnail placeholder in itemImage until config.image
                // has loaded.
                val thumbnail = activity.getBinding().itemImage
                (Glide.with(thumbnail)
                        .load(image)
                        .placeholder(DrawableIds.ic_default_thumbnail_image) as RequestBuilder<*>)
                        .into(thumbnail)
                activity.getBinding().goBack.setText(activity.getString(StringResources.open_chat))
                return Unit
            }
            2 -> {
                // The Boolean param switches the accept button's loading state on or off.
                activity.getBinding().acceptButton.setLoading(param as Boolean)
                return Unit
            }
            3 -> {
                // Error dialog whose OK button runs AcceptOfferDialogClickListener with type 0.
                MaterialAlertDialogBuilder(activity, StyleResources.Elisa_AlertDialog)
                        .setMessage(activity.getString(StringResources.something_went_wrong_go_to_chat))
                        .setPositiveButton(StringResources.OK, AcceptOfferDialogClickListener(activity, 0))
                        .show()
                return Unit
            }
            4 -> {
                val screenConfig = activity.viewModel.acceptOfferResult.value
                if (screenConfig != null) {
                    // Confirmation dialog built from the result's alertTitle and alertBody; Accept
                    // runs AcceptOfferDialogClickListener with type 1 and Cancel uses
                    // DismissClickListener(5).
                    MaterialAlertDialogBuilder(activity, StyleResources.Elisa_AlertDialog).setTitle(screenConfig.alertTitle)
                            .setMessage(screenConfig.alertBody)
                            .setPositiveButton(StringResources.Accept,
                                    AcceptOfferDialogClickListener(activity, 1)
                            )
                            .setNegativeButton(StringResources.Cancel, DismissClickListener(5))
                            .show()
                }
                return Unit
            }
            5 -> {
                activity.openChat()
                return Unit
            }
            else -> {
                // Any type not matched above shows param as a message through MessageBroadcasts.
                MessageBroadcasts.showMessage(activity, param as String)
                return Unit
            }
        }
    }
}
