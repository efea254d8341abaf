/*
 * Position value made of separate x and y float keyframe tracks, which it joins into a single
 * animation on demand.
 */
package animation.values;

import keyframe.BaseKeyframeAnimation;
import keyframe.SplitDimensionAnimation;

import java.util.List;

public final class SplitDimensionPathValue implements AnimatableValue {
    public final ShapeContentWrapper xDimension;
    public final ShapeContentWrapper yDimension;

    public SplitDimensionPathValue(ShapeContentWrapper shapeContentWrapper, ShapeContentWrapper shapeContentWrapper2) {
        this.xDimension = shapeContentWrapper;
        this.yDimension = shapeContentWrapper2;
    }

    @Override
    public final BaseKeyframeAnimation createContent() {
        // Builds a new animation for each axis first and then combines them, so both wrappers must
        // be non-null.
        return new SplitDimensionAnimation(this.xDimension.createContent(), this.yDimension.createContent());
    }

    @Override
    public final List getKeyframes() {
        // There is no single keyframe list, so callers must read the per-axis wrappers instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // Static only when neither axis animates.
        return this.xDimension.isStatic() && this.yDimension.isStatic();
    }
}
