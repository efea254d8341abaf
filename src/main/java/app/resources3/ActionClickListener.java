/*
 * Click listener that runs a stored Function0 callback and carries a variant number alongside it.
 */
package app.resources3;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final int variant;
    public final Function0 callback;

    public ActionClickListener(Function0 function0, int variant) {
        this.variant = variant;
        this.callback = function0;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every case, including default, invokes the callback once and returns, so the variant has
        // no effect on what a click does. The callback must be non-null for any click to work.
        switch (this.variant) {
            case 0:
                this.callback.invoke();
                return;
            case 1:
                this.callback.invoke();
                return;
            case 2:
                this.callback.invoke();
                return;
            case 3:
                this.callback.invoke();
                return;
            case 4:
                this.callback.invoke();
                return;
            case 5:
                this.callback.invoke();
                return;
            case 6:
                this.callback.invoke();
                return;
            case 7:
                this.callback.invoke();
                return;
            default:
                this.callback.invoke();
                return;
        }
    }
}
