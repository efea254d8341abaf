/*
 * Holds one root and up to four child views for many different layouts, and an integer layout type
 * tells which layout a binding belongs to, so one class serves as the view binding for all of
 * them. Each static bind or inflate method looks up required children by ID in a fixed order and
 * stops at the first missing one, throwing NullPointerException with that ID's resource name. If
 * every lookup succeeds, it passes the views to a constructor in the slot order that layout's
 * readers expect. Typed getters cast the shared slots for particular layouts, and getRoot casts
 * the root according to layoutType.
 */
package app.binding;


import app.resources10.Layout2;


import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.ui.binding3.GenericViewBinding;
import app.ui.binding3.MultiLayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.giftcard.internal.ui.view.GiftCardView;
import com.adyen.checkout.paybybank.internal.ui.view.PayByBankView;
import com.adyen.checkout.sepa.internal.ui.view.SepaView;
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.core.customviews.DragDropHorizontalLayout;
import com.peldarex.android.core.customviews.IAPCardView;
import com.peldarex.android.core.customviews.StateTextView;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.core.customviews.horizontalphotoview.HorizontalPhotosView;
import com.peldarex.android.core.customviews.pill.PillView;
import com.peldarex.android.report.view.ProfileCardView;
import com.peldarex.android.ui.customviews.CircularImageView;
import com.peldarex.android.ui.customviews.ClickableRatingView;
import com.peldarex.android.ui.customviews.ShpMessageBox;
import com.peldarex.android.ui.search.views.MultiPickerView;

/**
 * A view binding shared by several layouts; {@code layoutType} tells which layout the root belongs to.
 */
public final class LayoutBinding implements ViewBinding {
  /**
   * Chooses the cast applied in getRoot; each factory and each fixed-type constructor sets its own
   * value, for example 4 for the courier list and 27 for the search container.
   */
  public final int layoutType;

  /**
   * Root of the bound layout, returned by getRoot after the cast that layoutType selects.
   */
  public final ViewGroup rootView;

  /**
   * Typed Object rather than View because inflatePhotos stores a GenericViewBinding here; the
   * other factories store views, and getPrimaryView and getPhonePrefix cast this slot to View.
   */
  public final Object firstView;

  /**
   * What the remaining slots hold depends on layoutType; the getters below name them for some
   * layouts, and other readers rely on the slot order each factory uses.
   */
  public final View secondView;

  public final View thirdView;

  public final View fourthView;

  // Named views of layout type 4, the courier services list (fragment_royal_mail_components).
  public ShparkleButton getConfirmButton() { return (ShparkleButton) firstView; }
  /**
   * inflateZalsaLor fills these slots as button, progress bar, recycler view and shadow; the
   * shadow in fourthView has no getter.
   */
  public RecyclerView getComponentList() { return (RecyclerView) thirdView; }
  public ProgressBar getProgressBar() { return (ProgressBar) secondView; }
  // Named views of layout types 12 and 13, the pro seller shop window cards
  // (discover_proseller_shop_window_cta_big_image, discover_proseller_shop_window_logo_and_text).
  public View getCardView() { return rootView; }
  /**
   * getPrimaryView casts firstView to View, so it suits only layouts whose factory stored a view
   * in that slot.
   */
  public View getPrimaryView() { return (View) firstView; }
  public View getSecondaryView() { return secondView; }
  public View getNameView() { return thirdView; }
  public View getImageView() { return fourthView; }
  // Named views of layout type 11, the discover category sheet (discover_bottom_sheet).
  public RecyclerView getDiscoverRecyclerView() { return (RecyclerView) firstView; }
  public View getHeader() { return secondView; }
  public View getNestedScrollView() { return thirdView; }
  public RecyclerView getPresetRecyclerView() { return (RecyclerView) fourthView; }
  // Named views of the item dialog's phone number form (app.item.phone.PhoneNumberForm).
  public View getPhonePrefix() { return (View) firstView; }
  /**
   * These return the raw slots, so on a binding of another layout they return that layout's views
   * without any error.
   */
  public View getSelectCountryButton() { return secondView; }
  public View getPhoneNumberInputLayout() { return thirdView; }
  public View getPhoneNumberInput() { return fourthView; }

