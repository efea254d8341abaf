/*
 * Drives an offer dialog panel with two states: a main button row, and an accept panel with a
 * message field, a final accept button and a back button. The constructor binds the views, sets
 * the legal text and subscribes to clicks on four buttons. Counter-offer and final accept are
 * forwarded to the listener, while accept and back only swap which of the two holders is visible.
 * bindOffer fills the price, the last-offerer text, both avatars and the optional delivery price,
 * and records whether that price was shown. updateAcceptMessageHint reads that record, so it sees
 * the current offer only if bindOffer ran first.
 */
package com.peldarex.elisa.dialog.viewholder;

import a.b.e.e.d.aa;
import a.b.t;
import a.b.u;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;
import com.peldarex.android.image.GlideRequests;
import com.peldarex.elisa.core.entity.item.MakeOfferPostageDetails;
import com.peldarex.android.core.common.entity.item.Offer;
import com.peldarex.elisa.util.ImageUrlHelper;

import java.util.concurrent.TimeUnit;

public class CounterOfferOrAcceptViewHolder {

  @BindView public View disableOverlay;
  @BindView public TextView latestOffer;
  @BindView TextView latestOfferActivity;
  @BindView public View counterOfferButton;
  @BindView public View acceptOfferButton;
  @BindView public ConstraintLayout activityAcceptHolder;
  @BindView ImageView ownProfileImg;
  @BindView ImageView profileImg;
  @BindView public EditText acceptMessageEditText;
  @BindView Button finalAcceptOfferButton;
  @BindView Button acceptOfferBackButton;
  @BindView public View dialogButtonHolder;
  @BindView TextView deliveryPriceText;
  @BindView TextView legalMessageTextView;
  @BindView View priceContainer;

  /**
   * Pixel size read from a dimension resource by the binding; used as both width and height when
   * asking for sized avatar URLs.
   */
  @BindDimen int userAvatarSize;
  private CounterOfferOrAcceptViewHolder.CounterOfferListener listener;
  /**
   * Avatar of the current user, taken from the constructor rather than from the offer, and loaded
   * into ownProfileImg on every bindOffer.
   */
  private String ownAvatarUrl;
  /**
   * Context of the bound view; used for strings, the input method service and Glide requests.
   */
  private Context context;
  /**
   * Set true only by bindDeliveryPrice when a delivery price is displayed; updateAcceptMessageHint
   * reads it to decide whether to add the shipping line.
   */
  private boolean deliveryPriceShown = false;

  public CounterOfferOrAcceptViewHolder(@NonNull View view, @NonNull CounterOfferListener listener, CharSequence legalMessage, String ownAvatarUrl) {
    // Must run first: it fills every @BindView field and userAvatarSize, and every line below
    // dereferences them.
    ButterKnife.bind(this, view);
    this.listener = listener;
    this.ownAvatarUrl = ownAvatarUrl;

    context = view.getContext();

    // The legal text is set once here; bindOffer does not change it.
    legalMessageTextView.setText(legalMessage);

    View counterOfferButton = this.counterOfferButton;
    // Fails fast with a NullPointerException if binding left the button unset, before any
    // subscription is made.
    if (counterOfferButton == null) {
      throw new NullPointerException("view == null");
    }
    // Unlike the three buttons below, this stream is not wrapped with the one-second construction.
    // Its b_ callback calls onCounterOffer, and the other callbacks are empty, so a Throwable
    // passed to a(Throwable) is dropped.
    new com.a.a.c.b_2(counterOfferButton).c(new t<Object>() {
      @Override
      public final void i_() {
      }

      @Override
      public final void b_(Object args0) {
        listener.onCounterOffer();
      }

      @Override
      public final void a(Throwable args0) {
      }

      @Override
      public final void a(a.b.b.c_2 whocares) {
      }
    });

    // Clicks are throttled to one per second
    View acceptOfferButton = this.acceptOfferButton;
    if (acceptOfferButton == null) {
      throw new NullPointerException("view == null");
    }
    com.a.a.c.b_2 acceptClicks = new com.a.a.c.b_2(acceptOfferButton);
    TimeUnit acceptUnit = TimeUnit.SECONDS;
    u acceptScheduler = a.b.h.a_2.a();
    // Both arguments are checked, with the messages shown, before the wrapped stream is built.
    a.b.e.b.b_2.a(acceptUnit, "unit is null");
    a.b.e.b.b_2.a(acceptScheduler, "scheduler is null");
    // Wraps acceptClicks with the value 1 and the unit SECONDS on acceptScheduler, then subscribes
    // the callback object below.
    new aa<>(acceptClicks, 1L, acceptUnit, acceptScheduler).c(new t<Object>() {
        @Override
        public final void i_() {
        }

        @Override
        public final void b_(Object args0) {
          // Switches to the accept panel. GONE removes the button row from layout so that the
          // accept holder takes its place; the back button reverses both calls.
          dialogButtonHolder.setVisibility(View.GONE);
          activityAcceptHolder.setVisibility(View.VISIBLE);
          // The keyboard is requested only if focus actually moved to the message field.
          // SHOW_IMPLICIT is a request the system may decline, and a null InputMethodManager skips
          // the call.
          if (acceptMessageEditText.requestFocus()) {
            InputMethodManager imgr = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
            if (imgr != null) {
              imgr.showSoftInput(acceptMessageEditText, InputMethodManager.SHOW_IMPLICIT);
            }
          }
        }

        @Override
        public final void a(Throwable args0) {
        }

        @Override
        public final void a(a.b.b.c_2 whocares) {
        }
    });

    Button finalAcceptOfferButton = this.finalAcceptOfferButton;
    if (finalAcceptOfferButton == null) {
      throw new NullPointerException("view == null");
    }
    com.a.a.c.b_2 finalAcceptClicks = new com.a.a.c.b_2(finalAcceptOfferButton);
    TimeUnit finalAcceptUnit = TimeUnit.SECONDS;
    u finalAcceptScheduler = a.b.h.a_2.a();
    a.b.e.b.b_2.a(finalAcceptUnit, "unit is null");
    a.b.e.b.b_2.a(finalAcceptScheduler, "scheduler is null");
    new aa<>(finalAcceptClicks, 1L, finalAcceptUnit, finalAcceptScheduler).c(new t<Object>() {
          @Override
          public final void i_() {
          }

          @Override
          public final void b_(Object args0) {
            // Only this final button reports acceptance; the first accept button just opens the
            // panel. The typed message is not read here.
            listener.onAcceptOffer();
          }

          @Override
          public final void a(Throwable args0) {
          }

          @Override
          public final void a(a.b.b.c_2 whocares) {
          }
    });

    Button acceptOfferBackButton = this.acceptOfferBackButton;
    if (acceptOfferBackButton == null) {
      throw new NullPointerException("view == null");
    }
    com.a.a.c.b_2 backClicks = new com.a.a.c.b_2(acceptOfferBackButton);
    TimeUnit backUnit = TimeUnit.SECONDS;
    u backScheduler = a.b.h.a_2.a();
    a.b.e.b.b_2.a(backUnit, "unit is null");
    a.b.e.b.b_2.a(backScheduler, "scheduler is null");
    new aa<>(backClicks, 1L, backUnit, backScheduler).c(new t<Object>() {
          @Override
          public final void i_() {
          }

          @Override
          public final void b_(Object args0) {
            // Returns to the button row without clearing acceptMessageEditText, so reopening the
            // panel shows the earlier text.
            activityAcceptHolder.setVisibility(View.GONE);
            dialogButtonHolder.setVisibility(View.VISIBLE);
          }

          @Override
          public final void a(Throwable args0) {
          }

          @Override
          public final void a(a.b.b.c_2 whocares) {
          }
    });

  }

