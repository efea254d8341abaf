/*
 * Binds many different layouts through one ViewBinding type that keeps a root group, five child
 * views and an int layout type. Static bind and inflate methods look up required children by id in
 * a fixed order and stop at the first missing one, throwing a NullPointerException that names its
 * resource. Some inflate methods attach the layout straight into the parent and search the parent,
 * while others inflate it detached, add it, and then search the inflated view. The found views go
 * to a constructor chosen by Java overload resolution on their static types, so the argument types
 * decide which slot each view ends up in. getRoot then uses the stored type to cast root back to
 * that layout's top-level class.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.core.customviews.pill.PillView;
import com.peldarex.android.core.customviews.pill.PillViewWithLayout;

/**
 * Holds one root and five child views for many different layouts. Each constructor puts its
 * arguments into firstView..fifthView in its own order, so the same field holds different children from
 * layout to layout; layoutType records which layout was bound.
 */
public final class LayoutBinding implements ViewBinding {

/**
 * Top-level group of the bound layout, passed back by getRoot. For the attaching inflate methods
 * it is the custom view parent itself; for the detached ones it is the inflated view.
 */
public final ViewGroup root;

/**
 * Slot filled by whichever child the chosen constructor assigns; firstView through fifthView never
 * change after construction.
 */
public final View firstView;

public final View secondView;

public final View thirdView;

public final View fourthView;

public final View fifthView;

/**
 * Selects the cast in getRoot. Fixed-type constructors set 7, 9, 11, 14, 18, 19, 21 or 22; the
 * others take it from the caller, for example 0, 1, 8, 17 and 26 in the factories below.
 */
public final int layoutType;

/**
 * Generic overload that keeps argument order, so view goes to firstView and view5 to fifthView. It
 * is picked only when no more specific overload fits the argument types, as with the five
 * ImageView stars or the views cast to View.
 */
public LayoutBinding(ViewGroup root, View view, View view2, View view3, View view4, View view5, int layoutType) {
    this.layoutType = layoutType;this.root = root;
    this.firstView = view;
    this.secondView = view2;
    this.thirdView = view3;
    this.fourthView = view4;
    this.fifthView = view5;
}

/** Layout type 22, the simple text bottom sheet: the text field stored fifth. */
public final View getTextInput() {
    // For any layout other than type 22, fifthView holds a different child, so the result is the
    // text field only for that layout.
    return fifthView;
}

/**
 * Cases 0, 7 and 8 return root uncast. Every other case casts root to the class listed for its
 * type and throws ClassCastException if the runtime class differs. The declared return type is
 * View, so the cast only checks the object and returns the same reference. Example: bindBadgePill
 * builds type 1, and case 1 checks for FrameLayout, the same cast that method already made.
 */
@Override
public final android.view.View getRoot() {
    switch (layoutType) {
        case 0 : return root;
        case 1 : return (android.widget.FrameLayout) root;
        case 2 : return (androidx.coordinatorlayout.widget.CoordinatorLayout) root;
        case 3 : return (com.adyen.checkout.qrcode.internal.ui.view.SimpleQRCodeView) root;
        case 4 : return (androidx.coordinatorlayout.widget.CoordinatorLayout) root;
        case 5 : return (androidx.constraintlayout.widget.ConstraintLayout) root;
        case 6 : return (androidx.constraintlayout.widget.ConstraintLayout) root;
        case 7 : return root;
        case 8 : return root;
        case 9 : return (androidx.constraintlayout.widget.ConstraintLayout) root;
        case 10 : return (androidx.constraintlayout.widget.ConstraintLayout) root;
        case 11 : return (androidx.coordinatorlayout.widget.CoordinatorLayout) root;
        case 12 : return (androidx.constraintlayout.widget.ConstraintLayout) root;
        case 13 : return (androidx.constraintlayout.widget.ConstraintLayout) root;
        case 14 : return (android.widget.FrameLayout) root;
        case 15 : return (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) root;
        case 16 : return (android.widget.LinearLayout) root;
        case 17 : return (androidx.constraintlayout.widget.ConstraintLayout) root;
        case 18 : return (android.widget.LinearLayout) root;
        case 19 : return (android.widget.LinearLayout) root;
        case 20 : return (androidx.coordinatorlayout.widget.CoordinatorLayout) root;
        case 21 : return (androidx.constraintlayout.widget.ConstraintLayout) root;
        case 22 : return (androidx.coordinatorlayout.widget.CoordinatorLayout) root;
        case 23 : return (android.widget.LinearLayout) root;
        case 24 : return (androidx.constraintlayout.widget.ConstraintLayout) root;
        case 25 : return (androidx.constraintlayout.widget.ConstraintLayout) root;
        // Type 26, used by bind (address suggestion), has no case of its own and lands here. Its root
        // is a ConstraintLayout, so the cast holds.
        default: return  (androidx.constraintlayout.widget.ConstraintLayout) root;
    }
}

/**
 * Fixed type 14, so getRoot expects a FrameLayout. Because badgeDotSmall is skipped, badgeSquare
 * shifts up into thirdView and badgeSquareSmallDot ends up in fifthView.
 */
public LayoutBinding(FrameLayout root, ImageView badgeDot, ImageView badgeDotBig, ImageView badgeDotSmall, ImageView badgeSquare, ImageView badgeSquareBig, ImageView badgeSquareSmallDot) {
    // badgeDotSmall is accepted but not kept by this binding
    this.layoutType = 14;this.root = root;
    this.firstView = badgeDot;
    this.secondView = badgeDotBig;
    this.thirdView = badgeSquare;
    this.fourthView = badgeSquareBig;
    this.fifthView = badgeSquareSmallDot;
}

/**
 * Slots differ from parameter order: the text views fill firstView..thirdView, badge goes to fourthView and
 * container to fifthView.
 */
public LayoutBinding(ViewGroup root, View badge, View container, TextView priceTextView, TextView subtitleTextView, TextView titleTextView,  int layoutType) {
    // bindBadgePill passes 1 here, so the root must also pass getRoot's FrameLayout cast.
    this.layoutType = layoutType;this.root = root;
    this.fourthView = badge;
    this.fifthView = container;
    this.firstView = priceTextView;
    this.secondView = subtitleTextView;
    this.thirdView = titleTextView;
}

/**
 * Always type 19 (LinearLayout cast). The divider goes to fourthView and the RelativeLayout holder to
 * fifthView.
 */
public LayoutBinding(LinearLayout root, TextView emailSupport, View emailSupportDivider, TextView emailSupportVerbose, TextView phoneNumber, RelativeLayout phoneNumberHolder) {
    this.layoutType = 19;this.root = root;
    this.firstView = emailSupport;
    this.fourthView = emailSupportDivider;
    this.secondView = emailSupportVerbose;
    this.thirdView = phoneNumber;
    this.fifthView = phoneNumberHolder;
}

/**
 * Always type 9. The RecyclerView goes to fifthView and hideReviewTextView to fourthView.
 */
public LayoutBinding(ConstraintLayout root, TextView title, RecyclerView buttonsLayoutContainer, TextView color, TextView currency, TextView hideReviewTextView) {
    this.layoutType = 9;this.root = root;
    this.firstView = title;
    this.fifthView = buttonsLayoutContainer;
    this.secondView = color;
    this.thirdView = currency;
    this.fourthView = hideReviewTextView;
}

/**
 * Always type 11 (CoordinatorLayout cast). The blur container goes to thirdView and the message to
 * secondView.
 */
public LayoutBinding(CoordinatorLayout root, FrameLayout backgroundBlurView, TextView blurAttachment, ShapeableImageView preview, View progressbar,  TextView blurMessage) {
    this.layoutType = 11;this.root = root;
    this.thirdView = backgroundBlurView;
    this.firstView = blurAttachment;
    this.fourthView = preview;
    this.fifthView = progressbar;
    this.secondView = blurMessage;
}

/**
 * Always type 21 (ConstraintLayout cast). The SellingOptionView binder passes its root again as
 * container, so fifthView and root are the same object there.
 */
public LayoutBinding(ConstraintLayout root, View divider, TextView message, PillViewWithLayout pillView, TextView pillViewTitle,  ConstraintLayout container) {
    this.layoutType = 21;this.root = root;
    this.thirdView = divider;
    this.firstView = message;
    this.fourthView = pillView;
    this.secondView = pillViewTitle;
    this.fifthView = container;
}

/**
 * The caller supplies layoutType. savingText goes to firstView, and the recycler view goes to secondView.
 */
public LayoutBinding(ViewGroup root, View postListRecyclerView, View reorderButton, View savingProgress, TextView savingText,  ViewGroup offersButtons, int layoutType) {
    // Slot order here makes firstView a TextView and fifthView a ViewGroup, unlike the generic
    // overload where any View may sit in either.
    this.layoutType = layoutType;this.root = root;
    this.secondView = postListRecyclerView;
    this.thirdView = reorderButton;
    this.fourthView = savingProgress;
    this.firstView = savingText;
    this.fifthView = offersButtons;
}

/**
 * Always type 22 (CoordinatorLayout cast). The ShparkleButton goes to fourthView and the EditText to
 * fifthView.
 */
public LayoutBinding(CoordinatorLayout root, ShparkleButton liked, TextView deleteMessage, TextView price, EditText repostField,  TextView repostMessageError) {
    this.layoutType = 22;this.root = root;
    this.fourthView = liked;
    this.firstView = deleteMessage;
    this.secondView = price;
    this.fifthView = repostField;
    this.thirdView = repostMessageError;
}

/**
 * The caller supplies layoutType; bind (address suggestion) passes 26.
 */
public LayoutBinding(ViewGroup root, TextView description, View divider, View icon, TextView results,  TextView title, int layoutType) {
    // With bind's arguments, description ends up in firstView, results in secondView, title in
    // thirdView, divider in fourthView and icon in fifthView.
    this.layoutType = layoutType;this.root = root;
    this.firstView = description;
    this.fourthView = divider;
    this.fifthView = icon;
    this.secondView = results;
    this.thirdView = title;
}

/**
 * Always type 18 (LinearLayout cast). ShpMessageLineView uses this overload, so its image goes to
 * fourthView and its divider to fifthView.
 */
public LayoutBinding(LinearLayout root, ImageView closeButton, TextView imageError, View imageLayout, TextView imageProgressButton,  TextView inputImageSwitch) {
    this.layoutType = 18;this.root = root;
    this.fourthView = closeButton;
    this.firstView = imageError;
    this.fifthView = imageLayout;
    this.secondView = imageProgressButton;
    this.thirdView = inputImageSwitch;
}

/**
 * The caller supplies layoutType. scanTipsButton, the only TextView parameter, goes to firstView,
 * and qrCodeImg and scanCapabilityTxt move down to secondView and thirdView.
 */
public LayoutBinding(ViewGroup root, View qrCodeImg, View scanCapabilityTxt, TextView scanTipsButton, View tryLater,  View tryTips, int layoutType) {
    this.layoutType = layoutType;this.root = root;
    this.secondView = qrCodeImg;
    this.thirdView = scanCapabilityTxt;
    this.firstView = scanTipsButton;
    this.fourthView = tryLater;
    this.fifthView = tryTips;
}

// overloadMarker only tells this constructor apart from the other seven-view ones
public LayoutBinding(ViewGroup root, TextView badgePillView, View divider, View foreground, TextView savedSearchQuery,  TextView savedSearchQueryFilters, int layoutType, boolean overloadMarker) {
    // bindForegroundCard passes 17 and false, and getRoot case 17 casts to ConstraintLayout.
    this.layoutType = layoutType;this.root = root;
    this.thirdView = badgePillView;
    this.fourthView = divider;
    this.fifthView = foreground;
    this.firstView = savedSearchQuery;
    this.secondView = savedSearchQueryFilters;
}

/**
 * Fixed type 7, whose getRoot case returns root uncast, so any ViewGroup can be root.
 * characterCounter goes to firstView, emailHeaderScreen to secondView, descriptionEditText to
 * thirdView, emailContainer to fourthView and emailEditText to fifthView.
 */
public LayoutBinding(ViewGroup root, TextView characterCounter, EditText descriptionEditText, TextInputLayout emailContainer, TextInputEditText emailEditText,  TextView emailHeaderScreen) {
    this.layoutType = 7;this.root = root;
    this.firstView = characterCounter;
    this.thirdView = descriptionEditText;
    this.fourthView = emailContainer;
    this.fifthView = emailEditText;
    this.secondView = emailHeaderScreen;
}

/**
 * Binds an already inflated view and requires all five children. The badge is looked up as a
 * PillView but stored only as a View.
 */
public static LayoutBinding bindBadgePill(final android.view.View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // Each assignment to id comes before its lookup, so a break leaves id holding the missing
      // view's id for the error message.
      id = app.resources.ViewIds.badge_pill_view;
      PillView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      id = app.resources.ViewIds.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = app.resources.ViewIds.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }
      id = app.resources.ViewIds.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }
      id = app.resources.ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      // The TextView arguments make Java pick the badge/container overload. badge lands in fourthView,
      // container in fifthView, and the text views in firstView..thirdView.
      return new LayoutBinding((FrameLayout) rootView, (View) badge, (View) container, priceTextView,
          subtitleTextView, titleTextView, 1);
    }
    // getResourceName turns the numeric id into its full resource name, so the message tells which
    // layout child is absent. The name lookup itself throws if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