  /**
   * Arguments map straight to slots in order, and the last one sets layoutType; callers must pass
   * views in the order that layout's readers expect, since nothing records which view is which.
   */
  public LayoutBinding(ViewGroup group, Object o, View view, View view1, View view2, int i) {
    layoutType = i;
    rootView = group;
    firstView = o;
    secondView = view;
    thirdView = view1;
    fourthView = view2;
  }

  /**
   * Java picks this overload only when the second argument is statically an
   * AdyenTextInputEditText. Here the edit text goes to secondView and the following view to
   * firstView.
   */
  public LayoutBinding(LinearLayout layout, AdyenTextInputEditText text, View view,
      TextInputLayout layout1, View view1, int i) {
    layoutType = i;
    rootView = layout;
    secondView = text;
    firstView = view;
    thirdView = layout1;
    fourthView = view1;
  }

  /**
   * Always layout type 15. The second argument becomes thirdView and the fourth becomes
   * secondView, so argument order is not field order.
   */
  public LayoutBinding(ScrollView rootView, TextInputEditText firstView, TextInputLayout thirdView,
      TextInputEditText secondView, TextInputLayout fourthView) {
    layoutType = 15;
    this.rootView = rootView;
    this.firstView = firstView;
    this.thirdView = thirdView;
    this.secondView = secondView;
    this.fourthView = fourthView;
  }

  /**
   * Always layout type 19. The ImageView, CircularImageView and nested binding arguments are
   * accepted but not stored, so only the root, two text views and two further views are kept.
   */
  public LayoutBinding(RelativeLayout rootView, TextView firstView, TextView secondView,
      ImageView view, View thirdView, View fourthView, CircularImageView view1,
      androidx.viewbinding.ViewBinding binding) {
    layoutType = 19;
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
  }

