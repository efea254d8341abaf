/*
 * Supplies a value only when invoked, and the kind chosen at construction picks which one. Kind 0
 * looks up the item image FrameLayout in the host's activity. Kind 1 gives the fully transparent
 * color as an Integer, and any other kind gives white. Each call repeats the lookup against the
 * host's current activity.
 */
package app.item.ui;

import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.resources10.ColorResources;
import app.resources10.ViewIds;
import kotlin.jvm.functions.Function0;

public final class ItemImageViewProvider implements Function0 {
    public final int kind;
    public final ImmersiveToolbar host;

    public ItemImageViewProvider(ImmersiveToolbar immersiveToolbar, int kind) {
        this.kind = kind;
        this.host = immersiveToolbar;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // findViewById returns null when the activity's layout has no view with this id.
                return (FrameLayout) this.host.getActivity().findViewById(ViewIds.itemImageFragment);
            case 1:
                return Integer.valueOf(ContextCompat.getColor(this.host.getActivity(), ColorResources.full_transparent));
            default:
                return Integer.valueOf(ContextCompat.getColor(this.host.getActivity(), ColorResources.white));
        }
    }
}
