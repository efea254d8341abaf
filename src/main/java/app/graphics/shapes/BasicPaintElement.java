/*
 * Final subclass of ScreenProperties that adds nothing and passes its Paint and IndicatorParams
 * straight to the parent constructor.
 */
package app.graphics.shapes;

import android.graphics.Paint;

import app.analytics2.ScreenProperties;
import app.indicator.IndicatorParams;

public final class BasicPaintElement extends ScreenProperties {

    public BasicPaintElement(Paint paint, IndicatorParams indicatorParams) {
        super(paint, indicatorParams);
    }
}
