/*
 * Keyframe list wrapper whose createContent builds a new FloatAnimation over its keyframes on
 * every call.
 */
package animation.values;

import keyframe.FloatAnimation;

import java.util.List;

import base.PoolBase;

public final class ShapeContentWrapper extends PoolBase {
    public ShapeContentWrapper(List list) {
        super(list);
    }

    @Override
    public final FloatAnimation createContent() {
        return new FloatAnimation((List) this.keyframes);
    }
}