/**
 * Binds an already inflated foreground card layout. The cast of rootView to ConstraintLayout
 * happens after the first three lookups, so a root of another class fails with ClassCastException
 * before the last two lookups run.
 */
public static LayoutBinding bindForegroundCard(final android.view.View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = app.resources10.ViewIds.badgePillView;
      PillView badgePillView = ViewBindings.findChildViewById(rootView, id);
      if (badgePillView == null) {
        break missingId;
      }
      id = app.resources10.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = app.resources10.ViewIds.foreground;
      ConstraintLayout foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = app.resources10.ViewIds.savedSearchQuery;
      TextView savedSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchQuery == null) {
        break missingId;
      }
      id = app.resources10.ViewIds.savedSearchQueryFilters;
      TextView savedSearchQueryFilters = ViewBindings.findChildViewById(rootView, id);
      if (savedSearchQueryFilters == null) {
        break missingId;
      }
      // The trailing boolean makes Java pick the eight-argument overload. The two query text views
      // go to firstView and secondView, the badge pill to thirdView, the divider to fourthView and
      // the foreground to fifthView.
      return new LayoutBinding(root, badgePillView, divider, foreground,
          savedSearchQuery, savedSearchQueryFilters, 17, false);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

/**
 * Requires seven children, but addressSuggestionInformation and chevron are only checked for
 * presence and are not stored.
 */
