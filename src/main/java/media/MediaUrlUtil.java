package media;

import app.compat.ViewUtils2;

/**
 * Size parameters for media URLs, and the aspect-ratio limit for list images (height / width).
 */
public final class MediaUrlUtil {

    /** Tallest height-to-width ratio requested; taller media is cut to this. */
    static final double MAX_RATIO = 1.5d;
    /** Flattest height-to-width ratio requested; wider media is cut to this. */
    static final double MIN_RATIO = 0.5d;

    private MediaUrlUtil() {
    }

    public static String withWidth(String url, int width) {
        return url + (url.contains("?") ? '&' : '?') + "width=" + width;
    }

    public static String withSize(String url, int width, int height) {
        return ViewUtils2.resizeUrl(width, height, url);
    }

    public static boolean shouldLimitRatio(double ratio) {
        return ratio > MAX_RATIO || ratio < MIN_RATIO;
    }

    public static double limitRatio(double ratio) {
        return Math.max(MIN_RATIO, Math.min(MAX_RATIO, ratio));
    }
}
