/*
 * Clears flags on a BubbleThumbRangeSeekbar when run: type 0 clears only i0, and any other type
 * clears i0, j0 and k0.
 */
package app.ui.seekbar;

import com.crystal.crystalrangeseekbar.widgets.BubbleThumbRangeSeekbar;

public final class RangeSeekbarResetRunnable implements Runnable {

    /**
     * 0 selects the one-flag reset; every other value selects the three-flag reset.
     */
    public final int type;

    public final BubbleThumbRangeSeekbar seekbar;

    public RangeSeekbarResetRunnable(BubbleThumbRangeSeekbar bubbleThumbRangeSeekbar, int i) {
        this.type = i;
        this.seekbar = bubbleThumbRangeSeekbar;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.seekbar.i0 = false;
                return;
            default:
                this.seekbar.i0 = false;
                this.seekbar.j0 = false;
                this.seekbar.k0 = false;
                return;
        }
    }
}
