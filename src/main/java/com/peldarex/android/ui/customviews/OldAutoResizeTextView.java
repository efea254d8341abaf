package com.peldarex.android.ui.customviews;

import app.session.TypefaceCache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that picks the largest pixel size, searching from 20 px up to the requested size, at
 * which the text fits the padded area. It caches the result by text length.
 */
public class OldAutoResizeTextView extends AppCompatTextView {

  public final TextSizeProbe textSizeProbe = new TextSizeProbe();
  /**
   * Maximum lines for this text view
   */
  public int maxLines;
  /**
   * Whether the view has been initialized
   */
  public boolean initialized;

  /**
   * Text size cache to speed up view inflating
   */
  public SparseIntArray textSizeCache;
  /**
   * Rectangle probe to measure text size
   */
  public final RectF measureRect = new RectF();
  /**
   * Space available for the text
   */
  public RectF targetRect;
  /**
   * Text paint that we should use to measure text size
   */
  public TextPaint textPaint;

  /**
   * Maximum text size, initially the size of the text when this class is initialized
   */
  public float originalTextSize;
  /**
   * Line spacing multiplier
   */
  public float lineSpacingMultiplier = 1.0f;
  /**
   * Additional line spacing
   */
  public float lineSpacingExtra = 0.0f;
  /**
   * Layout width of the text this view displays
   */
  public int layoutWidth;
  public String fontFamily;
  public String textStyle;

  public OldAutoResizeTextView(final Context context) {
    super(context);
    initAttributes(null);
  }

  public OldAutoResizeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  public OldAutoResizeTextView(final Context context, final AttributeSet attrs,
      final int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(attrs);
  }

  /**
   * Re size the font so the specified text fits in the text box assuming the text box is the
   * specified width.
   */
  public final void autofitText() {

    // if we are not initialized yet we refuse to issue our autofit
    if (!initialized) {
      return;
    }

    // minimum text size in pixels
    int startSize = (int) 20.0F;

    // step 1: check vertical and horizontal padding
    final int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom() -
        getCompoundPaddingTop();
    layoutWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();

    // step 2: set the space available for the text
    targetRect.right = this.layoutWidth;
    targetRect.bottom = heightLimit;

    // step 3: binary search for the text size, cached by text length
    int endSize = (int) originalTextSize;
    // The cache is keyed by text length only, so texts of equal length share one size until the
    // cache is cleared. A missing key reads as 0, which means "not cached".
    int key = getText().toString().length();
    int size = textSizeCache.get(key);
    if (size == 0) {
      int lo = startSize;
      // The upper bound is one below the requested size, so that size itself is never chosen; a 40
      // px request searches 20 to 39. A request of 20 px or less skips the loop and keeps 20.
      int hi = endSize - 1;
      size = lo;
      while (lo <= hi) {
        int mid = (lo + hi) >>> 1;
        int midValCmp = textSizeProbe.onTestSize(mid, targetRect);
        if (midValCmp < 0) {
          size = lo;
          lo = mid + 1;
        } else if (midValCmp > 0) {
          hi = mid - 1;
          size = hi;
        } else {
          size = mid;
          break;
        }
      }
      textSizeCache.put(key, size);
    }

    // step 4: set the text size
    super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
  }

  @Override
  public final void onTextChanged(final CharSequence text, final int start, final int before,
      final int after) {
    super.onTextChanged(text, start, before, after);
    autofitText();
  }

