/*
 * Handles a dialog button click in one of two ways, chosen by an index fixed at construction.
 * Index 0 dismisses the dialog and then asks the activity to open the dialog again from push. Any
 * other index reloads the offer from the screen config currently held in the view model's
 * accept-offer result.
 */
package acceptoffer;

import android.content.DialogInterface;

import com.peldarex.android.core.common.entity.item.AcceptOfferScreenConfig;
import com.peldarex.android.feature.dialog.offer.AcceptOfferActivity;

public final class AcceptOfferDialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final AcceptOfferActivity activity;

    public AcceptOfferDialogClickListener(AcceptOfferActivity acceptOfferActivity, int index) {
        this.index = index;
        this.activity = acceptOfferActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.index;
        AcceptOfferActivity acceptOfferActivity = this.activity;
        switch (i2) {
            case 0:
                dialogInterface.dismiss();
                acceptOfferActivity.openDialogFromPush();
                return;
            default:
                AcceptOfferViewModel viewModel = acceptOfferActivity.getViewModel();
                AcceptOfferScreenConfig acceptOfferScreenConfig = (AcceptOfferScreenConfig) viewModel.getAcceptOfferResult().getValue();
                // If no result has been posted yet, the click is ignored and nothing is reloaded.
                if (acceptOfferScreenConfig != null) {
                    viewModel.loadOffer(acceptOfferScreenConfig);
                    return;
                }
                return;
        }
    }
}
