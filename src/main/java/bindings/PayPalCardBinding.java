package bindings;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the PayPal card: approve and decline buttons, the info line with its icon and the
 * title. Its reader casts each view to the type it needs.
 */
public final class PayPalCardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View acceptButton;
    public final View declineButton;
    public final View infoIcon;
    public final View infoText;
    /** The card's own layout; the card is inflated as its root, so this is the same view. */
    public final View cardLayout;
    public final View title;

    public PayPalCardBinding(LinearLayout rootView, View acceptButton, View declineButton, View infoIcon, View infoText, View cardLayout, View title) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
        this.infoIcon = infoIcon;
        this.infoText = infoText;
        this.cardLayout = cardLayout;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
