/*
 * Dialog click listener that finishes its activity whichever button is pressed. Both branches of
 * the kind switch call finish, so kind does not change the outcome.
 */
package app.fenretra;

import android.content.DialogInterface;

import com.peldarex.android.fenretra.ReportUnjustifiedBlockingActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks a branch in onClick, though every branch behaves the same.
     */
    public final int kind;
    public final ReportUnjustifiedBlockingActivity activity;

    public FinishOnClickListener(ReportUnjustifiedBlockingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
