/*
 * Draws a shape stroke whose colour can change over time. The constructor passes cap, join, miter
 * limit, opacity, width and dash settings to BaseStrokeContent, then creates a colour animation,
 * listens to it and adds it to the layer. On each draw the current colour, and an optional colour
 * filter set through addValueCallback, go onto the inherited paint before the base class draws.
 * addValueCallback can redirect the colour animation to a callback or replace the filter
 * animation, taking the previous one off the layer first.
 */
package animation.content;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import com.airbnb.lottie.D_2;
import com.airbnb.lottie.z_2;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.content.ShapeStroke.LineCapType;
import com.airbnb.lottie.model.content.ShapeStroke.LineJoinType;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.value.LottieValueCallback;

public final class StrokeContent extends BaseStrokeContent {

    public final ColorKeyframeAnimation colorAnimation;

    public final BaseLayer layer;

    public final String name;

    public final boolean hidden;

    /**
     * Null until a colour-filter callback is given to addValueCallback; from then on draw applies
     * its value every time.
     */
    public ValueCallbackKeyframeAnimation colorFilterAnimation;

    public StrokeContent(z_2 drawable, BaseLayer layer, ShapeStroke stroke) {
        // Cap and join are converted from the model enums by the static helpers below, since the
        // base constructor needs Paint values.
        super(drawable, layer, toCap(stroke.capType), toJoin(stroke.joinType), stroke.miterLimit, stroke.opacity, stroke.width, stroke.dashPattern, stroke.offset);
        this.layer = layer;
        this.name = stroke.name;
        this.hidden = stroke.hidden;
        BaseKeyframeAnimation keyframeAnimation = stroke.color.createAnimation();
        this.colorAnimation = (ColorKeyframeAnimation) keyframeAnimation;
        keyframeAnimation.addUpdateListener(this);
        layer.addAnimation(keyframeAnimation);
    }

    private static Paint.Cap toCap(LineCapType lineCap) {
        // A null cap type throws NullPointerException here; any value other than BUTT or ROUND
        // becomes SQUARE.
        lineCap.getClass();
        switch (lineCap) {
            case BUTT: return Paint.Cap.BUTT;
            case ROUND: return Paint.Cap.ROUND;
            default:
                return Paint.Cap.SQUARE;
        }
    }

    private static Paint.Join toJoin(LineJoinType lineJoin) {
        // Only BEVEL, MITER and ROUND have a Paint equivalent here; any other value yields null.
        lineJoin.getClass();
        switch (lineJoin) {
            case BEVEL: return Paint.Join.BEVEL;
            case MITER: return Paint.Join.MITER;
            case ROUND: return Paint.Join.ROUND;
            default: return null;
        }
    }

    @Override
    public final void addValueCallback(Object obj, LottieValueCallback lottieValueCallback) {
        // The base class handles its own keys first; this override only adds the stroke colour key
        // and the colour filter key.
        super.addValueCallback(obj, lottieValueCallback);
        // triggers initialization of D_2
        PointF point = D_2.a;
        Integer strokeColor = 2;
        BaseKeyframeAnimation colorAnimation = this.colorAnimation;
        // Keys are matched by reference, so only a key that is the same Integer object as this
        // boxed 2 reaches the colour animation.
        if (obj == strokeColor) {
            colorAnimation.setValueCallback(lottieValueCallback);
            return;
        }
        if (obj == D_2.F) {
            ValueCallbackKeyframeAnimation colorFilterAnimation = this.colorFilterAnimation;
            final BaseLayer layer = this.layer;
            // The old filter animation is taken off the layer before its replacement is added, so
            // this stroke keeps at most one filter animation attached.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }
            ValueCallbackKeyframeAnimation colorFilterAnimation2 = new ValueCallbackKeyframeAnimation(lottieValueCallback, null);
            this.colorFilterAnimation = colorFilterAnimation2;
            colorFilterAnimation2.addUpdateListener(this);
            layer.addAnimation(colorFilterAnimation2);
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke draws nothing and skips the base class's drawing too.
        if (this.hidden) {
            return;
        }
        ColorKeyframeAnimation colorAnimation = this.colorAnimation;
        // The colour comes from the current keyframe at its current progress and must be on the
        // paint before super.draw uses it.
        int color = colorAnimation.getIntValue(colorAnimation.getCurrentKeyframe(), colorAnimation.getKeyframeProgress());
        this.paint.setColor(color);
        ValueCallbackKeyframeAnimation obj = this.colorFilterAnimation;
        // Without a filter animation the paint's colour filter is left as it is.
        if (obj != null) {
            this.paint.setColorFilter((ColorFilter) obj.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
