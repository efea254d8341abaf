/*
 * Click handler for a permission card. Depending on the variant, it reports a request or a revoke
 * of the card's permission type to the card's listener, then dismisses the card.
 */
package app.resources3;

import android.view.View;

import com.peldarex.android.core.customviews.PermissionCard;
import com.peldarex.android.core.customviews.PermissionType;

public final class PermissionCardClickListener implements View.OnClickListener {
    public final int variant;
    public final PermissionCard card;

    public PermissionCardClickListener(PermissionCard permissionCard, int variant) {
        this.variant = variant;
        this.card = permissionCard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int variant = this.variant;
        PermissionCard permissionCard = this.card;
        switch (variant) {
            // Variant 0 is the only value that reports a request.
            case 0:
                // The permission type and the listener are read from the card at click time, so
                // values set on the card after this handler is built still apply.
                PermissionType permissionType = permissionCard.permissionType;
                if (permissionType != null) {
                    PermissionListener permissionListener = permissionCard.callback;
                    if (permissionListener != null) {
                        permissionListener.onPermissionRequested(permissionType);
                    }
                }
                // dismiss runs even when the permission type or listener is null, so in that case
                // the card closes without any callback.
                permissionCard.dismiss();
                break;
            // Variant 1 reports a revoke, and the default branch does the same, so any value other
            // than 0 behaves like 1.
            case 1:
                PermissionType permissionType2 = permissionCard.permissionType;
                if (permissionType2 != null) {
                    PermissionListener permissionListener2 = permissionCard.callback;
                    if (permissionListener2 != null) {
                        permissionListener2.onPermissionRevoked(permissionType2);
                    }
                }
                permissionCard.dismiss();
                break;
            default:
                PermissionType permissionType3 = permissionCard.permissionType;
                if (permissionType3 != null) {
                    PermissionListener permissionListener3 = permissionCard.callback;
                    if (permissionListener3 != null) {
                        permissionListener3.onPermissionRevoked(permissionType3);
                    }
                }
                permissionCard.dismiss();
                break;
        }
    }
}
