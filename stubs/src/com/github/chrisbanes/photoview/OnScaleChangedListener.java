// Stand-in for PhotoView 2.x (com.github.chrisbanes:PhotoView), which no registry serves here:
// told of each change of scale, with the focus point.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
