/*
 * Builds a fixed, read-only lookup from each CarColor choice to the drawable resource shown for it
 * in a color picker. The table is filled once, when the class is first initialised, and is
 * afterwards only read through COLOR_OPTIONS.
 */
package app.carcolor;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import app.resources5.DrawableIds;

import com.peldarex.android.core.common.color.CarColor;

public abstract class CarColorOptions {
   /**
    * Built with Kotlin mapOf, so iteration follows insertion order: ALL first, the plain colors
    * next, OTHER last. A CarColor not listed here maps to null.
    */
   public static final java.util.Map<CarColor, Integer> COLOR_OPTIONS;

   static {
      // Fifteen slots, one per listed color; if a key were repeated, only its last drawable would
      // be kept.
      Pair[] options = new Pair[15];
      options[0] = new Pair(CarColor.ALL, Integer.valueOf(DrawableIds.color_picker_all));
      options[1] = new Pair(CarColor.BEIGE, Integer.valueOf(DrawableIds.color_picker_beige));
      options[2] = new Pair(CarColor.BLACK, Integer.valueOf(DrawableIds.color_picker_black));
      options[3] = new Pair(CarColor.BLUE, Integer.valueOf(DrawableIds.color_picker_blue));
      options[4] = new Pair(CarColor.BROWN, Integer.valueOf(DrawableIds.color_picker_brown));
      options[5] = new Pair(CarColor.GOLD, Integer.valueOf(DrawableIds.color_picker_gold));
      options[6] = new Pair(CarColor.GREY, Integer.valueOf(DrawableIds.color_picker_gray));
      options[7] = new Pair(CarColor.GREEN, Integer.valueOf(DrawableIds.color_picker_green));
      options[8] = new Pair(CarColor.ORANGE, Integer.valueOf(DrawableIds.color_picker_orange));
      options[9] = new Pair(CarColor.PURPLE, Integer.valueOf(DrawableIds.color_picker_purple));
      options[10] = new Pair(CarColor.RED, Integer.valueOf(DrawableIds.color_picker_red));
      options[11] = new Pair(CarColor.SILVER, Integer.valueOf(DrawableIds.color_picker_silver));
      options[12] = new Pair(CarColor.WHITE, Integer.valueOf(DrawableIds.color_picker_white));
      options[13] = new Pair(CarColor.YELLOW, Integer.valueOf(DrawableIds.color_picker_yellow));
      options[14] = new Pair(CarColor.OTHER, Integer.valueOf(DrawableIds.color_picker_other));
      COLOR_OPTIONS = MapsKt.mapOf(options);
   }
}
