/*
 * Groups the animatable parts of a layer transform into one content creator for layers. It holds a
 * transform value, a position value, two type-coded keyframe factories and five float keyframe
 * wrappers, all in final fields. Each part is handed in whole through the full constructor, and
 * the no-argument constructor leaves every part null, so code reading any field must allow for
 * null.
 */
package animation.values;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;

import com.airbnb.lottie.k_2;
import com.airbnb.lottie.z_2;

import model.ContentCreator;

import layer.BaseLayer;

public final class AnimatableTransformData implements ContentCreator {
    public boolean resolved = false;
    public final TransformValue transform;
    public final AnimatableValue position;
    public final ShapeContentFactory rotation;
    public final ShapeContentWrapper opacity;
    public final ShapeContentFactory skew;
    public final ShapeContentWrapper skewAngle;
    public final ShapeContentWrapper startOpacity;
    public final ShapeContentWrapper endOpacity;
    public final ShapeContentWrapper shadow;

    /**
     * Delegates with nine nulls, so every part of this instance is absent.
     */
    public AnimatableTransformData() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Assigns in argument order: the two factories go to rotation and skew, and the five wrappers
     * go to opacity, skewAngle, startOpacity, endOpacity and shadow.
     */
    public AnimatableTransformData(TransformValue transform, AnimatableValue animatableValue, ShapeContentFactory shapeContentFactory, ShapeContentWrapper shapeContentWrapper, ShapeContentFactory shapeContentFactory2, ShapeContentWrapper shapeContentWrapper2, ShapeContentWrapper shapeContentWrapper3, ShapeContentWrapper shapeContentWrapper4, ShapeContentWrapper shapeContentWrapper5) {
        this.transform = transform;
        this.position = animatableValue;
        this.rotation = shapeContentFactory;
        this.opacity = shapeContentWrapper;
        this.skew = shapeContentFactory2;
        this.skewAngle = shapeContentWrapper2;
        this.startOpacity = shapeContentWrapper3;
        this.endOpacity = shapeContentWrapper4;
        this.shadow = shapeContentWrapper5;
    }

    @Override
    public final ContentGroupItem createAnimation(z_2 drawable, k_2 composition, BaseLayer baseLayer) {
        return null;
    }
}
