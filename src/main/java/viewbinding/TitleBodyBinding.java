/*
 * Inflates the title and body layout, attaches it to a TitleBodyView and binds its two TextViews.
 * Lookups run on the new LinearLayout root; if either text view is missing, the method throws with
 * its resource name.
 */
package viewbinding;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldarex.android.core.customviews.TitleBodyView;

public final class TitleBodyBinding implements ViewBinding {
    public final int variant;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView titleText;

    public TitleBodyBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyText,
                            @NonNull TextView titleText, int variant) {
        this.variant = variant;
        this.root = rootView;
        this.bodyText = bodyText;
        this.titleText = titleText;
    }

    // The third text view is accepted but not kept.
    public TitleBodyBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyText,
                            @NonNull TextView otherText, @NonNull TextView titleText) {
        // This constructor always marks variant 1; the factory below uses the other constructor
        // with variant 0.
        this.variant = 1;
        this.root = rootView;
        this.bodyText = bodyText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Every case returns root.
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
    public static TitleBodyBinding bindTitleBody(@NonNull LayoutInflater inflater,
                                                 @NonNull TitleBodyView parent) {
        // The layout is inflated detached and then added to parent, so the binding's root is the
        // new LinearLayout rather than parent.
        View root = inflater.inflate(LayoutIds.view_title_body, parent, false);
        parent.addView(root);
        // id holds the view id looked up last, so a missing view can be reported.
        int id;
        missingId: {
            // Body is looked up before title, so if both are missing the body id is reported.
            TextView textView = (TextView) ViewBindings.findChildViewById(root, id = ViewIds.viewBody);
            if (textView != null) {
                TextView textView1 = (TextView) ViewBindings.findChildViewById(root, id = ViewIds.viewTitle);
                if (textView1 != null) {
                    return new TitleBodyBinding((LinearLayout) root, textView, textView1, 0);
                }
            }
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
