/*
 * A TimerTask that, when it fires, shows the stored message as an error on the bottom sheet. It
 * does this by posting TaskRunnable case 0 to the UI thread of the sheet's activity, since run
 * itself executes on the timer's thread.
 */
package makeoffer;

import android.app.Activity;

import com.peldarex.android.feature.dialog.makeofferbottomsheet.MakeOfferBottomSheet;

import java.util.TimerTask;

public final class OfferSheetTimerTask extends TimerTask {
    public final MakeOfferBottomSheet sheet;
    public final String sheetMessage;

    public OfferSheetTimerTask(MakeOfferBottomSheet bottomSheet, String message) {
        this.sheet = bottomSheet;
        this.sheetMessage = message;
    }

    @Override
    public final void run() {
        MakeOfferBottomSheet bottomSheet = this.sheet;
        // Skipped when the sheet is detached or has no activity, so a timer that fires late does
        // nothing.
        if (!bottomSheet.isDetached()) {
            Activity activity = bottomSheet.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new TaskRunnable(0, bottomSheet, this.sheetMessage));
            }
        }
    }
}
