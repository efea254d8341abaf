/*
 * Holds a keyframe list from its pool base and uses a type code to pick which keyframe animation
 * class to build over that list. Each call to createContent makes a new animation.
 */
package animation.values;

import keyframe.BaseKeyframeAnimation;
import keyframe.ColorAnimation;
import keyframe.ListAnimation;
import keyframe.VariantAnimation;

import java.util.List;

import base.PoolBase;

public final class ShapeContentFactory extends PoolBase {
    /**
     * Selector read by createContent: 0 to 5 each map to one animation, and any other value falls
     * to the default branch.
     */
    public final int type;

    public ShapeContentFactory(List list, int i) {
        super(list);
        this.type = i;
    }

    @Override
    public final BaseKeyframeAnimation createContent() {
        // Example: type 3 builds a VariantAnimation with second argument 1, while type 6 or -1
        // builds a ColorAnimation with second argument 2.
        switch (this.type) {
            case 0:
                return new ColorAnimation((List) this.keyframes, 0);
            case 1:
                return new VariantAnimation((List) this.keyframes, 0);
            case 2:
                return new ColorAnimation((List) this.keyframes, 1);
            case 3:
                return new VariantAnimation((List) this.keyframes, 1);
            case 4:
                return new VariantAnimation((List) this.keyframes, 2);
            case 5:
                return new ListAnimation((List) this.keyframes);
            default:
                return new ColorAnimation((List) this.keyframes, 2);
        }
    }
}
