/*
 * Paint subclass whose mode-0 instances clamp alpha to the range 0–255 and ignore text-locale
 * changes, while other modes pass both calls straight to Paint. The xfermode constructor also
 * enables anti-aliasing and installs a PorterDuffXfermode for the given blend mode.
 */
package ui.text;

import lanvevex.MiscUtils;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class AlphaAwarePaint extends Paint {
    // 0 clamps alpha and ignores text locales; any other value defers to Paint
    public final int mode;

    public AlphaAwarePaint() {
        this.mode = 0;
    }

    public AlphaAwarePaint(int antiAliasFlag, int mode) {
        super(antiAliasFlag);
        this.mode = mode;
    }

    public AlphaAwarePaint(final PorterDuff.Mode xfermode) {
        super(1);
        this.mode = 0;
        this.setXfermode(new PorterDuffXfermode(xfermode));
    }

    private final void setTextLocalesInternal(final LocaleList list) {
    }

    @Override
    public void setAlpha(int min) {
        switch (this.mode) {
            case 0: {
                // Below API 30, alpha is written into the color's top byte. For example,
                // setAlpha(300) on 0x00FF0000 clamps to 255 and sets 0xFFFF0000, keeping the RGB
                // bits.
                if (Build.VERSION.SDK_INT < 30) {
                    final int color = this.getColor();
                    min = Math.max(0, Math.min(255, min));

                    PointF tmpPoint = MiscUtils.tmpPoint;

                    this.setColor((min & 0xFF) << 24 | (color & 0xFFFFFF));
                }
                else {
                    PointF tmpPoint = MiscUtils.tmpPoint;

                    super.setAlpha(Math.max(0, Math.min(255, min)));
                }
                return;
            }
            default:
                super.setAlpha(min);
                return;
        }
    }

    @Override
    public void setTextLocales(final LocaleList list) {
        switch (this.mode) {
            case 0:
                // Mode 0 ignores the list, so the Paint keeps its current locales.
                break;
            default:
                super.setTextLocales(list);
                break;
        }
    }
}
