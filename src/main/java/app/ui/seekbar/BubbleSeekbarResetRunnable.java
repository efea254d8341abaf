/*
 * Clears flags on a BubbleThumbSeekbar when run: type 0 clears only O, and any other type clears
 * both O and Q.
 */
package app.ui.seekbar;

import com.crystal.crystalrangeseekbar.widgets.BubbleThumbSeekbar;

public final class BubbleSeekbarResetRunnable implements Runnable {

    /**
     * 0 selects the one-flag reset; every other value selects the two-flag reset.
     */
    public final int type;

    public final BubbleThumbSeekbar seekbar;

    public BubbleSeekbarResetRunnable(BubbleThumbSeekbar bubbleThumbSeekbar, int i) {
        this.type = i;
        this.seekbar = bubbleThumbSeekbar;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.seekbar.O = false;
                return;
            default:
                this.seekbar.O = false;
                this.seekbar.Q = false;
                return;
        }
    }
}
