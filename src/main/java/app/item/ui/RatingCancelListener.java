/*
 * Branches on kind inside onCancel and casts target to the type that branch needs. Callers must
 * therefore pair kind 0 with a ShpRatingActivity, and any other kind with a WebDialog. A
 * mismatched pair fails with ClassCastException at cancel time, not at construction.
 */
package app.item.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.facebook.internal.WebDialog;
import com.facebook.internal.WebDialogAccess;
import com.peldarex.android.core.common.entity.item.RatingItem;
import com.peldarex.android.ui.item.ShpRatingActivity;

/**
 * One cancel listener for two dialogs: kind 0 closes a ShpRatingActivity, any other kind hands off
 * to the web dialog's own cancel listener.
 */
public final class RatingCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public RatingCancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // This branch reports the cancel as RESULT_OK, not as a cancelled result.
                Intent intent = new Intent();
                ShpRatingActivity shpRatingActivity = (ShpRatingActivity) obj;
                RatingItem ratingItem = shpRatingActivity.ratingFragment.ratingItem;
                // The extra is null when no rating item was loaded, and the result code is
                // RESULT_OK either way.
                intent.putExtra("rated_item_id", ratingItem != null ? ratingItem.getItemId() : null);
                shpRatingActivity.setResult(Activity.RESULT_OK, intent);
                shpRatingActivity.finish();
                return;
            default:
                // Passes the cancelled dialog through, so the web dialog handles it as its own
                // spinner cancel.
                WebDialogAccess.onSpinnerCancelled((WebDialog) obj, dialogInterface);
                return;
        }
    }
}
