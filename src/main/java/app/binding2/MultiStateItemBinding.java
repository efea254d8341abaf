/*
 * Serves four layouts through one binding class, a listing row, a rating item and two others, and
 * records in variant which one it holds. Each constructor stores its views in the same
 * general-purpose fields in its own order, so what a field holds depends on variant, and typed
 * getters cast fields back for variants 0 and 3. bindListingItem and bindRatingItem look up each
 * required child by id in a fixed order, stop at the first one absent and throw with its resource
 * name, and otherwise cast the root to ConstraintLayout and build variant 0 or variant 2.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources10.ViewIds;
import app.resources7.ResourceIds;
import app.ui.binding.MultiLayoutBinding;

import com.peldarex.android.core.customviews.FormInputView;
import com.peldarex.android.core.customviews.PhoneInputView;
import com.peldarex.android.core.customviews.RatingFlexbox;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.elisa.address.CountrySelectionView;
import com.peldarex.android.ui.customviews.CircularImageView;
import com.peldarex.android.ui.customviews.ClickableRatingView;

public final class MultiStateItemBinding implements ViewBinding {
  /**
   * Fixed by the constructor used: 0 for the listing-row one, 2 for the rating-item one, 1 for the
   * one taking a ClickableRatingView and 3 for the one taking a MultiLayoutBinding; getRoot
   * switches on it.
   */
  public final int variant;

  /**
   * Typed Object because it holds a ConstraintLayout in variants 0 and 2, a ClickableRatingView in
   * variant 1 and a MultiLayoutBinding, not a view, in variant 3.
   */
  public final Object content;

  /**
   * This and the View fields below can hold a different widget class per variant; for example
   * removeCTA holds a ShparkleButton in variants 0 and 2, a TextView in variant 1 and a
   * FormInputView in variant 3.
   */
  public final View actionButton;

  /**
   * Typed LinearLayout by all four constructors, so it needs no cast; it is the root for variants
   * 1 and 3.
   */
  public final LinearLayout container;

  /**
   * A TextView in every variant: the first stat in the listing row, the body text in the rating
   * item and the bank details info in variant 3.
   */
  public final TextView primaryText;

  public final View itemImage;

  public final View promotedBadgeContainer;

  public final View saleBadgeContainer;

  public final View itemPrice;

  public final View itemStrikeThroughPrice;

  public final View secondStat;

  public final View reactivateCTA;

  public final View summaryText;

  public final View thirdStat;

  public final View titleText;

  public final View removeCTA;

  /**
   * Variant 0, reached from bindListingItem: each argument lands in the field of the same name,
   * and content is the root.
   */
  public MultiStateItemBinding(ConstraintLayout content, ImageView actionButton,
      LinearLayout container, TextView primaryText, ImageView itemImage, TextView itemPrice,
      TextView itemStrikeThroughPrice, LinearLayout promotedBadgeContainer,
      ShparkleButton reactivateCTA, ShparkleButton removeCTA, LinearLayout saleBadgeContainer,
      TextView secondStat, TextView summaryText, TextView thirdStat, TextView titleText) {
    this.variant = 0;
    this.content = content;
    this.actionButton = actionButton;
    this.container = container;
    this.primaryText = primaryText;
    this.itemImage = itemImage;
    this.itemPrice = itemPrice;
    this.itemStrikeThroughPrice = itemStrikeThroughPrice;
    this.promotedBadgeContainer = promotedBadgeContainer;
    this.reactivateCTA = reactivateCTA;
    this.removeCTA = removeCTA;
    this.saleBadgeContainer = saleBadgeContainer;
    this.secondStat = secondStat;
    this.summaryText = summaryText;
    this.thirdStat = thirdStat;
    this.titleText = titleText;
  }

  /**
   * Variant 2, reached from bindRatingItem; fields do not carry the names of the layout ids they
   * hold, for example itemStrikeThroughPrice receives the view found by ResourceIds.title and
   * titleText the one found by ResourceIds.topLine.
   */
  public MultiStateItemBinding(ConstraintLayout content, TextView primaryText,
      View promotedBadgeContainer, LinearLayout container, ImageView actionButton,
      RatingFlexbox saleBadgeContainer, ImageView itemImage, ImageView secondStat,
      ShparkleButton reactivateCTA, ShparkleButton removeCTA, EditText summaryText,
      RatingFlexbox thirdStat, TextView itemPrice, TextView itemStrikeThroughPrice,
      View titleText) {
    this.variant = 2;
    this.content = content;
    this.primaryText = primaryText;
    this.promotedBadgeContainer = promotedBadgeContainer;
    this.container = container;
    this.actionButton = actionButton;
    this.saleBadgeContainer = saleBadgeContainer;
    this.itemImage = itemImage;
    this.secondStat = secondStat;
    this.reactivateCTA = reactivateCTA;
    this.removeCTA = removeCTA;
    this.summaryText = summaryText;
    this.thirdStat = thirdStat;
    this.itemPrice = itemPrice;
    this.itemStrikeThroughPrice = itemStrikeThroughPrice;
    this.titleText = titleText;
  }

  /**
   * Variant 1: container is the root, and content holds a ClickableRatingView rather than the root
   * layout.
   */
  public MultiStateItemBinding(LinearLayout container, ClickableRatingView content,
      CircularImageView actionButton, TextView primaryText, TextView itemPrice,
      RelativeLayout itemImage, TextView itemStrikeThroughPrice, TextView secondStat,
      TextView summaryText, CircularImageView saleBadgeContainer, TextView thirdStat,
      LinearLayout promotedBadgeContainer, TextView titleText, TextView reactivateCTA,
      TextView removeCTA) {
    this.variant = 1;
    this.container = container;
    this.content = content;
    this.actionButton = actionButton;
    this.primaryText = primaryText;
    this.itemPrice = itemPrice;
    this.itemImage = itemImage;
    this.itemStrikeThroughPrice = itemStrikeThroughPrice;
    this.secondStat = secondStat;
    this.summaryText = summaryText;
    this.saleBadgeContainer = saleBadgeContainer;
    this.thirdStat = thirdStat;
    this.promotedBadgeContainer = promotedBadgeContainer;
    this.titleText = titleText;
    this.reactivateCTA = reactivateCTA;
    this.removeCTA = removeCTA;
  }

  /**
   * Variant 3: container is the root and content holds a MultiLayoutBinding; the ProgressBar sits
   * in summaryText and the PhoneInputView in thirdStat, where the variant 3 getters read them.
   */
  public MultiStateItemBinding(LinearLayout container, TextView primaryText,
      MultiLayoutBinding content, FormInputView actionButton, CountrySelectionView itemImage,
      CountrySelectionView promotedBadgeContainer, FormInputView saleBadgeContainer,
      FormInputView itemPrice, FormInputView itemStrikeThroughPrice, FormInputView secondStat,
      ShparkleButton reactivateCTA, ProgressBar summaryText, PhoneInputView thirdStat,
      FormInputView titleText, FormInputView removeCTA) {
    this.variant = 3;
    this.container = container;
    this.primaryText = primaryText;
    this.content = content;
    this.actionButton = actionButton;
    this.itemImage = itemImage;
    this.promotedBadgeContainer = promotedBadgeContainer;
    this.saleBadgeContainer = saleBadgeContainer;
    this.itemPrice = itemPrice;
    this.itemStrikeThroughPrice = itemStrikeThroughPrice;
    this.secondStat = secondStat;
    this.reactivateCTA = reactivateCTA;
    this.summaryText = summaryText;
    this.thirdStat = thirdStat;
    this.titleText = titleText;
    this.removeCTA = removeCTA;
  }

  // Variant 0 (the watchlist listing row, WatchlistAdapter): its views under the adapter's names.
  // The edit button starts delisting (removeCTA); marking available reactivates (reactivateCTA).
  public ImageView getMenuIcon() { return (ImageView) actionButton; }
  /**
   * These casts hold only for the variant named above; on a binding of another variant the stored
   * view may be of a different class, and the cast then throws ClassCastException.
   */
  public LinearLayout getBadgeContainer() { return container; }
  public TextView getFirstStat() { return primaryText; }
  public ImageView getImage() { return (ImageView) itemImage; }
  /**
   * itemPrice holds a TextView in variants 0, 1 and 2 but a FormInputView in variant 3, which
   * getFirstNameView reads instead.
   */
  public TextView getPrice() { return (TextView) itemPrice; }
  public TextView getOriginalPrice() { return (TextView) itemStrikeThroughPrice; }
  public ShparkleButton getEditButton() { return (ShparkleButton) removeCTA; }
  public ShparkleButton getMarkAvailableButton() { return (ShparkleButton) reactivateCTA; }
  public TextView getSummary() { return (TextView) summaryText; }
  public TextView getTitle() { return (TextView) titleText; }

  // Variant 3 (the KYC input form, KYCTier1InputFragment): its views under their layout ids, in
  // the constructor's order.
  public TextView getBankDetailsInfo() { return primaryText; }
  /**
   * The variant 3 constructor stores its fourth argument in actionButton, so the city field comes
   * back here; each getter in this group reads one parameter of that constructor.
   */
  public FormInputView getCityView() { return (FormInputView) actionButton; }
  public CountrySelectionView getCountryView() { return (CountrySelectionView) itemImage; }
  /**
   * promotedBadgeContainer holds a second CountrySelectionView in variant 3, which this getter
   * returns as the date of birth view.
   */
  public CountrySelectionView getDateOfBirthView() { return (CountrySelectionView) promotedBadgeContainer; }
  public FormInputView getEmailView() { return (FormInputView) saleBadgeContainer; }
  public FormInputView getFirstNameView() { return (FormInputView) itemPrice; }
  public FormInputView getHouseNumberView() { return (FormInputView) itemStrikeThroughPrice; }
  public FormInputView getLastNameView() { return (FormInputView) secondStat; }
  public ShparkleButton getLinkBankAccountButton() { return (ShparkleButton) reactivateCTA; }
  /**
   * summaryText is a ProgressBar only in variant 3; variants 0 and 1 store a TextView there and
   * variant 2 an EditText.
   */
  public ProgressBar getLoadingBar() { return (ProgressBar) summaryText; }
  public PhoneInputView getPhoneNumberView() { return (PhoneInputView) thirdStat; }
  public FormInputView getPostCodeView() { return (FormInputView) titleText; }
  public FormInputView getStreetView() { return (FormInputView) removeCTA; }

  @Override
  public View getRoot() {
    // Variants 0 and 2 keep their root in content as a ConstraintLayout; variant 1 and the
    // default, which only variant 3 reaches, return container, since content there is a
    // ClickableRatingView or a MultiLayoutBinding.
    switch (variant) {
      case 0:
        return (ConstraintLayout) content;
      case 1:
        return container;
      case 2:
        return (ConstraintLayout) content;
      default:
        return container;
    }
  }

  /**
   * Requires fourteen children of a listing row, looked up in a fixed order; the first one absent
   * ends the search and is reported by name, otherwise the root is cast and the variant 0
   * constructor is used.
   */
  public static MultiStateItemBinding bindListingItem(View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a full set of
    // views reaches the return.
    missingId: {
      id = ViewIds.actionButton;
      // findChildViewById searches the children of rootView and returns null when none has the id;
      // its generic result is cast to the declared type, so a view of another class throws
      // ClassCastException here.
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.badgesContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.firstStat;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ViewIds.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = ViewIds.itemPrice;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = ViewIds.itemStrikeThroughPrice;
      TextView itemStrikeThroughPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemStrikeThroughPrice == null) {
        break missingId;
      }

      id = ViewIds.promotedBadgeContainer;
      LinearLayout promotedBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (promotedBadgeContainer == null) {
        break missingId;
      }

      id = ViewIds.reactivateCTA;
      ShparkleButton reactivateCTA = ViewBindings.findChildViewById(rootView, id);
      if (reactivateCTA == null) {
        break missingId;
      }

      id = ViewIds.removeCTA;
      ShparkleButton removeCTA = ViewBindings.findChildViewById(rootView, id);
      if (removeCTA == null) {
        break missingId;
      }

      id = ViewIds.saleBadgeContainer;
      LinearLayout saleBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (saleBadgeContainer == null) {
        break missingId;
      }

      id = ViewIds.secondStat;
      TextView secondStat = ViewBindings.findChildViewById(rootView, id);
      if (secondStat == null) {
        break missingId;
      }

      id = ViewIds.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = ViewIds.thirdStat;
      TextView thirdStat = ViewBindings.findChildViewById(rootView, id);
      if (thirdStat == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; the argument types select the variant
      // 0 constructor.
      return new MultiStateItemBinding((ConstraintLayout) rootView, actionButton, container,
          primaryText, itemImage, itemPrice, itemStrikeThroughPrice, promotedBadgeContainer,
          reactivateCTA, removeCTA, saleBadgeContainer, secondStat, summaryText, thirdStat,
          titleText);
    }
    // Example: if actionButton is found but badgesContainer is not, id still holds
    // ViewIds.badgesContainer and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same lookup pattern for the rating item, with ids from ResourceIds: fifteen children are
   * required, fourteen are stored through the variant 2 constructor and the guideline is only
   * checked.
   */
  public static MultiStateItemBinding bindRatingItem(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.body;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ResourceIds.bottomLine;
      // bottomLine and topLine are looked up as plain View, so any widget class satisfies them.
      View promotedBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (promotedBadgeContainer == null) {
        break missingId;
      }

      id = ResourceIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.expandableArrow;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.givenRating;
      // givenRating and ratingStars are both RatingFlexbox views, kept in saleBadgeContainer and
      // thirdStat respectively.
      RatingFlexbox saleBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (saleBadgeContainer == null) {
        break missingId;
      }

      // The guideline is only required to exist; it is not kept in the binding.
      id = ResourceIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ResourceIds.iconType;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = ResourceIds.image;
      ImageView secondStat = ViewBindings.findChildViewById(rootView, id);
      if (secondStat == null) {
        break missingId;
      }

      id = ResourceIds.inlineButton;
      ShparkleButton reactivateCTA = ViewBindings.findChildViewById(rootView, id);
      if (reactivateCTA == null) {
        break missingId;
      }

      id = ResourceIds.rateButton;
      ShparkleButton removeCTA = ViewBindings.findChildViewById(rootView, id);
      if (removeCTA == null) {
        break missingId;
      }

      id = ResourceIds.ratingFeedback;
      EditText summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = ResourceIds.ratingStars;
      RatingFlexbox thirdStat = ViewBindings.findChildViewById(rootView, id);
      if (thirdStat == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView itemStrikeThroughPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemStrikeThroughPrice == null) {
        break missingId;
      }

      id = ResourceIds.topLine;
      View titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Argument types select the variant 2 constructor; this argument order, not the layout ids,
      // decides which field each view lands in.
      return new MultiStateItemBinding((ConstraintLayout) rootView, primaryText,
          promotedBadgeContainer, container, actionButton, saleBadgeContainer, itemImage,
          secondStat, reactivateCTA, removeCTA, summaryText, thirdStat, itemPrice,
          itemStrikeThroughPrice, titleText);
    }
    // id is the first of the fifteen ids, in lookup order, for which no child was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
