package animation.content;

import java.util.ArrayList;
import java.util.List;

import animation.keyframe.AnimationListener;
import animation.keyframe.FloatAnimation;
import animation.layer.BaseLayer;
import animation.model.animatable.AnimatableFloatValue;
import animation.model.shape.RepeaterModel;
import animation.model.shape.ShapeTrim;

/**
 * Owns the repeater's copies, offset and transform animations and forwards each of their updates
 * to its own listeners.
 */
public final class RepeaterContent implements ContentGroupItem, AnimationListener {

    public final ArrayList listeners;

    public final boolean hidden;

    public final ShapeTrim repeater;

    public final FloatAnimation copiesAnimation;

    public final FloatAnimation offsetAnimation;

    public final FloatAnimation transformAnimation;

    public RepeaterContent(BaseLayer layer, RepeaterModel repeaterModel) {
        super();
        ArrayList arrayList = new ArrayList();
        this.listeners = arrayList;
        repeaterModel.getClass();
        this.hidden = repeaterModel.hidden;
        this.repeater = (ShapeTrim) repeaterModel.trim;
        this.copiesAnimation = repeaterModel.copies.createAnimation();
        this.offsetAnimation = ((AnimatableFloatValue) repeaterModel.offset).createAnimation();
        this.transformAnimation = ((AnimatableFloatValue) repeaterModel.transform).createAnimation();
        // Registering with the layer makes all three animations follow the layer's progress.
        layer.addAnimation(copiesAnimation);
        layer.addAnimation(offsetAnimation);
        layer.addAnimation(transformAnimation);
        copiesAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);
        transformAnimation.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        // The size is read again on every pass, so a listener added during dispatch is also
        // notified in the same pass.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((AnimationListener) this.listeners.get(i)).onValueChanged();
        }
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
    }

    public final void addUpdateListener(AnimationListener listener) {
        this.listeners.add(listener);
    }
}
