/*
 * Fills payment and delivery views from an Offer. bind runs the superclass binding and stores the
 * offer. It then shows the payment label only when the offer has PayPal options, choosing its
 * string from the countered flag and the offer's PayPal choice. Next it clears the delivery price,
 * total and logo, and refills them only when the offer's shipping option carries a quote.
 * setPaymentText turns an annotated string resource into the label text, drawing the PayPal logo
 * over the annotated range.
 */
package app.itemdialog

import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.address.input.ItemDialogProfileOpener
import app.compat.ViewUtils
import app.compat.ViewUtils2
import app.resources10.DrawableResources
import app.resources10.StringResources
import app.resources10.ViewIds
import app.util.CommonUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldarex.android.core.common.entity.item.Offer

public class PaymentDetailHolder(
  view: View,
  itemDialogProfileOpener: ItemDialogProfileOpener
) : OfferViewHolder(view, itemDialogProfileOpener) {

  /**
   * Gone unless the offer has PayPal options; its text is set only through setPaymentText.
   */
  public final val paymentLabel: TextView = view.findViewById(ViewIds.activity_detail_payment)

  public final val totalPriceView: TextView = view.findViewById(ViewIds.activity_detail_payment_total_price)

  public final val deliveryPriceView: TextView = view.findViewById(ViewIds.activity_detail_payment_delivery_price)

  public final val deliveryLogo: ImageView = view.findViewById(ViewIds.activity_detail_payment_delivery_provider)

  /**
   * Set at the start of each bind; because it is lateinit, reading it before the first bind
   * throws.
   */
  public lateinit var offer: Offer

  override fun bind(offerItem: Offer, sellerView: Boolean, countered: Boolean) {
    super.bind(offerItem, sellerView, countered)
    // Assigned before the branches below, since they read this.offer rather than offerItem.
    this.offer = offerItem
    val hasPaymentOptions = offerItem.hasPayPalPaymentOptions()
    CommonUtils.setVisibleOrGone(this.paymentLabel, hasPaymentOptions)
    if (offerItem.hasPayPalPaymentOptions()) {
      // Countered with PayPal chosen gives accepted, countered without it gives without, not
      // countered with PayPal chosen gives requested, and anything else gives without.
      if (countered && ViewUtils2.unboxBoolean(this.offer.isPayPalPaymentOption())) {
        this.setPaymentText(StringResources.accepted_paypal_payment)
      } else if (countered) {
        this.setPaymentText(StringResources.without_paypal_payment)
      } else if (ViewUtils2.unboxBoolean(this.offer.isPayPalPaymentOption())) {
        this.setPaymentText(StringResources.requested_paypal_payment)
      } else {
        this.setPaymentText(StringResources.without_paypal_payment)
      }
    }
    val shippingOption = this.offer.getShippingOption()
    // Without a shipping option or quote, the delivery price, total and logo views are left
    // empty.
    this.deliveryPriceView.setText("")
    this.totalPriceView.setText("")
    this.deliveryLogo.setImageDrawable(null)
    if (shippingOption != null) {
      val quote = shippingOption.getQuote()
      if (quote != null) {
        val price = quote.getPrice()
        val deliveryPrice = price
        val deliveryPriceView = this.deliveryPriceView
        val context = deliveryPriceView.getContext()
        val formattedPrice = deliveryPrice.format()
        deliveryPriceView.setText(context.getString(StringResources.shipping_delivery_price, formattedPrice))
        // The quote's price value plus the offer amount, shown in the offer's currency rather than
        // the quote's: a 3.50 delivery on a 20.0 offer gives 23.5 before formatting through
        // total_price.
        val totalPrice = deliveryPrice.getValue().toDouble() + this.offer.getOfferAmount()
        val totalPriceView = this.totalPriceView
        val totalPriceView1 = this.totalPriceView
        val totalPriceText = totalPriceView1.getContext()
          .getString(StringResources.total_price, ViewUtils.formatCurrency(this.offer.getCurrency(), totalPrice))
        totalPriceView.setText(totalPriceText)
        val logo = quote.getIconId()
        val logoValue = logo ?: ""
        // Picks the carrier logo from the quote's icon id
        com.bumptech.glide.a_2.d(this.deliveryLogo.getContext()).load(
          when {
            // The checks run top to bottom and the first match wins; an id matching none of them
            // loads -1.
            lf.k_2.j0(logoValue, "hermes", false) -> DrawableResources.hermes
            lf.k_2.j0(logoValue, "collect", false) -> DrawableResources.delivery_logo_collect
            lf.k_2.j0(logoValue, "parcel", false) -> DrawableResources.delivery_logo_parcel_force
            else -> -1
          }
        ).into(this.deliveryLogo)
      }
    }
  }

  /**
   * Reads the resource as styled text so its <annotation> spans survive. It then copies the text
   * into a SpannableString so image spans can be added before the text is put on paymentLabel.
   */
  public fun setPaymentText(stringId: Int) {
    val context = this.context
    val textWithAnnotations = SpannedString(context.getText(stringId))
    val annotations = textWithAnnotations.getSpans(0, textWithAnnotations.length, Annotation::class.java)
    // An empty span array is only reported to Crashlytics as a non-fatal exception; the method
    // goes on and the label shows the text without a logo.
    if (annotations.size == 0) {
      val resourceName = context.getResources().getResourceName(stringId)
      FirebaseCrashlytics.getInstance()
        .recordException(
          Exception(
            "Array of spans for String {$resourceName} was empty. Check for the correct usage of <annotation>"
          )
        )
    }
    // When the drawable can't be loaded, no image span is added and the annotated text is shown as
    // it is.
    val image = ContextCompat.getDrawable(context, DrawableResources.pp_logo_blue_small_adjusted)
    val paymentText = SpannableString(textWithAnnotations)
    if (image != null) {
      // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic size;
      // alignment 0 is ALIGN_BOTTOM.
      image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight())
      val imageSpan = ImageSpan(image, 0)
      // Replaces every <annotation img="pp-icon"> range with the PayPal logo
      for (annotation in annotations) {
        // Annotations with any other key or value leave their text unchanged.
        if ("img" == annotation.key && "pp-icon" == annotation.value) {
          paymentText.setSpan(
            imageSpan, paymentText.getSpanStart(annotation), paymentText.getSpanEnd(annotation),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
          )
        }
      }
    }
    this.paymentLabel.setText(paymentText)
  }

}
