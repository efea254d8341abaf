// Stand-in for PhotoView 2.x (com.github.chrisbanes:PhotoView), which no registry serves here:
// the zoomable image view of PhotoView 1.2.4 (uk.co.senab.photoview, on the class path), which does
// the work, with the 2.x form of the scale listener.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        super.setOnScaleChangeListener(listener == null ? null : listener::onScaleChange);
    }
}