  /**
   * Binds the offer to our holder.
   * Will do nothing if the given offer is null.
   *
   * @param offer the offer to bind.
   */
  public final void bindOffer(Offer offer, @Nullable MakeOfferPostageDetails makeOfferPostageDetails) {

    // Returning here also leaves the texts, avatars and delivery price from any earlier bind on
    // screen.
    if (offer == null) {
      return;
    }

    latestOffer.setText(offer.getFormattedPrice());

    // A null userName is passed as an empty string, so the format argument is never null.
    latestOfferActivity.setText(context.getString(R.string.was_last_offered_by_username_,
            (offer.userName == null) ? "" : offer.userName));

    // A null avatarUrl is turned into an empty string before sizing; ownAvatarUrl below is passed
    // as given.
    final String privateAvatarUrl = (offer.avatarUrl == null) ? "" : offer.avatarUrl;

    // userAvatarSize is passed as both width and height, for example 96 and 96, so both avatars
    // request the same square size.
    String url = ImageUrlHelper.getSizedUrl(privateAvatarUrl, userAvatarSize, userAvatarSize);
    ((GlideRequests)
            com.bumptech.glide.Glide.with(context)).load(url).f().into(profileImg);

    url =
        ImageUrlHelper.getSizedUrl(ownAvatarUrl, userAvatarSize, userAvatarSize);
    ((GlideRequests)
            com.bumptech.glide.Glide.with(context)).load(url).f().into(ownProfileImg);

    bindDeliveryPrice(makeOfferPostageDetails);
  }

  /**
   * Null details hide the delivery text and leave deliveryPriceShown unchanged. Otherwise the
   * formatted delivery price fills the format string, the view is shown, and the flag is set.
   */
  private void bindDeliveryPrice(@Nullable MakeOfferPostageDetails makeOfferPostageDetails) {
    if (makeOfferPostageDetails == null) {
      deliveryPriceText.setVisibility(View.GONE);
    } else {
      deliveryPriceText.setText(deliveryPriceText.getContext().getString(R.string.accept_offer_delivery_price,
              makeOfferPostageDetails.deliveryPrice.getFormatted()));
      deliveryPriceText.setVisibility(View.VISIBLE);
      deliveryPriceShown = true;
    }
  }

  /**
   * With chatStatus true and no delivery price shown, the optional-message hint gets a second line
   * about discussing shipping. In every other case, such as chatStatus false or a price shown, the
   * hint is only the optional-message string.
   */
  public final void updateAcceptMessageHint(boolean chatStatus) {
    if (chatStatus && !deliveryPriceShown) {
      String optionalHint = context.getResources().getString(R.string.Optional_message)
              + "\n"
              + context.getResources().getString(R.string.discuss_shipping_here);
      acceptMessageEditText.setHint(optionalHint);
    } else {
      acceptMessageEditText.setHint(R.string.Optional_message);
    }
  }

  /**
   * Callbacks passed to the constructor: onCounterOffer fires from the counter-offer button, and
   * onAcceptOffer only from the final accept button in the accept panel.
   */
  public interface CounterOfferListener {
    void onCounterOffer();

    void onAcceptOffer();
  }
}
