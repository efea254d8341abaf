/*
 * Wraps views from many different layouts in one ViewBinding type. Each static factory either
 * inflates a layout or takes an existing view, looks up its required children by ID with
 * ViewBindings.findChildViewById, and passes the root, up to three children and a fixed layout
 * index to a constructor. Children are checked in order, and the first one not found ends the
 * factory with a NullPointerException naming that resource. Java overload resolution on the static
 * argument types picks one of five constructors, and these store their arguments into firstChild,
 * secondChild and thirdChild in different orders, so a field's content depends on both the factory
 * and the overload chosen. getRoot later uses the stored index to pick the cast for the root or,
 * for index 9, the field that holds it.
 */
package app.ui.binding;

import app.resources3.LayoutIds;
import com.peldarex.android.R;
import app.resources10.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.await.internal.ui.view.AwaitView;
import com.adyen.checkout.blik.internal.ui.view.BlikView;
import com.adyen.checkout.mbway.internal.ui.view.MbWayView;
import com.adyen.checkout.voucher.internal.ui.view.SimpleVoucherView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.ExpandableLayout;
import com.peldarex.android.core.customviews.FloatingMultiButtonView;
import com.peldarex.android.core.customviews.SwitchRow;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.core.customviews.pill.PillViewWithLayout;
import com.peldarex.android.feature.listing.ui.DescriptionView;
import com.peldarex.android.feature.listing.ui.SliderView;
import com.peldarex.android.feature.listing.ui.TitleView;
import com.peldarex.android.ui.search.views.SearchToolbar;

/**
 * Binding shared by several layouts; layoutIndex tells which layout is bound
 * and how getRoot() casts the root view.
 */
public final class MultiLayoutBinding implements ViewBinding {
    /**
     * The view the binding was built around. For index 9 it holds the item image instead of the
     * root, and for indices 2, 4, 6, 22 and 25 it is the parent passed to the factory.
     */
    @NonNull
    public final View rootLayout;

    /**
     * Set once per factory call. getRoot switches on it, so the value a factory passes must match
     * the real class of its root, or every getRoot call throws ClassCastException.
     */
    public final int layoutIndex;

    /**
     * Which view lands here depends on the overload the call resolves to, not on the parameter
     * names. For example, inflateSearchToolbar stores the search text view here and
     * bindDiscoverItem stores the action item title.
     */
    public final View firstChild;
    /**
     * inflateSearchToolbar resolves to the TextView-first overload, which stores its fourth
     * argument, the loupe image, here rather than its third.
     */
    public final View secondChild;
    /**
     * For index 9 this is the root that getRoot returns. In inflatePillView and bindTrendingSearch
     * it holds the root view a second time, and in inflateFilterButtonMultiselect it holds the
     * grid layout.
     */
    public final View thirdChild;

    @NonNull
    @Override
    public View getRoot() {
        // Each cast returns the same object, so the cast acts only as a type check: it throws
        // ClassCastException when rootLayout is not of the type listed for that index.
        switch (layoutIndex)
        {
            case 0: return (LinearLayout) rootLayout;
            case 1: return (SimpleVoucherView) rootLayout;
            case 2: return (ViewGroup) rootLayout;
            case 3: return (LinearLayout) rootLayout;
            case 4: return (ViewGroup) rootLayout;
            case 5: return (ConstraintLayout) rootLayout;
            case 6: return (ViewGroup) rootLayout;
            case 7: return (ConstraintLayout) rootLayout;
            case 8: return (AwaitView) rootLayout;
            // Only index 9 returns a field other than rootLayout, and it applies no cast, so this
            // root may be any View.
            case 9: return thirdChild;
            case 10: return (ScrollView) rootLayout;
            case 11: return (ConstraintLayout) rootLayout;
            case 12: return (ExpandableLayout) rootLayout;
            case 13: return (LinearLayout) rootLayout;
            case 14: return (ConstraintLayout) rootLayout;
            case 15: return (RelativeLayout) rootLayout;
            case 16: return (LinearLayout) rootLayout;
            case 17: return (RelativeLayout) rootLayout;
            case 18: return (LinearLayout) rootLayout;
            case 19: return (MaterialCardView) rootLayout;
            case 20: return (MbWayView) rootLayout;
            case 21: return (ConstraintLayout) rootLayout;
            case 22: return (ViewGroup) rootLayout;
            case 23: return (ConstraintLayout) rootLayout;
            case 24: return (ConstraintLayout) rootLayout;
            case 25: return (ViewGroup) rootLayout;
            case 26: return (BlikView) rootLayout;
            case 27: return (ConstraintLayout) rootLayout;
            case 28: return (LinearLayout) rootLayout;
        }
        // Any index outside 0 to 28, negative ones included, reaches this ConstraintLayout cast.
        return (ConstraintLayout) rootLayout;
    }

