/*
 * Custom view that fills a right triangle in one corner of its bounds, rounds that corner with a
 * quarter-circle wedge of radius cornerRadius, and draws rotated text across its center.
 * initAttributes reads the XML attributes once and sets up the paints and the arc start angle.
 * onDraw builds the triangle path, the arc rectangle and an optional vertical gradient on the
 * first draw, then reuses them. The setters change the text and colors after inflation.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.resources9.ColorResources;
import com.peldarex.android.R;

import app.session.TypefaceCache;

public class ShpTriangularBadgeView extends View {

    /**
     * Shared by the triangle path and the corner wedge, so both get the same flat color or
     * gradient shader.
     */
    public Paint fillPaint;
    public TextPaint textPaint;
    public Rect textBounds;
    public Path trianglePath;
    /**
     * Radius in pixels of the rounded corner; 0 removes the notch cut from the path and makes the
     * wedge empty.
     */
    public int cornerRadius = 0;
    public RectF badgeRect;
    public float rotation = 0;

    public String text;
    /**
     * Selects the corner, going by where onDraw places badgeRect: 0 top-left, 1 top-right, 2
     * bottom-left, 3 bottom-right; defaults to 1.
     */
    public int direction;

    public int triangleBaseColor;
    /**
     * 0 means no gradient, so the fill stays the flat base color.
     */
    public int triangleGradientColor;
    /**
     * Built on the first draw and reused; setTriangleGradientColor clears it so that the next draw
     * builds a new one.
     */
    public LinearGradient gradient = null;

    public ShpTriangularBadgeView(Context context) {
        super(context);
        this.initAttributes(context, null);
    }

    public ShpTriangularBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs);
    }

    public ShpTriangularBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initAttributes(context,attrs);
    }


    /**
     * Runs from each constructor before the first draw. Without an AttributeSet only direction is
     * set, so text stays null, no text is drawn and the fill paint keeps Paint's default black.
     */
    public final void initAttributes(Context context,AttributeSet attrs){
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textBounds = new Rect();

        if(attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShpTriangularBadgeView);
            // Read as the raw android:text string from the AttributeSet rather than through the
            // TypedArray.
            text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            int textColor = a.getColor(R.styleable.ShpTriangularBadgeView_fontColor, 0xFF000000);
            // The default of 12 is in pixels, not scaled pixels.
            int textSize = a.getDimensionPixelSize(R.styleable.ShpTriangularBadgeView_fontSize, 12);
            direction = a.getInteger(R.styleable.ShpTriangularBadgeView_direction, 1);
            triangleBaseColor = a.getColor(R.styleable.ShpTriangularBadgeView_triangleBaseColor, ContextCompat.getColor(context, ColorResources.shp_main_color_pink));
            triangleGradientColor = a.getColor(R.styleable.ShpTriangularBadgeView_triangleGradientColor, 0);
            String customFont = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "fontFamily");

            if(customFont == null){
                customFont = "font/mabry_regular";
            }

            cornerRadius = a.getDimensionPixelSize(R.styleable.ShpTriangularBadgeView_cornerRadius, 0);

            Typeface orInitFont = TypefaceCache.INSTANCE.loadTypeface(context,customFont);

            textPaint.setTypeface(orInitFont);
            textPaint.setTextSize(textSize);
            textPaint.setColor(textColor);
            // Null becomes empty so getTextBounds gets a valid string; the bounds are measured
            // after the typeface and size are set, because both change the result.
            if(text == null){
                text = "";
            }
            textPaint.getTextBounds(text, 0, text.length(), textBounds);

            // With a gradient the color is not set here, since onDraw installs a shader that
            // decides the fill.
            if (triangleGradientColor == 0) {
                fillPaint.setColor(triangleBaseColor);
            }

            // The TypedArray goes back to the framework, so this must come after the last read.
            a.recycle();
        } else {
            direction = 1;
        }

        // start angle of the rounded corner arc for each direction
        switch (direction){
            // A direction outside 0 to 3 matches no case and leaves rotation at its initial 0.
            case 0:
                rotation = 180;
                break;
            case 1:
                rotation = 270;
                break;
            case 2:
                rotation = 90;
                break;
            case 3:
                rotation = 0;
                break;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // The path is built once from the size at the first draw; later changes to size or
        // direction do not rebuild it.
        if(trianglePath == null){


            // Worked for direction 1 with width 100, height 80 and radius 10: c2 is 70, and the
            // path runs (0,0), (90,0), (90,10), (100,10), (100,70) and back to (0,0), leaving the
            // 10 by 10 top-right square for the arc.
            int c2 = height - cornerRadius;
            Path path = new Path();
            path.moveTo((direction == 0 || direction == 2) ? cornerRadius : 0, (direction == 3 || direction == 2) ? c2 : 0);
            path.lineTo((direction == 1 || direction == 3) ? width - cornerRadius : width, (direction == 3 || direction == 2) ? c2 : 0);

            if(direction == 1){
                path.lineTo(width - cornerRadius,cornerRadius);
                path.lineTo(width,cornerRadius);
            } else if(direction == 3){
                path.lineTo(width - cornerRadius,c2 - cornerRadius);
                path.lineTo(width,c2 - cornerRadius);
            }

            path.lineTo((direction == 0 || direction == 2) ? 0 : width, (direction == 3 || direction == 2) ? 0 : c2);
            path.lineTo( 0 , (direction == 0) ? cornerRadius: (direction == 1) ? 0: (direction ==2) ? c2 - cornerRadius :  c2 );
            if(direction == 0) {
                path.lineTo(cornerRadius,cornerRadius);
                path.lineTo(cornerRadius,0);
            } else if(direction == 2){
                path.lineTo(cornerRadius, c2 - cornerRadius);
                path.lineTo(cornerRadius, c2);
            }

            path.close();
            trianglePath = path;
        }

        if(badgeRect == null){
            // With the same numbers for direction 1, side is 20 and the rect is (80,0) to
            // (100,20). Its quarter from 270 through 90 degrees, centered at (90,10), fills the
            // cut square as a wedge because useCenter is true.
            int side = cornerRadius * 2;
            float l,t;
            l = (direction == 0 || direction == 2) ? 0 : (width - side);
            t = (direction == 0 || direction == 1) ? 0 : (height - side);

            badgeRect = new RectF(l,t,l+side,t+side);
        }

        if (gradient == null && triangleGradientColor != 0) {
            // The gradient runs top to bottom over the view height, from the base color to the
            // gradient color; dithering reduces banding.
            gradient = new LinearGradient(0, 0, 0, height, triangleBaseColor, triangleGradientColor,
                    Shader.TileMode.CLAMP);
            fillPaint.setDither(true);
            fillPaint.setShader(gradient);
        }

        canvas.drawPath(trianglePath,fillPaint);
        canvas.drawArc(badgeRect,rotation,90,true,fillPaint);
        if (text != null) {
            canvas.save();
            // Text turns about the view center: direction 1 gives 40 degrees and direction 0 gives
            // -50.
            float rotationAngle = 90 * direction - 50;
            int x = width / 2;
            int y = height / 2;
            canvas.rotate(rotationAngle, x, y);
            // Uses integer halves: a 100 by 100 view with 40 by 10 text bounds draws at x 30 with
            // the baseline at y 45.
            canvas.drawText(text, x - textBounds.width() / 2, y - textBounds.height() / 2, textPaint);
            canvas.restore();
        }
    }


    /**
     * Measures the new text with the current text paint so onDraw can center it. Null clears the
     * text and drawing skips it.
     */
    public void setText(String text) {
        this.text = text;
        if (text != null) {
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
        }
        invalidate();
    }
    /**
     * Sets the flat fill. The base color also starts the gradient, which is rebuilt only after
     * setTriangleGradientColor clears it, and no redraw is requested here.
     */
    public void setTriangleBaseColor(int color){
        this.triangleBaseColor = color;
        fillPaint.setColor(this.triangleBaseColor);
    }

    /**
     * Dropping the gradient makes the next onDraw build a new one when the color is not 0; no
     * redraw is requested here.
     */
    public void setTriangleGradientColor(int color) {
        gradient = null;
        this.triangleGradientColor = color;
    }

}
