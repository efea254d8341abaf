/*
 * Binds a card view holder: bind looks up the card and then the image under the root, and returns
 * them together with the root, which must be a FrameLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.peldarex.android.R;

/**
 * View binding of component_action_needed_card_view_holder.xml: the card and its image.
 */
public final class ActionNeededCardBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final MaterialCardView card;

    public final ImageView image;

    public ActionNeededCardBinding(FrameLayout rootView, MaterialCardView card, ImageView image) {
        this.rootView = rootView;
        this.card = card;
        this.image = image;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActionNeededCardBinding bind(View rootView) {
        int id = R.id.card;
        MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
        // The image is only looked up once the card has been found, so id still holds the card's
        // id when the card is missing.
        if (card != null) {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                return new ActionNeededCardBinding((FrameLayout) rootView, card, image);
            }
        }
        // Reached when either lookup returned null. id is then R.id.card if the card is missing,
        // else R.id.image.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