    /**
     * Stores the second argument in thirdChild, the third in firstChild and the fourth in
     * secondChild. Calls reach it only when neither TextView-typed overload applies to the static
     * argument types.
     */
    public MultiLayoutBinding(@NonNull ViewGroup root,
                            View thirdChild,
                            View firstChild,
                            View secondChild,
                            int layoutIndex) {
        this.layoutIndex = layoutIndex;
        rootLayout = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.thirdChild = thirdChild;
    }

    /**
     * Chosen when the second argument is statically a TextView and the fourth is not. It swaps the
     * last two children: the third argument goes to thirdChild and the fourth to secondChild.
     */
    public MultiLayoutBinding(@NonNull ViewGroup root,
                            TextView firstChild,
                            View secondChild,
                            View thirdChild,
                            int layoutIndex) {
        this.layoutIndex = layoutIndex;
        rootLayout = root;
        this.firstChild = firstChild;
        this.thirdChild = secondChild;
        this.secondChild = thirdChild;
    }

    // The boolean only selects this overload; it is not stored.
    public MultiLayoutBinding(@NonNull ViewGroup root,
                            View firstChild,
                            View secondChild,
                            View thirdChild,
                            int layoutIndex,
                            boolean marker) {
        // Keeps the arguments in the order given. inflateFloatingMultiButton and bindStatus pass
        // false to reach it.
        this.layoutIndex = layoutIndex;
        rootLayout = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.thirdChild = thirdChild;
    }

    /**
     * Takes the children in reverse order: the fourth argument, statically a TextView, becomes
     * firstChild and the second becomes thirdChild. If both the second and the fourth arguments
     * were static TextViews, this overload and the TextView-first one would both apply, and
     * neither is more specific, so the call would not compile. That is why several factories cast
     * their last argument to View.
     */
    public MultiLayoutBinding(@NonNull ViewGroup root,
                            View thirdChild,
                            View secondChild,
                            TextView firstChild,
                            int layoutIndex) {
        this.layoutIndex = layoutIndex;
        rootLayout = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.thirdChild = thirdChild;
    }

    // Here the root view is kept in thirdChild and the image in rootLayout.
    public MultiLayoutBinding(@NonNull View root,
                            TextView firstChild,
                            TextView secondChild,
                            ImageView image) {
        // Index 9 is fixed here because getRoot reads thirdChild only for that value. Any other
        // index would cast the image as the root.
        layoutIndex = 9;
        rootLayout = image;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.thirdChild = root;
    }

