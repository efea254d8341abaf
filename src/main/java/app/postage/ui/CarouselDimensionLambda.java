/*
 * Resource values for carousel views, read on demand. Each instance captures a View and a kind,
 * and invoke resolves one pixel dimension or integer resource through that view's context and
 * returns it boxed as an Integer.
 */
package app.postage.ui;

import app.resources.Dimens;

import android.view.View;

import app.resources10.Dimen;
import app.resources10.IntegerResourceIds;

import kotlin.jvm.functions.Function0;

public final class CarouselDimensionLambda implements Function0 {
    public final int kind;
    public final View f$0;

    public CarouselDimensionLambda(View view, int i) {
        this.kind = i;
        this.f$0 = view;
    }

    // The kind selects which dimension or integer resource is read
    @Override
    public final Object invoke() {
        // Kinds 0 to 3 and every unmatched kind return pixel sizes from getDimensionPixelSize, and
        // kinds 4 and 5 return integer resources through getInteger. For example, kind 7 or -1
        // falls to the default branch and reads action_needed_area_icon_size.
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.f$0.getContext().getResources().getDimensionPixelSize(Dimens.item_sold_confirmation_icon_size));
            case 1:
                return Integer.valueOf(this.f$0.getContext().getResources().getDimensionPixelSize(Dimen.component_carousel_title_left_margin));
            case 2:
                return Integer.valueOf(this.f$0.getContext().getResources().getDimensionPixelSize(Dimen.component_padding_end_start));
            case 3:
                return Integer.valueOf(this.f$0.getContext().getResources().getDimensionPixelSize(Dimen.spacing_1x));
            case 4:
                return Integer.valueOf(this.f$0.getContext().getResources().getInteger(IntegerResourceIds.carousel_small_columns));
            case 5:
                return Integer.valueOf(this.f$0.getContext().getResources().getInteger(IntegerResourceIds.carousel_columns));
            default:
                return Integer.valueOf(this.f$0.getContext().getResources().getDimensionPixelSize(Dimen.action_needed_area_icon_size));
        }
    }
}
