/*
 * Draws one circle on a Canvas for the position in k at point (l, m), taking its size, colors,
 * selected position and type from a's parameters; b only decides whether anything is drawn.
 */
package v5;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.graphics.shapes.b_2;
import app.graphics.shapes.c_2;

public final class a_2 {

    public w5.a_2 a;
    public b_2 b;
    public b_2 c;
    public w5.a_2 d;
    public b_2 e;
    public w5.a_2 f;
    public c_2 g;
    public b_2 h;
    public b_2 i;
    public b_2 j;
    public int k;
    public int l;
    public int m;

    /**
     * Draws nothing when b is null, and otherwise a must be set; reversed flips which type scales,
     * so SCALE scales only when it is false and SCALE_DOWN only when it is true.
     */
    public final void a(Canvas canvas, boolean reversed) {
        if (b != null) {
            int position = this.k;
            int x = this.l;
            int y = this.m;
            w5.a_2 animator = this.a;

            u5.a_2 params = (u5.a_2) animator.b;
            float strokeWidth = params.a;
            int radius = params.g;
            float unselectedColor = params.h;
            int selectedColor = params.j;
            int unselectedColors = params.i;
            int selectedPosition = params.r;
            r5.a_2 type = params.a();

            if (type == r5.a_2.SCALE && !reversed
                || (type == r5.a_2.SCALE_DOWN && reversed)) {
                // For example, strokeWidth 10 with h 0.5 gives 5, and strokeWidth is what
                // drawCircle receives as the radius.
                strokeWidth = strokeWidth * unselectedColor;
            }

            int paintColor = position == selectedPosition ? selectedColor : unselectedColors;
            Paint paint;
            // The selected position, and every position for types other than FILL, use paint a;
            // for FILL, the other positions use paint c with its stroke width set from g.
            if (type != r5.a_2.FILL || position == selectedPosition) {
                paint = (Paint) animator.a;
            } else {
                paint = (Paint) animator.c;
                paint.setStrokeWidth(radius);
            }
            paint.setColor(paintColor);
            canvas.drawCircle(x, y, strokeWidth, paint);
        }
    }
}