    /**
     * Inflates without attaching and then adds the view to the FrameLayout by hand. The view
     * therefore stays in parent even if a lookup below fails and the method throws.
     */
    @NonNull
    public static MultiLayoutBinding inflateFilterButtonMultiselect(
            @NonNull LayoutInflater inflater, @NonNull FrameLayout parent ) {
        View view = inflater.inflate( R.layout.view_filter_button_multiselect, parent, false);
        parent.addView(view);
        // This cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException rather than the missing-view exception.
        LinearLayout root = (LinearLayout) view;

        // id is reassigned before each lookup, so when one fails it still holds that view's ID for
        // the error message.
        int id = R.id.gridLayout;
        GridLayout gridLayout = ViewBindings.findChildViewById(view, id);
        if (gridLayout != null) {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    // title is a TextView and gridLayout is not, so the reversed overload is
                    // chosen. Title, icon and grid layout end up in firstChild, secondChild and
                    // thirdChild.
                    return new MultiLayoutBinding(root, gridLayout, icon, title, 18);
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the failing ID into its
        // full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MultiLayoutBinding inflateFloatingMultiButton(
            @NonNull LayoutInflater inflater, @NonNull FloatingMultiButtonView parent) {
        // The two-argument inflate attaches the layout to parent and returns parent. The lookups
        // therefore search the custom view itself, and parent becomes the root, cast as a plain
        // ViewGroup for index 4.
        View view = inflater.inflate(LayoutIds.floating_multi_button_view,parent );
        ViewGroup root = parent;

        int id = ViewIds.floatingMultiButtonCentralButton;
        TextView centralButtonTextView = ViewBindings.findChildViewById(view, id);
        if (centralButtonTextView != null) {
            id = ViewIds.floatingMultiButtonEndButton;
            TextView endButtonTextView = ViewBindings.findChildViewById(view, id);
            if (endButtonTextView != null) {
                id = ViewIds.floatingMultiButtonStartButton;
                TextView startButtonTextView = ViewBindings.findChildViewById(view, id);
                if (startButtonTextView != null) {
                    // The trailing false selects the in-order overload, so the central, end and
                    // start buttons land in firstChild, secondChild and thirdChild.
                    return new MultiLayoutBinding(root, centralButtonTextView,  endButtonTextView,  startButtonTextView, 4, false);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MultiLayoutBinding inflateSearchToolbar(@NonNull LayoutInflater inflater,
                                                       @NonNull SearchToolbar parent) {
        // Inflated detached and then added by hand, so the added view remains in the toolbar even
        // if a later lookup throws.
        View view = inflater.inflate(R.layout.search_toolbar, parent, false);
        parent.addView(view );
        LinearLayout root = (LinearLayout) view;

        int id = R.id.peldarex_search_toolbar_edit_text;
        TextView searchTextView = ViewBindings.findChildViewById(view, id);
        if (searchTextView != null) {
            id = R.id.toolbar_clear_search;
            ImageView clearTextImageView = ViewBindings.findChildViewById(view, id);
            if (clearTextImageView != null) {
                id = R.id.toolbar_loupe;
                ImageView loupeImageView = ViewBindings.findChildViewById(view, id );
                if (loupeImageView != null) {
                    // Resolves to the TextView-first overload, which swaps the last two: the clear
                    // icon goes to thirdChild and the loupe to secondChild.
                    return new MultiLayoutBinding(root, searchTextView, clearTextImageView, loupeImageView, 16);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MultiLayoutBinding inflateSliderView(@NonNull LayoutInflater inflater,
                                                         @NonNull SliderView parent) {
        View root = inflater.inflate(R.layout.slider_view, parent,false);
        parent.addView(root);

        int id = R.id.propertyTextView;
        TextView propertyTextView = ViewBindings.findChildViewById(root, id);
        if (propertyTextView != null) {
            id = R.id.slider;
            SeekBar slider = ViewBindings.findChildViewById(root, id);
            if (slider != null) {
                id = R.id.valueTextView;
                TextView valueTextView = ViewBindings.findChildViewById(root, id);
                if (valueTextView != null) {
                    // This cast runs only after all three children are found, so a wrong root type
                    // surfaces here rather than as a missing view.
                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                    // The (View) cast keeps the reversed overload from also applying, which would
                    // make the call ambiguous. The TextView-first overload then stores the
                    // property text in firstChild, the value text in secondChild and the slider in
                    // thirdChild.
                    return new MultiLayoutBinding(rootLayout, propertyTextView, slider, (View) valueTextView,24);
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MultiLayoutBinding inflatePillView(@NonNull LayoutInflater inflater,
                                                         @NonNull PillViewWithLayout parent) {
        View root = inflater.inflate(LayoutIds.pill_view, parent,false);
        parent.addView(root);
        // Unlike inflateSliderView, the root is cast before the lookups, so a wrong root type
        // fails first.
        ConstraintLayout rootLayout = (ConstraintLayout) root;

        int id = ViewIds.pillImageView;
        ImageView imageView = ViewBindings.findChildViewById(root, id );
        if (imageView != null) {
            id = ViewIds.pillLabel;
            TextView label = ViewBindings.findChildViewById(root, id );
            if (label != null) {
                // Passes the root twice. The reversed overload stores it again in thirdChild, the
                // image in secondChild and the label in firstChild.
                return new MultiLayoutBinding(rootLayout, rootLayout, imageView, label,5);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MultiLayoutBinding inflateDescriptionView(@NonNull LayoutInflater inflater,
                                                                     @NonNull DescriptionView parent) {
        // The attached inflate returns parent, so root here is the DescriptionView itself and the
        // lookups search its children.
        View root = inflater.inflate(R.layout.description_view, parent);
        int id = R.id.characterCounter;
        TextView characterCounter = ViewBindings.findChildViewById(root, id);
        if (characterCounter != null) {
            id = R.id.descriptionEditText;
            EditText descriptionEditText = ViewBindings.findChildViewById(root, id);
            if (descriptionEditText != null) {
                id = R.id.descriptionErrorView;
                TextView descriptionErrorView = ViewBindings.findChildViewById(root, id);
                if (descriptionErrorView != null) {
                    // descriptionTextView must exist for the factory to succeed, but it is not
                    // kept in the binding.
                    id = R.id.descriptionTextView;
                    TextView descriptionTextView = ViewBindings.findChildViewById(root, id);
                    if (descriptionTextView != null) {
                        // Resolves to the TextView-first overload: the counter goes to firstChild,
                        // the error view to secondChild and the edit text to thirdChild.
                        return new MultiLayoutBinding(parent, characterCounter, descriptionEditText, (View) descriptionErrorView,22);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    @NonNull
    public static MultiLayoutBinding inflateSwitchRow(@NonNull LayoutInflater inflater,
            @NonNull SwitchRow parent) {
        // The attached inflate returns parent, so parent is both the search scope and the root
        // stored for index 6.
        View root = inflater.inflate(LayoutIds.view_switch_row, parent);
        int id = ViewIds.switchRowSubtitle;
        TextView subtitle = ViewBindings.findChildViewById(root, id);
        if (subtitle != null) {
            id = ViewIds.switchRowSwitch;
            SwitchMaterial switchMaterial = ViewBindings.findChildViewById(root, id);
            if (switchMaterial != null) {
                id = ViewIds.switchRowTitle;
                TextView title = ViewBindings.findChildViewById(root, id);
                if (title != null) {
                    // TextView-first overload: the subtitle goes to firstChild, the title to
                    // secondChild and the switch to thirdChild.
                    return new MultiLayoutBinding(parent, subtitle, switchMaterial, (View) title,6);
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MultiLayoutBinding inflateChatInput(@NonNull ViewGroup parent) {
        // Nothing is inflated here. The three children must already be inside parent, and parent
        // becomes the root for index 2.
        int id = ViewIds.button1;
        ImageView attachImageView = ViewBindings.findChildViewById(parent, id);
        if (attachImageView != null) {
            id = ViewIds.button2;
            ImageView sendImageView = ViewBindings.findChildViewById(parent, id);
            if (sendImageView != null) {
                id = ViewIds.chatInputEditText;
                EditText chatInputEditText = ViewBindings.findChildViewById(parent, id);
                if (chatInputEditText != null) {
                    // The second argument is an ImageView and the last is cast to View, so only
                    // the all-View overload applies. It stores the send image in firstChild, the
                    // edit text in secondChild and the attach image in thirdChild.
                    return new MultiLayoutBinding(parent,attachImageView, sendImageView, (View) chatInputEditText,2);
                }
            }
        }
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MultiLayoutBinding inflateTitleView(@NonNull LayoutInflater inflater,
                                                   @NonNull TitleView parent) {
        // The attached inflate returns parent, and parent is what the binding keeps as its root
        // for index 25.
        View root = inflater.inflate(R.layout.title_view, parent);
        int id = R.id.disabledTitle;
        TextView disabledTitle = ViewBindings.findChildViewById(root, id);
        if (disabledTitle != null) {
            id = R.id.titleContainer;
            TextInputLayout titleContainer = ViewBindings.findChildViewById(root, id);
            if (titleContainer != null) {
                id = R.id.titleEditText;
                EditText titleEditText = ViewBindings.findChildViewById(root, id);
                if (titleEditText != null) {
                    // titleTextView is required but not stored; only the first three views found
                    // are kept.
                    id = R.id.titleTextView;
                    TextView titleTextView = ViewBindings.findChildViewById(root, id);
                    if (titleTextView != null) {
                        // TextView-first overload: disabledTitle goes to firstChild, the edit text
                        // to secondChild and the input layout to thirdChild.
                        return new MultiLayoutBinding( parent, disabledTitle, titleContainer, (View) titleEditText,25);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MultiLayoutBinding bindDiscoverItem(@NonNull View root) {
        // Binds an existing view instead of inflating one. The four-argument constructor it
        // reaches is the only one that takes a plain View root.
        int id = R.id.discoverItemActionItemTitle;
        TextView actionItemTitle = ViewBindings.findChildViewById(root, id);
        if (actionItemTitle != null) {
            // collectionCount must be present, but the binding does not keep it.
            id = R.id.discoverItemCollectionCount;
            LinearLayout collectionCount = ViewBindings.findChildViewById(root, id);
            if (collectionCount != null) {
                id = R.id.discoverItemCtaBanner;
                TextView ctaBanner = ViewBindings.findChildViewById(root, id);
                if (ctaBanner != null) {
                    id = R.id.itemImage;
                    ImageView itemImage = ViewBindings.findChildViewById(root, id);
                    if (itemImage != null) {
                        return new MultiLayoutBinding(root, actionItemTitle, ctaBanner, itemImage);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MultiLayoutBinding inflateInbox(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Inflated with attachToRoot false and never added, so the returned root is in no parent
        // until the caller adds it. parent may be null.
        View root = inflater.inflate(R.layout.fragment_my_inbox_items, parent, false);

        int id = R.id.emptyInboxImage;
        ImageView emptyInboxImageView = ViewBindings.findChildViewById(root, id);
        if (emptyInboxImageView != null) {
            id = R.id.emptyInboxMessage;
            TextView emptyInboxMessageTextView = ViewBindings.findChildViewById(root, id);
            if (emptyInboxMessageTextView != null) {
                id = R.id.recyclerView;
                RecyclerView inboxRecyclerView = ViewBindings.findChildViewById(root, id);
                if (inboxRecyclerView != null) {
                    // The ConstraintLayout cast runs after the lookups. With an ImageView second
                    // and a RecyclerView last, only the all-View overload applies: the message
                    // goes to firstChild, the list to secondChild and the image to thirdChild.
                    return new MultiLayoutBinding((ConstraintLayout) root, emptyInboxImageView,  emptyInboxMessageTextView,  inboxRecyclerView, 11);
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MultiLayoutBinding bindTrendingSearch(@NonNull View root) {
        // This cast runs first, so a root that is not a ConstraintLayout throws ClassCastException
        // before any lookup.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        int id = R.id.trendingSearchCategory;
        TextView trendingSearchCategory = ViewBindings.findChildViewById(root, id);
        if (trendingSearchCategory != null) {
            id = R.id.trendingSearchQuery;
            TextView trendingSearchQuery = ViewBindings.findChildViewById(root, id);
            if (trendingSearchQuery != null) {
                // The all-View overload applies because the second argument is the layout itself.
                // The category goes to firstChild, the query to secondChild and the root again to
                // thirdChild.
                return new MultiLayoutBinding( rootLayout, rootLayout, trendingSearchCategory, (View) trendingSearchQuery,14);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MultiLayoutBinding bindStatus(@NonNull View root) {
        int id = ViewIds.header;
        TextView header = ViewBindings.findChildViewById(root, id);
        if (header != null) {
            id = ViewIds.info;
            TextView info = ViewBindings.findChildViewById(root, id);
            if (info != null) {
                id = ViewIds.status;
                TextView status = ViewBindings.findChildViewById(root, id);
                if (status != null) {
                    // false selects the in-order overload, giving header, info and status in that
                    // order. The root cast runs only after all three children are found.
                    return new MultiLayoutBinding((ConstraintLayout) root,  header, info, status,21,  false);
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MultiLayoutBinding bindEmptyState(@NonNull View root) {
        // The root is cast to LinearLayout only at construction, after every lookup has succeeded.
        int id = ViewIds.emptyBody;
        TextView emptyBody = ViewBindings.findChildViewById(root, id);
        if (emptyBody != null) {
            id = ViewIds.emptyButton;
            ShparkleButton emptyButton = ViewBindings.findChildViewById(root, id);
            if (emptyButton != null) {
                id = ViewIds.emptyTitle;
                TextView emptyTitle = ViewBindings.findChildViewById(root, id);
                if (emptyTitle != null) {
                    // TextView-first overload: the body goes to firstChild, the title to
                    // secondChild and the button to thirdChild. Index 3 matches the LinearLayout
                    // cast used here.
                    return new MultiLayoutBinding((LinearLayout) root, emptyBody, emptyButton, (View) emptyTitle,3);
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
