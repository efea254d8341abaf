/*
 * Binds an action card from a root the caller has already inflated; there is no inflate method
 * here. bind runs five nested lookups and builds the binding only when all of them succeed. Any
 * miss falls through to the single throw at the end.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of component_default_action_card_view_holder.xml: the image with its badge and the
 * text container with surtitle and title.
 */
public final class DefaultActionCardBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Found under the id mediaBadgeText.
     */
    public final TextView badgeText;

    public final ImageView image;

    public final LinearLayout textContainer;

    public final TextView surtitle;

    public final TextView title;

    public DefaultActionCardBinding(LinearLayout rootView, TextView badgeText, ImageView image, LinearLayout textContainer, TextView surtitle, TextView title) {
        this.rootView = rootView;
        this.badgeText = badgeText;
        this.image = image;
        this.textContainer = textContainer;
        this.surtitle = surtitle;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout, or the cast at construction throws ClassCastException.
     */
    public static DefaultActionCardBinding bind(View rootView) {
        // id is updated before each lookup, so when a check fails the throw still sees the id that
        // failed. For example, if textContainer is absent, id is R.id.textContainer, and surtitle
        // and title are never looked up.
        int id = R.id.mediaBadgeText;
        TextView badgeText = ViewBindings.findChildViewById(rootView, id);
        if (badgeText != null) {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.textContainer;
                LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
                if (textContainer != null) {
                    id = R.id.surtitle;
                    TextView surtitle = ViewBindings.findChildViewById(rootView, id);
                    if (surtitle != null) {
                        id = R.id.title;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            return new DefaultActionCardBinding((LinearLayout) rootView, badgeText, image, textContainer, surtitle, title);
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