public static LayoutBinding bind(final android.view.View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = app.resources8.ViewIds.addressSuggestionInformation;
      LinearLayout addressSuggestionInformation = ViewBindings.findChildViewById(rootView, id);
      if (addressSuggestionInformation == null) {
        break missingId;
      }
      id = app.resources8.ViewIds.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }
      id = app.resources8.ViewIds.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = app.resources8.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = app.resources8.ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = app.resources8.ViewIds.results;
      TextView results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }
      id = app.resources8.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // icon is an ImageView, which rules out the overloads whose third view parameter is a
      // TextView, and title rules out the one whose last view is a ViewGroup. That leaves the
      // description/divider/icon overload as the most specific match.
      return new LayoutBinding((ConstraintLayout) rootView,
          description, divider, icon, results, title, 26);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

public static LayoutBinding inflateFloatingBottomSheet(LayoutInflater inflater,
    final com.peldarex.android.feature.dialog.floatingbottomsheet.FloatingBottomSheet parent) {
    // The two-argument inflate attaches the layout's children to parent, so all lookups search
    // parent and parent becomes root.
    inflater.inflate(app.resources.LayoutIds.floating_bottom_sheet, parent);
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = app.resources.ViewIds.cardView;
      // cardView is fetched as a MaterialCardView, so a view with that id of another class fails
      // with ClassCastException instead of the missing-view error.
      MaterialCardView cardView = ViewBindings.findChildViewById(parent, id);
      if (cardView == null) {
        break missingId;
      }
      id = app.resources.ViewIds.fbsBody;
      TextView fbsBody = ViewBindings.findChildViewById(parent, id);
      if (fbsBody == null) {
        break missingId;
      }
      id = app.resources.ViewIds.fbsTitle;
      TextView fbsTitle = ViewBindings.findChildViewById(parent, id);
      if (fbsTitle == null) {
        break missingId;
      }
      id = app.resources.ViewIds.primaryButton;
      TextView primaryButton = ViewBindings.findChildViewById(parent, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = app.resources.ViewIds.secondaryButton;
      TextView secondaryButton = ViewBindings.findChildViewById(parent, id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = app.resources.ViewIds.tertiaryButton;
      TextView tertiaryButton = ViewBindings.findChildViewById(parent, id);
      if (tertiaryButton == null) {
        break missingId;
      }
      // cardView is required to be present but is not stored. The five text views fill firstView..fifthView
      // in order.
      return new LayoutBinding(parent, (View) fbsBody, (View) fbsTitle, (View) primaryButton, (View) secondaryButton, (View) tertiaryButton, 0);
    }
    // Uses parent's resources because parent is the only view in hand here.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

public static LayoutBinding inflate(LayoutInflater inflater,
    final com.peldarex.android.feature.listing.buyeroptions.SellingOptionView parent) {
    // Inflated with attachToRoot false so the call returns the layout's own top view, which is
    // then added by hand. The lookups below search that view rather than parent.
    View root = inflater.inflate(app.resources6.LayoutRes.selling_option_view, parent, false);
    parent.addView(root);
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = app.resources6.ViewIds.lineSeparator;
      View lineSeparator = ViewBindings.findChildViewById(root, id);
      if (lineSeparator == null) {
        break missingId;
      }
      id = app.resources6.ViewIds.sellingOptionDescription;
      TextView sellingOptionDescription = ViewBindings.findChildViewById(root, id);
      if (sellingOptionDescription == null) {
        break missingId;
      }
      id = app.resources6.ViewIds.sellingOptionPillView;
      PillViewWithLayout sellingOptionPillView = ViewBindings.findChildViewById(root, id);
      if (sellingOptionPillView == null) {
        break missingId;
      }
      id = app.resources6.ViewIds.sellingOptionStatus;
      TextView sellingOptionStatus = ViewBindings.findChildViewById(root, id);
      if (sellingOptionStatus == null) {
        break missingId;
      }
      // The cast comes after all four lookups. A root of another class throws ClassCastException,
      // and getRoot case 21 expects the same class.
      ConstraintLayout rootLayout = (ConstraintLayout) root;
      // rootLayout is both root and container, so fifthView and getRoot return the same view.
      return new LayoutBinding(rootLayout, lineSeparator, sellingOptionDescription, sellingOptionPillView, sellingOptionStatus, rootLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

public static LayoutBinding inflateEmailDescription(LayoutInflater inflater,
    final com.peldarex.android.feature.usersupport.ui.EmailDescriptionView parent) {
    // Attaches into parent, so parent is both root and the search base for the lookups.
    inflater.inflate(app.res.LayoutResources.email_description_view, parent);
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = app.res.ViewIds.characterCounter;
      TextView characterCounter = ViewBindings.findChildViewById(parent, id);
      if (characterCounter == null) {
        break missingId;
      }
      id = app.res.ViewIds.descriptionEditText;
      EditText descriptionEditText = ViewBindings.findChildViewById(parent, id);
      if (descriptionEditText == null) {
        break missingId;
      }
      id = app.res.ViewIds.emailContainer;
      TextInputLayout emailContainer = ViewBindings.findChildViewById(parent, id);
      if (emailContainer == null) {
        break missingId;
      }
      id = app.res.ViewIds.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(parent, id);
      if (emailEditText == null) {
        break missingId;
      }
      id = app.res.ViewIds.emailHeaderScreen;
      TextView emailHeaderScreen = ViewBindings.findChildViewById(parent, id);
      if (emailHeaderScreen == null) {
        break missingId;
      }
      // Resolves to the fixed type 7 overload through the EditText, TextInputLayout and
      // TextInputEditText parameter types.
      return new LayoutBinding(parent, characterCounter, descriptionEditText, emailContainer, emailEditText, emailHeaderScreen);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

/**
 * Attaches into parent. The five stars fill firstView..fifthView in order, with type 8 returning parent
 * uncast.
 */
public static LayoutBinding inflate(LayoutInflater inflater,
    final com.peldarex.android.ui.customviews.ClickableRatingView parent) {
    // Two-argument inflate attaches the stars directly into parent, so the lookups and root both
    // use parent.
    inflater.inflate(app.resources10.Layout2.clickable_star_rating, parent);
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = app.resources10.ViewIds.star1;
      ImageView star1 = ViewBindings.findChildViewById(parent, id);
      if (star1 == null) {
        break missingId;
      }
      id = app.resources10.ViewIds.star2;
      ImageView star2 = ViewBindings.findChildViewById(parent, id);
      if (star2 == null) {
        break missingId;
      }
      id = app.resources10.ViewIds.star3;
      ImageView star3 = ViewBindings.findChildViewById(parent, id);
      if (star3 == null) {
        break missingId;
      }
      id = app.resources10.ViewIds.star4;
      ImageView star4 = ViewBindings.findChildViewById(parent, id);
      if (star4 == null) {
        break missingId;
      }
      id = app.resources10.ViewIds.star5;
      ImageView star5 = ViewBindings.findChildViewById(parent, id);
      if (star5 == null) {
        break missingId;
      }
      // With five ImageView arguments and an int, none of the TextView-typed overloads applies, so
      // the generic one keeps the star order.
      return new LayoutBinding(parent, star1, star2, star3, star4, star5, 8);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

public static LayoutBinding inflateMessageLine(LayoutInflater inflater,
    final com.peldarex.android.ui.customviews.ShpMessageLineView parent) {
    // Inflated detached and then added, so root here is the inflated LinearLayout and not parent.
    View root = inflater.inflate(app.resources10.Layout2.shp_message_line_view, parent, false);
    parent.addView(root);
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = app.resources10.ViewIds.ivNoResult;
      ImageView ivNoResult = ViewBindings.findChildViewById(root, id);
      if (ivNoResult == null) {
        break missingId;
      }
      // Cast right after the first lookup, so a root of another class throws ClassCastException
      // before the remaining lookups run.
      LinearLayout rootLayout = (LinearLayout) root;
      id = app.resources10.ViewIds.shp_message_line_view_body_text;
      TextView shpMessageLineViewBodyText = ViewBindings.findChildViewById(root, id);
      if (shpMessageLineViewBodyText == null) {
        break missingId;
      }
      id = app.resources10.ViewIds.shp_message_line_view_divider;
      View shpMessageLineViewDivider = ViewBindings.findChildViewById(root, id);
      if (shpMessageLineViewDivider == null) {
        break missingId;
      }
      id = app.resources10.ViewIds.shp_message_line_view_subtitle;
      TextView shpMessageLineViewSubtitle = ViewBindings.findChildViewById(root, id);
      if (shpMessageLineViewSubtitle == null) {
        break missingId;
      }
      id = app.resources10.ViewIds.shp_message_line_view_title;
      TextView shpMessageLineViewTitle = ViewBindings.findChildViewById(root, id);
      if (shpMessageLineViewTitle == null) {
        break missingId;
      }
      // Resolves to the type 18 overload: the body text goes to firstView, the subtitle to secondView, the
      // title to thirdView, the image to fourthView and the divider to fifthView.
      return new LayoutBinding(rootLayout, ivNoResult, shpMessageLineViewBodyText, shpMessageLineViewDivider, shpMessageLineViewSubtitle, shpMessageLineViewTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

public static LayoutBinding inflateExtendedDescription(LayoutInflater inflater,
    final com.peldarex.android.ui.customviews.ViewExtendedDescription parent) {
    // Inflated detached and then added to parent. The lookups search the inflated view, and the
    // cast to LinearLayout in the return must hold for getRoot case 19.
    View root = inflater.inflate(app.resources10.Layout2.view_extended_description, parent, false);
    parent.addView(root);
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = app.resources10.ViewIds.expandCollapseButton;
      TextView expandCollapseButton = ViewBindings.findChildViewById(root, id);
      if (expandCollapseButton == null) {
        break missingId;
      }
      id = app.resources10.ViewIds.gradient;
      View gradient = ViewBindings.findChildViewById(root, id);
      if (gradient == null) {
        break missingId;
      }
      id = app.resources10.ViewIds.longTextView;
      TextView longTextView = ViewBindings.findChildViewById(root, id);
      if (longTextView == null) {
        break missingId;
      }
      id = app.resources10.ViewIds.shortTextView;
      TextView shortTextView = ViewBindings.findChildViewById(root, id);
      if (shortTextView == null) {
        break missingId;
      }
      id = app.resources10.ViewIds.textHolder;
      RelativeLayout textHolder = ViewBindings.findChildViewById(root, id);
      if (textHolder == null) {
        break missingId;
      }
      // The button goes to firstView, longTextView to secondView, shortTextView to thirdView, the gradient to
      // fourthView and textHolder to fifthView.
      return new LayoutBinding((LinearLayout) root, expandCollapseButton, gradient, longTextView, shortTextView, textHolder);
    }
    // root here is the inflated view, whose resources resolve the missing id's name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
