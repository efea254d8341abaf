/*
 * Binds profile_card_view's avatar, rating count, stars and user name to fields. inflate builds
 * the card inside a parent and passes the new root to bind. bind looks up the four children by id
 * and returns a binding only when all four are found. Otherwise it throws, naming the id that was
 * missing.
 */
package profilecard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;
import com.peldarex.android.ui.customviews.ClickableRatingView;

/**
 * View binding for profile_card_view, inflated into the ProfileCardView that hosts it.
 */
public final class ProfileCardBinding implements ViewBinding {
    public final View rootView;
    public final ImageView avatarImageView;
    public final TextView ratingsCountTextView;
    public final ClickableRatingView ratingsStars;
    public final TextView userName;

    public ProfileCardBinding(View rootView, ImageView avatarImageView, TextView ratingsCountTextView, ClickableRatingView ratingsStars, TextView userName) {
        this.rootView = rootView;
        this.avatarImageView = avatarImageView;
        this.ratingsCountTextView = ratingsCountTextView;
        this.ratingsStars = ratingsStars;
        this.userName = userName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates the card into parent and binds its views. */
    public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false makes inflate return the card's root rather than parent, which bind needs.
        // The parent still supplies the layout params.
        View root = inflater.inflate(R.layout.profile_card_view, parent, false);
        // The card is attached here, before bind runs. If bind then throws, the card stays in
        // parent.
        parent.addView(root);
        return bind(root);
    }

    public static ProfileCardBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id = R.id.avatarImageView;
        ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
        if (avatarImageView != null) {
            id = R.id.ratingsCountTextView;
            TextView ratingsCountTextView = ViewBindings.findChildViewById(rootView, id);
            if (ratingsCountTextView != null) {
                id = R.id.ratingsStars;
                ClickableRatingView ratingsStars = ViewBindings.findChildViewById(rootView, id);
                if (ratingsStars != null) {
                    // The userName field is filled from the usernameTextView id, so the field name
                    // and the id differ.
                    id = R.id.usernameTextView;
                    TextView userName = ViewBindings.findChildViewById(rootView, id);
                    if (userName != null) {
                        return new ProfileCardBinding(rootView, avatarImageView, ratingsCountTextView, ratingsStars, userName);
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the id, so the message names
        // the exact view. For example, with no stars view it names ratingsStars.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