  /**
   * Binds an existing badge row as layout type 2, checking the pill, description, image and title
   * IDs in that order. The root is cast to ConstraintLayout, so any other root type throws
   * ClassCastException.
   */
  public static LayoutBinding bindBadgeView(View view) {
    // id is reassigned before each lookup, so after a failed check it still holds the missing
    // view's ID for the error message.
    int id = ViewIds.badgePillView;
    PillView view1 = (PillView) ViewBindings.findChildViewById(view, id);
    if (view1 != null) {
      id = ViewIds.descriptionTextView;
      TextView view2 = (TextView) ViewBindings.findChildViewById(view, id);
      if (view2 != null) {
        id = ViewIds.imageView;
        ImageView view3 = (ImageView) ViewBindings.findChildViewById(view, id);
        if (view3 != null) {
          id = ViewIds.titleTextView;
          TextView view4 = (TextView) ViewBindings.findChildViewById(view, id);
          if (view4 != null) {
            return new LayoutBinding((ConstraintLayout) view, view2, view3, view1, view4, 2); // as the delivery options adapter reads them: description, icon, badge, title
          }
        }
      }
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and it
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The root must be a ConstraintLayout, and the binding is stored as layout type 27: the clear-all
   * text goes to firstView, the title to secondView, the content list to thirdView and the title
   * row to fourthView, as ShpDefaultSearchFragment reads them.
   */
  public static LayoutBinding bindSearchContainer(View view) {
    int id = app.resources10.ViewIds.content;
    // The content list is looked up first but stored third, so lookup order and slot order differ
    // here.
    LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
    if (layout != null) {
      id = app.resources10.ViewIds.searchClearAll;
      TextView view1 = (TextView) ViewBindings.findChildViewById(view, id);
      if (view1 != null) {
        id = app.resources10.ViewIds.search_container_title;
        TextView view2 = (TextView) ViewBindings.findChildViewById(view, id);
        if (view2 != null) {
          id = app.resources10.ViewIds.titleContainer;
          LinearLayout layout1 = (LinearLayout) ViewBindings.findChildViewById(view, id);
          if (layout1 != null) {
            return new LayoutBinding((ConstraintLayout) view, view1, view2, layout, layout1, 27);
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds a parcel option row as layout type 28. The address suggestion container must exist, but
   * it is only checked and then dropped. The divider, price, subtitle and title fill the four
   * slots in that order, and the root must be a ConstraintLayout.
   */
  public static LayoutBinding bindParcelOption(View view) {
    int id = app.resources10.ViewIds.addressSuggestionInformation;
    if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
      id = app.resources10.ViewIds.divider;
      View view1 = ViewBindings.findChildViewById(view, id);
      if (view1 != null) {
        id = app.resources10.ViewIds.parcelPrice;
        TextView view2 = (TextView) ViewBindings.findChildViewById(view, id);
        if (view2 != null) {
          id = app.resources10.ViewIds.parcelSubtitle;
          TextView view3 = (TextView) ViewBindings.findChildViewById(view, id);
          if (view3 != null) {
            id = app.resources10.ViewIds.parcelTitle;
            TextView view4 = (TextView) ViewBindings.findChildViewById(view, id);
            if (view4 != null) {
              return new LayoutBinding((ConstraintLayout) view, view1, view2, view3, view4, 28);
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the courier services fragment with attachToRoot false, so group only supplies layout
   * parameters and the caller must add the returned root itself. It then checks the button,
   * progress bar, list and shadow and stores them as layout type 4 with a LinearLayout root.
   */
  public static LayoutBinding inflateZalsaLor(LayoutInflater inflater, ViewGroup group) {
    View view = inflater.inflate(LayoutIds.fragment_royal_mail_components, group, false);
    int id = ViewIds.ctaButton;
    ShparkleButton button = (ShparkleButton) ViewBindings.findChildViewById(view, id);
    if (button != null) {
      id = ViewIds.progressBar;
      ProgressBar bar = (ProgressBar) ViewBindings.findChildViewById(view, id);
      if (bar != null) {
        id = ViewIds.recyclerView;
        RecyclerView view1 = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (view1 != null) {
          id = ViewIds.shadow;
          View view2 = ViewBindings.findChildViewById(view, id);
          if (view2 != null) {
            return new LayoutBinding((LinearLayout) view, button, bar, view1, view2, 4);
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the inline question form and attaches it to layout with addView before any lookup.
   * The view is therefore already in the hierarchy even when a required child is missing and the
   * method throws. The form container and loading bar must exist but are not kept.
   */
  public static LayoutBinding inflateQuestionAsk(LayoutInflater inflater, RelativeLayout layout) {
    View view = inflater.inflate(Layout2.item_question_ask_inline, layout, false);
    layout.addView(view);
    int id = app.resources10.ViewIds.charcount;
    TextView view1 = (TextView) ViewBindings.findChildViewById(view, id);
    if (view1 != null) {
      id = app.resources10.ViewIds.detail_item_answer_form_container;
      if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
        id = app.resources10.ViewIds.detail_item_answer_loading;
        if ((ProgressBar) ViewBindings.findChildViewById(view, id) != null) {
          id = app.resources10.ViewIds.detail_item_ask_submit;
          TextView view2 = (TextView) ViewBindings.findChildViewById(view, id);
          if (view2 != null) {
            id = app.resources10.ViewIds.detail_item_ask_text;
            EditText text = (EditText) ViewBindings.findChildViewById(view, id);
            if (text != null) {
              // The root is cast only after five lookups pass, so a root that is not a
              // LinearLayout fails with ClassCastException rather than the missing-view message.
              LinearLayout layout1 = (LinearLayout) view;
              id = app.resources10.ViewIds.item_question_ask_inline_avatar;
              CircularImageView view3 = (CircularImageView) ViewBindings.findChildViewById(view, id);
              if (view3 != null) {
                // Takes the general constructor: firstView is the submit view, secondView the
                // text field, thirdView the character count and fourthView the avatar, as the
                // question and answer forms read them.
                return new LayoutBinding(layout1, view2, text, view1, view3, 22);
              }
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the open card content, adds it to the given card before the lookups, and stores the
   * result as layout type 6 with a ConstraintLayout root.
   */
  public static LayoutBinding inflateOpenCard(LayoutInflater inflater, IAPCardView view) {
    View view1 = inflater.inflate(app.ids.LayoutIds.iap_open_card_content, view, false);
    view.addView(view1);
    int id = app.res.ViewIds.buyOptionContainer;
    LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view1, id);
    if (layout != null) {
      // The root is cast as soon as the first child is found, so a wrong root type throws before
      // the remaining lookups.
      ConstraintLayout layout1 = (ConstraintLayout) view1;
      id = app.res.ViewIds.description;
      TextView view2 = (TextView) ViewBindings.findChildViewById(view1, id);
      if (view2 != null) {
        id = app.res.ViewIds.subtitle;
        TextView view3 = (TextView) ViewBindings.findChildViewById(view1, id);
        if (view3 != null) {
          id = app.res.ViewIds.title;
          TextView view4 = (TextView) ViewBindings.findChildViewById(view1, id);
          if (view4 != null) {
            // IAPCardView reads the description, subtitle, option container and title in this order.
            return new LayoutBinding(layout1, view2, view3, layout, view4, 6);
          }
        }
      }
    }
    String missingId = view1.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Follows the same attach-then-check pattern with a LinearLayout root and layout type 9. The
   * lookup order differs from the slot order, so a missing error divider is reported before a
   * missing error text.
   */
  public static LayoutBinding inflateStateTextView(LayoutInflater inflater, StateTextView view) {
    View view1 = inflater.inflate(app.ids.LayoutIds.state_text_view, view, false);
    view.addView(view1);
    int id = app.res.ViewIds.errorDividerView;
    View view2 = ViewBindings.findChildViewById(view1, id);
    if (view2 != null) {
      id = app.res.ViewIds.errorView;
      TextView view3 = (TextView) ViewBindings.findChildViewById(view1, id);
      if (view3 != null) {
        id = app.res.ViewIds.leftTextView;
        TextView view4 = (TextView) ViewBindings.findChildViewById(view1, id);
        if (view4 != null) {
          id = app.res.ViewIds.rightIcon;
          ImageView view5 = (ImageView) ViewBindings.findChildViewById(view1, id);
          if (view5 != null) {
            id = app.res.ViewIds.rightTextView;
            // rightTextView must exist but is not kept. StateTextView reads the error text as firstView, the text as
            // secondView, the error divider as thirdView and the right icon as fourthView.
            if ((TextView) ViewBindings.findChildViewById(view1, id) != null) {
              return new LayoutBinding((LinearLayout) view1, view3, view4, view2, view5, 9);
            }
          }
        }
      }
    }
    String missingId = view1.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Unlike the other inflate methods, this uses the two-argument inflate, which attaches the
   * layout to view and returns view itself. Lookups therefore search view, and view becomes the
   * root of layout type 5, which getRoot returns without a cast.
   */
  public static LayoutBinding inflatePhotos(LayoutInflater inflater, HorizontalPhotosView view) {
    inflater.inflate(app.ids.LayoutIds.horizontal_photos, view);
    int id = app.res.ViewIds.addPhotoHolder;
    View view2 = ViewBindings.findChildViewById(view, id);
    if (view2 != null) {
      // The add-photo holder gets its own binding, which ends up in firstView.
      GenericViewBinding addPhotoBinding = GenericViewBinding.bind(view2);
      id = app.res.ViewIds.dragDropLayout;
      DragDropHorizontalLayout layout = (DragDropHorizontalLayout) ViewBindings.findChildViewById(view, id);
      if (layout != null) {
        id = app.res.ViewIds.errorMessage;
        TextView view3 = (TextView) ViewBindings.findChildViewById(view, id);
        if (view3 != null) {
          id = app.res.ViewIds.horizontalScrollView;
          HorizontalScrollView view4 = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
          if (view4 != null) {
            // Slots hold the add-photo binding, the drag-drop layout, the error text and the
            // horizontal scroll view, in that order.
            return new LayoutBinding(view, addPhotoBinding, layout, view3, view4, 5);
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates and attaches the profile card content, then requires the avatar, rating count, rating
   * stars and username. They are stored in that order as layout type 25 with a ConstraintLayout
   * root.
   */
  public static LayoutBinding inflateProfileCardView(LayoutInflater inflater, ProfileCardView view) {
    View view1 = inflater.inflate(Layout2.profile_card_view, view, false);
    view.addView(view1);
    int id = app.resources10.ViewIds.avatarImageView;
    ImageView view2 = (ImageView) ViewBindings.findChildViewById(view1, id);
    if (view2 != null) {
      id = app.resources10.ViewIds.ratingsCountTextView;
      TextView view3 = (TextView) ViewBindings.findChildViewById(view1, id);
      if (view3 != null) {
        id = app.resources10.ViewIds.ratingsStars;
        ClickableRatingView view4 = (ClickableRatingView) ViewBindings.findChildViewById(view1, id);
        if (view4 != null) {
          ConstraintLayout layout = (ConstraintLayout) view1;
          id = app.resources10.ViewIds.usernameTextView;
          TextView view5 = (TextView) ViewBindings.findChildViewById(view1, id);
          if (view5 != null) {
            return new LayoutBinding(layout, view2, view3, view4, view5, 25);
          }
        }
      }
    }
    String missingId = view1.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Attaches the message box content. Its slots hold the first button row, the second button row,
   * the body text and the title text, as layout type 23 with a LinearLayout root.
   */
  public static LayoutBinding inflateMessageBox(LayoutInflater inflater, ShpMessageBox box) {
    View view = inflater.inflate(Layout2.msg_box, box, false);
    box.addView(view);
    int id = app.resources10.ViewIds.msg_box_button_holder;
    LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
    if (layout != null) {
      id = app.resources10.ViewIds.msg_box_button_holder_line_two;
      LinearLayout layout1 = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (layout1 != null) {
        id = app.resources10.ViewIds.msg_box_text_body;
        TextView view1 = (TextView) ViewBindings.findChildViewById(view, id);
        if (view1 != null) {
          id = app.resources10.ViewIds.msg_box_text_title;
          TextView view2 = (TextView) ViewBindings.findChildViewById(view, id);
          if (view2 != null) {
            return new LayoutBinding((LinearLayout) view, layout, layout1, view1, view2, 23);
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Attaches one picker row to the given view; the checkbox is looked up first even though it is
   * stored third.
   */
  public static LayoutBinding inflatePickerMultiple(LayoutInflater inflater, MultiPickerView view) {
    View view1 = inflater.inflate(Layout2.picker_element_multiple, view, false);
    view.addView(view1);
    int id = app.resources10.ViewIds.picker_element_multiple_checkbox;
    CheckBox box = (CheckBox) ViewBindings.findChildViewById(view1, id);
    if (box != null) {
      // The root is cast before the icon lookup, so a wrong root type throws before a missing icon
      // or label is reported.
      LinearLayout layout = (LinearLayout) view1;
      id = app.resources10.ViewIds.picker_element_multiple_icon;
      ImageView view2 = (ImageView) ViewBindings.findChildViewById(view1, id);
      if (view2 != null) {
        id = app.resources10.ViewIds.picker_element_multiple_text;
        TextView view3 = (TextView) ViewBindings.findChildViewById(view1, id);
        if (view3 != null) {
          // The root layout is stored twice, as rootView and as firstView (MultiPickerView's background), then the
          // icon, the checkbox and the label.
          return new LayoutBinding(layout, layout, view2, box, view3, 24);
        }
      }
    }
    String missingId = view1.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Casts rootView according to layoutType. Every branch returns the same object and the cast only
   * checks its type, so a layoutType that does not match the real root type throws
   * ClassCastException here. Types 0, 1 and 10 expect the gift card, pay by bank and SEPA views,
   * and type 5 returns the root uncast. Any value outside 0 to 28 is treated as a LinearLayout.
   */
  @Override
  public final View getRoot() {
    switch (layoutType) {
      case 0:
        return (GiftCardView) rootView;
      case 1:
        return (PayByBankView) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      case 3:
        return (FrameLayout) rootView;
      case 4:
        return (LinearLayout) rootView;
      case 5:
        return rootView;
      case 6:
        return (ConstraintLayout) rootView;
      case 7:
        return (ConstraintLayout) rootView;
      case 8:
        return (CoordinatorLayout) rootView;
      case 9:
        return (LinearLayout) rootView;
      case 10:
        return (SepaView) rootView;
      case 11:
        return (CoordinatorLayout) rootView;
      case 12:
        return (MaterialCardView) rootView;
      case 13:
        return (MaterialCardView) rootView;
      case 14:
        return (LinearLayout) rootView;
      case 15:
        return (ScrollView) rootView;
      case 16:
        return (ScrollView) rootView;
      case 17:
        return (ConstraintLayout) rootView;
      case 18:
        return (ConstraintLayout) rootView;
      case 19:
        return (RelativeLayout) rootView;
      case 20:
        return (LinearLayout) rootView;
      case 21:
        return (FrameLayout) rootView;
      case 22:
        return (LinearLayout) rootView;
      case 23:
        return (LinearLayout) rootView;
      case 24:
        return (LinearLayout) rootView;
      case 25:
        return (ConstraintLayout) rootView;
      case 26:
        return (ConstraintLayout) rootView;
      case 27:
        return (ConstraintLayout) rootView;
      case 28:
        return (ConstraintLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }
}
