/*
 * Holds the views of many unrelated layouts in one binding type: a root plus up to seven child
 * views in generic View fields, with classId recording which layout each instance came from. The
 * typed constructors fix the classId and the slot each view lands in. The static factories look up
 * the children, failing on the first missing id, before they pick a constructor. Because a slot
 * holds different views for different classIds, the getters and getRoot only make sense for the
 * layout that matches classId, and the getters return whatever sits in their slot without checking
 * it. getRoot uses classId both to choose the field that holds the real root and to cast it.
 */
package app.ui.binding3;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.resources6.LayoutRes;
import app.resources10.Layout2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.card.internal.ui.view.StoredCardView;
import com.adyen.checkout.qrcode.internal.ui.view.FullQRCodeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.core.customviews.pill.PillView;
import com.peldarex.android.core.customviews.searchview.SearchView;
import com.peldarex.android.feature.dialog.delivery.state.DeliveryStateView;
import com.peldarex.android.feature.listing.ui.DeliveryCostView;

public final class DeliveryViewsBinding implements ViewBinding {
    // Identifies which of the merged layouts this binding wraps
    public final int classId;
    /**
     * This is not always the layout root: for classIds 1, 4 and 8 the constructors store a
     * ConstraintLayout here, and getRoot returns a different field instead.
     */
    public final ViewGroup rootView;
    /**
     * The seven slots are typed View so that any layout fits. Callers cast to the concrete type,
     * and the cast throws ClassCastException if the binding's classId is not the one the slot was
     * filled for.
     */
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;
    public final View seventhView;

    /**
     * This general form takes classId as given; inflateProgressBar uses it with 9 and
     * inflateDeliveryCost with 10. classIds 6, 7, 9, 10 and 11 can come only from here, since
     * every other constructor fixes its own. The caller must pass a rootView whose type matches
     * getRoot's cast for that classId, or getRoot throws ClassCastException.
     */
    public DeliveryViewsBinding(@NonNull ViewGroup rootView, @NonNull View firstView, @NonNull View secondView, @NonNull View thirdView, @NonNull View fourthView, @NonNull View fifthView, @NonNull View sixthView, @NonNull View seventhView, int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
    }

    /**
     * classId 0, used by inflateDeliveryState. The three segment connection views go to firstView,
     * secondView and thirdView, and the four status icons go to fourthView through seventhView.
     * Arguments follow the parameter order, not the field order.
     */
    public DeliveryViewsBinding(@NonNull ConstraintLayout rootView, @NonNull View firstView, @NonNull ImageView fourthView, @NonNull ImageView fifthView, @NonNull ImageView sixthView, @NonNull View secondView, @NonNull View thirdView, @NonNull ImageView seventhView) {
        this.classId = 0;
        this.rootView = rootView;
        this.firstView = firstView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.seventhView = seventhView;
    }

    /**
     * classId 2; getRoot returns rootView cast back to FullQRCodeView.
     */
    public DeliveryViewsBinding(@NonNull FullQRCodeView rootView, @NonNull MaterialButton firstView, @NonNull ImageView fourthView, @NonNull ImageView fifthView, @NonNull LinearProgressIndicator secondView, @NonNull TextView thirdView, @NonNull TextView sixthView, @NonNull TextView seventhView) {
        this.classId = 2;
        this.rootView = rootView;
        this.firstView = firstView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
    }

    /**
     * classId 4. The first parameter is the actual root and is kept in firstView, which getRoot
     * returns, while rootView holds a separate ConstraintLayout.
     */
    public DeliveryViewsBinding(@NonNull LinearLayout firstView, @NonNull ConstraintLayout rootView, @NonNull LinearLayout secondView, @NonNull LinearLayout thirdView, @NonNull ImageView fourthView, @NonNull TextView fifthView, @NonNull TextView sixthView, @NonNull TextView seventhView) {
        this.classId = 4;
        this.firstView = firstView;
        this.rootView = rootView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
    }

