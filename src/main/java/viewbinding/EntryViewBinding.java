/*
 * Builds view bindings for small entry rows whose root is a ConstraintLayout and which expose one
 * TextView label. Three static factories either bind an existing row or inflate one of two row
 * layouts into a parent. Each then looks up the required child views in a fixed order. The first
 * lookup that returns null ends the chain, and the method throws with that view's resource name.
 * The variant records which factory built the object: 4 for bind, 3 for the wallet row and 2 for
 * the premium row.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldarex.android.feature.wallet.WalletEntryView;
import com.peldarex.android.premium.PremiumEntryView;

import app.resources7.LayoutResources;
import app.resources7.ResourceIds;

import app.resources10.Layout2;
import app.resources10.ViewIds;

public final class EntryViewBinding implements ViewBinding {
    /**
     * Set by each factory to tell the row kinds apart; getRoot returns root whatever its value.
     */
    public final int variant;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView label;

    public EntryViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label, int variant) {
        this.variant = variant;
        this.root = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Every case, default included, returns root, so the variant never changes the result.
        switch (variant) {
            case 0: return root;
            case 1: return root;
            case 2: return root;
            case 3: return root;
            case 4: return root;
            case 5: return root;
            default: return root;
        }
    }

    @NonNull
    public static EntryViewBinding bind(@NonNull View rootView) {
        // id holds the view id looked up last, so a missing view can be reported.
        int id;
        // The labeled block holds the lookup chain. Leaving it by the break, after a failed check,
        // leads to the throw below with id still naming the view that was not found.
        missingId: {
            id = ResourceIds.groupAmount;
            // groupAmount only has to exist; the binding keeps groupTitle as its label.
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = ResourceIds.groupTitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                    // The cast assumes the row root is a ConstraintLayout; any other root type
                    // fails with ClassCastException.
                    return new EntryViewBinding((ConstraintLayout) rootView, textView2, 4);
                }
            }
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    @NonNull
    public static EntryViewBinding inflateWalletEntry(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout params and the explicit addView
        // attaches the row, so the binding's root is the new row, not parent.
        View root = inflater.inflate(LayoutResources.wallet_entry_view, parent, false);
        parent.addView(root);
        // id holds the view id looked up last, so a missing view can be reported.
        int id;
        missingId: {
            // Example: if chevronIcon is found but walletBalance is not, id is left at
            // walletBalance and that name goes into the exception. Both icons only have to exist;
            // walletBalance becomes the label.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, id = ResourceIds.chevronIcon);
            if (imageView != null) {
                id = ResourceIds.walletBalance;
                TextView textView = (TextView) ViewBindings.findChildViewById(root, id);
                if (textView != null) {
                    ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(root, id = ResourceIds.walletIcon);
                    if (imageView1 != null) {
                        return new EntryViewBinding((ConstraintLayout) root, textView, 3);
                    }
                }
            }
            break missingId;
        }
        String missingId1 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    @NonNull
    public static EntryViewBinding inflatePremiumEntry(@NonNull LayoutInflater inflater,
                                                       @NonNull PremiumEntryView parent) {
        View root = inflater.inflate(Layout2.premium_entry_view, parent, false);
        parent.addView(root);
        // id holds the view id looked up last, so a missing view can be reported.
        int id;
        missingId: {
            // Both images are checked but not kept; premiumTitle is the view stored as label.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, id = ViewIds.chevronIcon);
            if (imageView != null) {
                ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(root, id = ViewIds.premiumIcon);
                if (imageView1 != null) {
                    id = ViewIds.premiumTitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(root, id);
                    if (textView != null) {
                        return new EntryViewBinding((ConstraintLayout) root, textView, 2);
                    }
                }
            }
            break missingId;
        }
        String missingId1 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
