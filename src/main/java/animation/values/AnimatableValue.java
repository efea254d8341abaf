/*
 * Contract for an animatable property that builds its keyframe animation, exposes its keyframes
 * and reports whether it is static.
 */
package animation.values;

import keyframe.BaseKeyframeAnimation;

import java.util.List;

public interface AnimatableValue {
    BaseKeyframeAnimation createContent();
    List getKeyframes();
    boolean isStatic();
}
