/*
 * RectPaintElement subclass that adds nothing and uses the two-argument constructor, so rect
 * starts as an empty RectF.
 */
package app.graphics.shapes;

import android.graphics.Paint;

import app.indicator.IndicatorParams;

public final class SubPaintElement extends RectPaintElement {

    public SubPaintElement(Paint paint, IndicatorParams indicatorParams) {
        super(paint, indicatorParams);
    }
}
