/*
 * Holds the child views of several kinds of image rows in one binding, with variant recording
 * which kind built it. A row gets its binding in one of three ways: from a public constructor
 * given views it has already found, from bind for an inflated stored card row, or from one of the
 * two inflate overloads. Each inflate overload inflates a layout into the given parent and uses
 * that parent as the root. The lookups stop at the first child id the layout does not contain and
 * throw a NullPointerException naming it. Fields that a kind does not use are null, so readers
 * must check variant first.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldarex.android.R;
import com.peldarex.android.core.customviews.MyPeldarexEntryView;

/**
 * Binding shared by several image rows; variant tells which one built it. Variant 0 is the
 * selectable image item, 1 the stored card row, 2 the My Peldarex entry and 3 the shop window
 * card, 4 the subscription feature row. Fields that a variant has no view for stay null.
 */
public final class ImageItemBinding implements ViewBinding {
    /**
     * Values 0, 1, 2 and 4 are fixed in this class; the shop window constructor stores whatever
     * value its caller passes.
     */
    public final int variant;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Shop window fields (variant 3); imageView is also set for variant 0.
     */
    public final ImageView imageView;
    public final ImageView logoView;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Set only by the variant 0 constructor.
     */
    public final TextView badgeText;
    public final ImageView selectedImageView;
    public final TextView titleText;

    /**
     * Set only by bind, variant 1.
     */
    public final View cardView;
    public final ImageView cardIcon;
    public final TextView maskText;
    public final TextView expiryText;

    /**
     * title and subtitle are shared by variants 2 and 4; firstItem and secondItem are set only for
     * variant 2.
     */
    public final TextView title;
    public final TextView subtitle;
    public final ImageView firstItem;
    public final ImageView secondItem;

    /**
     * Set only for variant 4.
     */
    public final ImageView icon;
    public final View container;

    /**
     * Every other constructor and factory goes through here, passing null for the fields its
     * variant does not have; the argument order follows the field order.
     */
    private ImageItemBinding(int variant, @NonNull ConstraintLayout root, ImageView imageView, ImageView logoView,
            TextView titleView, TextView subtitleView, TextView badgeText, ImageView selectedImageView,
            TextView titleText, View cardView, ImageView cardIcon, TextView maskText, TextView expiryText,
            TextView title, TextView subtitle, ImageView firstItem, ImageView secondItem, ImageView icon,
            View container) {
        this.variant = variant;
        this.root = root;
        this.imageView = imageView;
        this.logoView = logoView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.badgeText = badgeText;
        this.selectedImageView = selectedImageView;
        this.titleText = titleText;
        this.cardView = cardView;
        this.cardIcon = cardIcon;
        this.maskText = maskText;
        this.expiryText = expiryText;
        this.title = title;
        this.subtitle = subtitle;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.icon = icon;
        this.container = container;
    }

    /** Variant 0: the selectable image item's badge, image, selection marker and title. */
    public ImageItemBinding(@NonNull ConstraintLayout root, TextView badgeText, ImageView imageView,
            ImageView selectedImageView, TextView titleText) {
        this(0, root, imageView, null, null, null, badgeText, selectedImageView, titleText,
                null, null, null, null, null, null, null, null, null, null);
    }

    /** The shop window card; variant is the one its holder passes. */
    public ImageItemBinding(@NonNull ConstraintLayout root, ImageView imageView, ImageView logoView,
            TextView subtitleView, TextView titleView, int variant) {
        // Callers pass subtitleView before titleView, and this private constructor takes them the
        // other way round.
        this(variant, root, imageView, logoView, titleView, subtitleView, null, null, null,
                null, null, null, null, null, null, null, null, null, null);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Variant 1: binds an inflated stored card row; its root must be a ConstraintLayout. */
    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        // id always holds the id looked up last, so when a lookup returns null the exception below
        // names that view. The checks run in the order cardView, cardIcon, maskText, expiryText.
        int id = R.id.cardView;
        View cardView = ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = R.id.cardIcon;
            ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardIcon != null) {
                id = R.id.maskText;
                TextView maskText = ViewBindings.findChildViewById(rootView, id);
                if (maskText != null) {
                    id = R.id.expiryText;
                    TextView expiryText = ViewBindings.findChildViewById(rootView, id);
                    if (expiryText != null) {
                        // The cast throws ClassCastException if the row's root is not a
                        // ConstraintLayout.
                        return new ImageItemBinding(1, (ConstraintLayout) rootView, null, null, null, null, null, null, null,
                                cardView, cardIcon, maskText, expiryText, null, null, null, null, null, null);
                    }
                }
            }
        }
        // Reached only when some lookup found nothing; getResourceName turns the id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /** Variant 2: inflates the My Peldarex entry into the entry view, which becomes the root. */
    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull MyPeldarexEntryView parent) {
        // With a non-null parent the two-argument inflate attaches the layout's views to parent,
        // so the lookups below search parent itself.
        inflater.inflate(R.layout.view_my_peldarex_entry, parent);
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(parent, id);
        if (title != null) {
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(parent, id);
            if (subtitle != null) {
                id = R.id.firstItem;
                ImageView firstItem = ViewBindings.findChildViewById(parent, id);
                if (firstItem != null) {
                    id = R.id.secondItem;
                    ImageView secondItem = ViewBindings.findChildViewById(parent, id);
                    if (secondItem != null) {
                        return new ImageItemBinding(2, parent, null, null, null, null, null, null, null,
                                null, null, null, null, title, subtitle, firstItem, secondItem, null, null);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }

    /** Variant 4: inflates the subscription feature row into the feature view, which becomes the root. */
    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ConstraintLayout parent) {
        // MyPeldarexEntryView is passed where a ConstraintLayout is expected, so it is a
        // ConstraintLayout subclass. For an entry view Java therefore picks the more specific
        // overload above, and any other ConstraintLayout parent lands here.
        inflater.inflate(R.layout.view_subscription_feature, parent);
        int id = R.id.container;
        View container = ViewBindings.findChildViewById(parent, id);
        if (container != null) {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(parent, id);
            if (icon != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(parent, id);
                if (title != null) {
                    id = R.id.subtitle;
                    TextView subtitle = ViewBindings.findChildViewById(parent, id);
                    if (subtitle != null) {
                        // Variant 4 reuses the title and subtitle fields of variant 2 and leaves
                        // firstItem and secondItem null.
                        return new ImageItemBinding(4, parent, null, null, null, null, null, null, null,
                                null, null, null, null, title, subtitle, null, null, icon, container);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }
}
