/*
 * ScreenProperties subclass that carries a rect field typed as Object; the two-argument
 * constructor fills it with a new, empty RectF.
 */
package app.graphics.shapes;

import android.graphics.Paint;
import android.graphics.RectF;

import app.analytics2.ScreenProperties;
import app.indicator.IndicatorParams;

public class RectPaintElement extends ScreenProperties {

    /**
     * Declared as Object, so readers cast it to RectF; it stays null after the three-argument
     * constructor.
     */
    public Object rect;

    public RectPaintElement(Paint paint, IndicatorParams indicatorParams) {
        super(paint, indicatorParams);
        this.rect = new RectF();
    }

    // Leaves rect unset; the int argument is not used.
    public RectPaintElement(Paint paint, IndicatorParams indicatorParams, int variant) {
        super(paint, indicatorParams);
    }
}
