/*
 * Supplies a toolbar color lazily. Each invoke resolves a color resource through ContextCompat
 * against the holder's current activity, and the index fixed at construction chooses the resource.
 */
package acceptoffer;

import app.resources.ColorResources;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;

public final class ColorProvider implements Function0 {

    public final ToolbarColorController holder;
    public final int index;

    public ColorProvider(ToolbarColorController holder, int index) {
        this.index = index;
        this.holder = holder;

    }

    /**
     * Returns the resolved color int boxed as an Object. Indices 1 and 2 both give white, 0 gives
     * full transparency, and any other index gives dark green 200.
     */
    @Override
    public final Object invoke() {
        switch (index){
            case 0:
                return ContextCompat.getColor(holder.getActivity(), ColorResources.full_transparent);
            case 1:
                return ContextCompat.getColor(holder.getActivity(), ColorResources.white);
            case 2:
                return ContextCompat.getColor(holder.getActivity(), ColorResources.white);
            default:
                return ContextCompat.getColor(holder.getActivity(), ColorResources.dark_green_200);
        }

    }
}