    /**
     * classId 5 with a MaterialCardView root. getRoot's default branch assumes the same root type
     * for any classId it does not list, such as 12.
     */
    public DeliveryViewsBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout firstView, @NonNull ImageView fourthView, @NonNull LinearLayout secondView, @NonNull TextView thirdView, @NonNull TextView fifthView, @NonNull TextView sixthView, @NonNull PillView seventhView) {
        this.classId = 5;
        this.rootView = rootView;
        this.firstView = firstView;
        this.fourthView = fourthView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
    }

    /**
     * classId 12, used by bindDealCard. getRoot has no case 12 and falls to the default, which
     * casts rootView to MaterialCardView, the type this constructor requires.
     */
    public DeliveryViewsBinding(@NonNull MaterialCardView rootView, @NonNull ShparkleButton secondView, @NonNull TextView thirdView, @NonNull View firstView, @NonNull TextView fourthView, @NonNull TextView fifthView, @NonNull TextView sixthView, @NonNull TextView seventhView) {
        this.classId = 12;
        this.rootView = rootView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.firstView = firstView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
    }

    /**
     * fifthView comes before fourthView in this parameter list, so callers pass the FrameLayout
     * before the ImageView even though the fields run the other way.
     */
    public DeliveryViewsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout firstView, @NonNull TextView secondView, @NonNull TextView thirdView, @NonNull FrameLayout fifthView, @NonNull ImageView fourthView, @NonNull LinearLayout sixthView, @NonNull TextView seventhView) {
        this.classId = 3;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fifthView = fifthView;
        this.fourthView = fourthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
    }

    /**
     * classId 1. The CoordinatorLayout passed first is stored in secondView, and that is what
     * getRoot returns; rootView receives a ConstraintLayout.
     */
    public DeliveryViewsBinding(@NonNull CoordinatorLayout secondView, @NonNull ShparkleButton thirdView, @NonNull ConstraintLayout rootView, @NonNull RecyclerView fourthView, @NonNull View firstView, @NonNull ConstraintLayout fifthView, @NonNull ProgressBar sixthView, @NonNull SearchView seventhView) {
        this.classId = 1;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.rootView = rootView;
        this.fourthView = fourthView;
        this.firstView = firstView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
    }

    /**
     * classId 8. getRoot returns thirdView, the FrameLayout passed first, while rootView again
     * holds a ConstraintLayout.
     */
    public DeliveryViewsBinding(@NonNull FrameLayout thirdView, @NonNull ShparkleButton firstButton, @NonNull ShparkleButton secondButton, @NonNull ImageView firstImage, @NonNull TextInputEditText fourthView, @NonNull ConstraintLayout rootView, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull MaterialTextView materialLabel, @NonNull ShparkleButton fifthView, @NonNull ShparkleButton sixthView, @NonNull LinearLayout seventhView, @NonNull View firstView, @NonNull ImageView secondImage, @NonNull View secondView) {
        this.classId = 8;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.rootView = rootView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @NonNull
    public static DeliveryViewsBinding bindDealCard(@NonNull View rootView) {
        // Every lookup searches below the given root. The generic result of findChildViewById is
        // cast to the local's type, so a view of the wrong class under an expected id throws
        // ClassCastException instead of yielding null.
        View view = rootView;
        int id = app.resources10.ViewIds.activateButton;
        ShparkleButton activateButton = ViewBindings.findChildViewById(view, id);
        if (activateButton != null) {
            id = app.resources10.ViewIds.conditions;
            TextView conditionsText = ViewBindings.findChildViewById(view, id);
            if (conditionsText != null) {
                id = app.resources10.ViewIds.dashedDivider;
                View dashedDividerView = ViewBindings.findChildViewById(view, id);
                if (dashedDividerView != null) {
                    id = app.resources10.ViewIds.description;
                    TextView descriptionText = ViewBindings.findChildViewById(view, id);
                    if (descriptionText != null) {
                        id = app.resources10.ViewIds.header;
                        ImageView image = ViewBindings.findChildViewById(view, id);
                        if (image != null) {
                            id = app.resources10.ViewIds.savings;
                            TextView savingsText = ViewBindings.findChildViewById(view, id);
                            if (savingsText != null) {
                                id = app.resources10.ViewIds.title;
                                TextView titleText = ViewBindings.findChildViewById(view, id);
                                if (titleText != null) {
                                    id = app.resources10.ViewIds.valid;
                                    TextView validText = ViewBindings.findChildViewById(view, id);
                                    if (validText != null) {
                                        MaterialCardView materialCardView = (MaterialCardView) view;
                                        // Arguments follow the classId-12 constructor's order:
                                        // activateButton becomes secondView, conditionsText
                                        // becomes thirdView, the divider becomes firstView, and
                                        // the description, savings, title and valid texts fill
                                        // fourthView through seventhView.
                                        return new DeliveryViewsBinding(materialCardView, activateButton, conditionsText, dashedDividerView, descriptionText, savingsText, titleText, validText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the first missing one, so the message names
        // exactly that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DeliveryViewsBinding inflateProgressBar(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so its root gets no parent
        // layout params and the caller must add it to a hierarchy itself.
        View inflate = inflater.inflate(Layout2.view_dialog_doubleconfirmation_progressbar, null, false);
        int id = app.resources10.ViewIds.dc_panel_progress_bubble_left;
        View dcPanelProgressBubbleLeft = ViewBindings.findChildViewById(inflate, id);
        if (dcPanelProgressBubbleLeft != null) {
            id = app.resources10.ViewIds.dc_panel_progress_bubble_middle;
            View dcPanelProgressBubbleMiddle = ViewBindings.findChildViewById(inflate, id);
            if (dcPanelProgressBubbleMiddle != null) {
                id = app.resources10.ViewIds.dc_panel_progress_bubble_right;
                View dcPanelProgressBubbleRight = ViewBindings.findChildViewById(inflate, id);
                if (dcPanelProgressBubbleRight != null) {
                    id = app.resources10.ViewIds.dc_panel_progressbar_accept_part;
                    RelativeLayout dcPanelProgressbarAcceptPart = ViewBindings.findChildViewById(inflate, id);
                    if (dcPanelProgressbarAcceptPart != null) {
                        id = app.resources10.ViewIds.dc_panel_progressbar_chat_part;
                        RelativeLayout dcPanelProgressbarChatPart = ViewBindings.findChildViewById(inflate, id);
                        if (dcPanelProgressbarChatPart != null) {
                            id = app.resources10.ViewIds.dc_panel_progressbar_confirmed_part;
                            RelativeLayout dcPanelProgressbarConfirmedPart = ViewBindings.findChildViewById(inflate, id);
                            if (dcPanelProgressbarConfirmedPart != null) {
                                id = app.resources10.ViewIds.dc_panel_progressbar_container_left;
                                RelativeLayout container = ViewBindings.findChildViewById(inflate, id);
                                if (container != null) {
                                    id = app.resources10.ViewIds.dc_panel_progressbar_container_middle;
                                    RelativeLayout containerMiddle = ViewBindings.findChildViewById(inflate, id);
                                    if (containerMiddle != null) {
                                        id = app.resources10.ViewIds.dc_panel_progressbar_container_right;
                                        RelativeLayout containerRight = ViewBindings.findChildViewById(inflate, id);
                                        if (containerRight != null) {
                                            LinearLayout rootView = (LinearLayout) inflate;
                                            // With classId 9, the three bubbles fill the first
                                            // three slots, the chat and confirmed parts fill the
                                            // fourth and fifth, and the middle and right
                                            // containers fill the sixth and seventh. getRoot's
                                            // case 9 casts rootView back to LinearLayout, matching
                                            // the cast just above.
                                            return new DeliveryViewsBinding(rootView, dcPanelProgressBubbleLeft, dcPanelProgressBubbleMiddle, dcPanelProgressBubbleRight, dcPanelProgressbarChatPart, dcPanelProgressbarConfirmedPart, containerMiddle, containerRight, 9);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @NonNull
    public static DeliveryViewsBinding inflateDeliveryCost(@NonNull LayoutInflater inflater, @NonNull DeliveryCostView parent) {
        // Passing parent while leaving attachToRoot false lets parent supply the layout params.
        // addView then attaches the result, so the binding's root is already a child of parent
        // when it is returned.
        View inflate = inflater.inflate(LayoutRes.delivery_cost_view, parent, false);
        parent.addView(inflate);
        int id = app.resources10.ViewIds.deliveryCostEditText;
        TextView deliveryCostEditText = ViewBindings.findChildViewById(inflate, id);
        if (deliveryCostEditText != null) {
            id = app.resources10.ViewIds.deliveryCostEstimatedTextView;
            TextView deliveryCostEstimatedTextView = ViewBindings.findChildViewById(inflate, id);
            if (deliveryCostEstimatedTextView != null) {
                id = app.resources10.ViewIds.deliveryCostEstimationGroup;
                Group deliveryCostEstimationGroup = ViewBindings.findChildViewById(inflate, id);
                if (deliveryCostEstimationGroup != null) {
                    id = app.resources10.ViewIds.deliveryCostExplainedLabel;
                    TextView deliveryCostExplainedLabel = ViewBindings.findChildViewById(inflate, id);
                    if (deliveryCostExplainedLabel != null) {
                        id = app.resources10.ViewIds.postageValueContainer;
                        TextInputLayout textInput = ViewBindings.findChildViewById(inflate, id);
                        if (textInput != null) {
                            id = app.resources10.ViewIds.postageValueEditText;
                            TextInputEditText postageValueEditText = ViewBindings.findChildViewById(inflate, id);
                            if (postageValueEditText != null) {
                                id = app.resources10.ViewIds.priceEstimationHelper;
                                TextView priceEstimationHelper = ViewBindings.findChildViewById(inflate, id);
                                if (priceEstimationHelper != null) {
                                    ConstraintLayout rootView = (ConstraintLayout) inflate;
                                    // classId 10 puts the Group in thirdView, the TextInputLayout
                                    // in fifthView and the postage EditText in sixthView.
                                    // getRoot's case 10 expects the ConstraintLayout cast here.
                                    return new DeliveryViewsBinding(rootView, deliveryCostEditText, deliveryCostEstimatedTextView, deliveryCostEstimationGroup, deliveryCostExplainedLabel, textInput, postageValueEditText, priceEstimationHelper, 10);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @NonNull
    public static DeliveryViewsBinding inflateDeliveryState(@NonNull LayoutInflater inflater, @NonNull DeliveryStateView parent) {
        View inflate = inflater.inflate(LayoutIds.view_delivery_state, parent, false);
        parent.addView(inflate);
        int id = ViewIds.firstSegmentConnection;
        View firstSegmentConnection = ViewBindings.findChildViewById(inflate, id);
        if (firstSegmentConnection != null) {
            id = ViewIds.inTransitStatus;
            ImageView inTransitStatus = ViewBindings.findChildViewById(inflate, id);
            if (inTransitStatus != null) {
                id = ViewIds.receivedStatus;
                ImageView receivedStatus = ViewBindings.findChildViewById(inflate, id);
                if (receivedStatus != null) {
                    id = ViewIds.reviewStatus;
                    ImageView reviewStatus = ViewBindings.findChildViewById(inflate, id);
                    if (reviewStatus != null) {
                        id = ViewIds.secondSegmentConnection;
                        View secondSegmentConnection = ViewBindings.findChildViewById(inflate, id);
                        if (secondSegmentConnection != null) {
                            id = ViewIds.thirdSegmentConnection;
                            View thirdSegmentConnection = ViewBindings.findChildViewById(inflate, id);
                            if (thirdSegmentConnection != null) {
                                id = ViewIds.waitingStatus;
                                ImageView waitingStatus = ViewBindings.findChildViewById(inflate, id);
                                if (waitingStatus != null) {
                                    ConstraintLayout rootView = (ConstraintLayout) inflate;
                                    // This goes through the fixed classId-0 constructor rather
                                    // than the general one, so getRoot later returns rootView as a
                                    // ConstraintLayout, the type cast just above.
                                    return new DeliveryViewsBinding(rootView, firstSegmentConnection, inTransitStatus, receivedStatus, reviewStatus, secondSegmentConnection, thirdSegmentConnection, waitingStatus);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /** classId 3, the edit-profile home: the bio preview text stored second. */
    public final TextView getBioPreview() {
        // The cast is not checked against classId. On a classId-1 binding, secondView is a
        // CoordinatorLayout, so this throws ClassCastException.
        return (TextView) secondView;
    }

    /** classId 3, the edit-profile home: the loading overlay stored fifth. */
    public final View getLoading() {
        return fifthView;
    }

    /** classId 3, the edit-profile home: the username preview text stored seventh. */
    public final TextView getUsernamePreview() {
        // On a classId-0 binding seventhView is an ImageView, so this cast throws
        // ClassCastException.
        return (TextView) seventhView;
    }

    /** classId 10, the delivery cost view: the postage value's TextInputLayout stored fifth. */
    public final View getPostageValueContainer() {
        // Five getters share this slot: getLoading, getPostageValueContainer, getStatus,
        // getPrimaryLine and getMaxPriceInputLayout all return fifthView. Which name fits depends
        // only on classId.
        return fifthView;
    }

    /** classId 1, the point-of-sale sheet: the coordinator stored second. */
    public final View getMiddle() {
        // These getters return a plain View without a cast, so they never throw; any narrowing is
        // left to the caller.
        return secondView;
    }

    /** classId 1, the point-of-sale sheet: the add-location button stored third. */
    public final View getRight() {
        return thirdView;
    }

    /** classId 1, the point-of-sale sheet: the content list stored fourth. */
    public final View getBottom() {
        return fourthView;
    }

    /** classId 1, the point-of-sale sheet: the empty view stored fifth. */
    public final View getStatus() {
        return fifthView;
    }

    /** classId 1, the point-of-sale sheet: the loading progress stored sixth. */
    public final View getDivider() {
        return sixthView;
    }

    /** classId 1, the point-of-sale sheet: the search view stored seventh. */
    public final View getLabel() {
        return seventhView;
    }

    /** classId 6, the location quick filter sheet: the pencil icon stored fourth. */
    public final View getPencilIcon() {
        return fourthView;
    }

    /** classId 6, the location quick filter sheet: the location's primary line stored fifth. */
    public final View getPrimaryLine() {
        return fifthView;
    }

    /** classId 6, the location quick filter sheet: the range seek bar stored sixth. */
    public final View getRangeSeekBar() {
        return sixthView;
    }

    /** classId 6, the location quick filter sheet: the location's secondary line stored seventh. */
    public final View getSecondaryLine() {
        return seventhView;
    }

    /** classId 6, the location quick filter sheet: the range text ("Everywhere" or the distance) stored third. */
    public final View getRangeLabel() {
        return thirdView;
    }

    /** classIds 6 and 7, the quick filter sheets: the apply button stored first. */
    public final View getApplyButton() {
        // On a classId-0 binding this same slot holds the first segment connection view, so the
        // name fits only the sheets listed.
        return firstView;
    }

    /** classIds 6 and 7, the quick filter sheets: the clear button stored second. */
    public final View getClearButton() {
        return secondView;
    }

    /** classId 7, the price quick filter sheet: the error text stored third. */
    public final View getErrorTextView() {
        return thirdView;
    }

    /** classId 7, the price quick filter sheet: the max price field stored fourth. */
    public final View getMaxPriceEditText() {
        return fourthView;
    }

    /** classId 7, the price quick filter sheet: the max price layout stored fifth. */
    public final View getMaxPriceInputLayout() {
        return fifthView;
    }

    /** classId 7, the price quick filter sheet: the min price field stored sixth. */
    public final View getMinPriceEditText() {
        return sixthView;
    }

    /** classId 7, the price quick filter sheet: the min price layout stored seventh. */
    public final View getMinPriceInputLayout() {
        return seventhView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The case selects both the field that holds the true root and the type it is cast to. For
        // example, a bindDealCard binding has classId 12, hits the default and returns rootView as
        // a MaterialCardView, while classId 1 returns secondView as a CoordinatorLayout.
        switch (this.classId) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
                return (CoordinatorLayout) this.secondView;
            case 2:
                return (FullQRCodeView) this.rootView;
            case 3:
                return (ConstraintLayout) this.rootView;
            case 4:
                return (LinearLayout) this.firstView;
            case 5:
                return (MaterialCardView) this.rootView;
            // classIds 6, 7 and 11 can arise only through the general constructor, whose caller
            // must supply a rootView of the type cast here.
            case 6:
                return (CoordinatorLayout) this.rootView;
            case 7:
                return (CoordinatorLayout) this.rootView;
            case 8:
                return (FrameLayout) this.thirdView;
            case 9:
                return (LinearLayout) this.rootView;
            case 10:
                return (ConstraintLayout) this.rootView;
            case 11:
                return (StoredCardView) this.rootView;
            default:
                return (MaterialCardView) this.rootView;
        }
    }
}