  @Override
  public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
    // Cached sizes depend on the available area, so every size change drops them.
    textSizeCache.clear();
    super.onSizeChanged(w, h, oldw, oldh);
    if (w != oldw || h != oldh) {
      autofitText();
    }
  }

  /**
   * Set the line spacing attributes
   *
   * @param add additional line spacing
   * @param mult line spacing multiplier
   */
  @Override
  public void setLineSpacing(final float add, final float mult) {
    super.setLineSpacing(add, mult);
    // These are stored for the StaticLayout built in the probe; changing them does not refit the
    // text.
    lineSpacingMultiplier = mult;
    lineSpacingExtra = add;
  }

  /**
   * Set the lines of text in this view
   */
  @Override
  public void setLines(final int lines) {
    super.setLines(lines);
    maxLines = lines;
    if (textSizeCache != null) {
      textSizeCache.clear();
    }
    autofitText();
  }

  /**
   * Set the max lines of this view
   */
  @Override
  public void setMaxLines(int maxLines) {
    super.setMaxLines(maxLines);
    this.maxLines = maxLines;
    if (textSizeCache != null) {
      textSizeCache.clear();
    }
    autofitText();
  }

  /**
   * Set the lines of text in this view
   */
  @Override
  public void setSingleLine() {
    super.setSingleLine();
    maxLines = 1;
    autofitText();
  }

  @Override
  public final int getMaxLines() {
    return maxLines;
  }

  @Override
  public void setText(final CharSequence text, final TextView.BufferType type) {
    super.setText(text, type);
    autofitText();
  }

  @Override
  public void setTextSize(final float size) {
    // The size is taken as scaled pixels and not passed to super; the displayed size changes only
    // through autofitText.
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
  }

  @Override
  public void setSingleLine(boolean singleLine) {
    super.setSingleLine(singleLine);
    if (singleLine) {
      maxLines = 1;
    } else {
      // -1 means "no line limit" in the probe.
      maxLines = -1;
    }
    autofitText();
  }

  @Override
  public void setTextSize(final int unit, final float size) {
    final Context context = getContext();
    final Resources r;
    if (context == null) {
      r = Resources.getSystem();
    } else {
      r = context.getResources();
    }
    // Converted to pixels here; for example, 16 sp at a scaled density of 2.0 gives 32 px.
    originalTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
    textSizeCache.clear();
    autofitText();
  }

  /**
   * Returns -1 when the text fits availableSpace at the given size and 1 otherwise, never 0.
   */
  private class TextSizeProbe {

    /**
     * Measures the text at the given size.
     *
     * @return -1 if the text fits into the available space, 1 otherwise
     */
    int onTestSize(int suggestedSize, RectF availableSpace) {
      textPaint.set(getPaint());
      textPaint.setTextSize(suggestedSize);
      String text = getText().toString();
      // A single line is measured unwrapped: one font spacing high and the full text width.
      boolean singleLine = getMaxLines() == 1;
      if (singleLine) {
        measureRect.bottom = textPaint.getFontSpacing();
        measureRect.right = textPaint.measureText(text);
      } else {
        // A Layout rejects a negative width, and heavy padding can make layoutWidth negative.
        if (layoutWidth < 0) {
          layoutWidth = 0;
        }
        StaticLayout layout = new StaticLayout(text, textPaint, layoutWidth,
            Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
        // too many lines
        if (getMaxLines() != -1 && layout.getLineCount() > getMaxLines()) {
          return 1;
        }
        measureRect.bottom = layout.getHeight();
        int maxWidth = -1;
        for (int line = 0; line < layout.getLineCount(); line++) {
          if (maxWidth < layout.getLineWidth(line)) {
            maxWidth = (int) layout.getLineWidth(line);
          }
        }
        measureRect.right = maxWidth;
      }

      // targetRect keeps left and top at 0, so anchoring here makes contains compare sizes only.
      measureRect.offsetTo(0, 0);
      if (availableSpace.contains(measureRect)) {
        return -1;
      } else {
        return 1;
      }
    }
  }

  public final void initAttributes(AttributeSet attrs) {
    if (attrs != null) {
      for (int i = 0; i < attrs.getAttributeCount(); i++) {
        fontFamily =
            attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "fontFamily");
        textStyle = attrs.getAttributeValue("http://schemas.android.com/apk/res/android",
            "textStyle");
        // A failed font lookup is swallowed, and the view keeps its current typeface.
        try {
          if (fontFamily != null) {
            Typeface typeFace = TypefaceCache.INSTANCE.loadTypeface(getContext(), fontFamily);
            if (textStyle != null) {
              if (textStyle.equalsIgnoreCase("bold")) {
                setTypeface(typeFace, Typeface.BOLD);
              } else if (textStyle.equalsIgnoreCase("italic")) {
                setTypeface(typeFace, Typeface.ITALIC);
              } else {
                setTypeface(typeFace, Typeface.NORMAL);
              }
            } else {
              setTypeface(typeFace, Typeface.NORMAL);
            }
          }
        } catch (Exception e) {
        }
      }
    }

    // The probe copies the view's paint again before each measure, so later typeface changes count.
    textPaint = new TextPaint(getPaint());
    lineSpacingExtra = getLineSpacingExtra();
    lineSpacingMultiplier = getLineSpacingMultiplier();
    originalTextSize = getTextSize();
    targetRect = new RectF();
    textSizeCache = new SparseIntArray();

    // 0 means no line setter has run yet; it is treated as unlimited.
    if (maxLines == 0) {
      maxLines = -1;
    }
    initialized = true;
  }
}
