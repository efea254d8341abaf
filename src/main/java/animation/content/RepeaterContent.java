/*
 * Builds the runtime side of a repeater shape from its model: the copies, offset and transform
 * values become keyframe animations that are added to the owning layer and listened to by this
 * object. A change in any of the three is passed on to every listener registered through
 * addUpdateListener.
 */
package animation.content;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.content.Repeater;
import com.airbnb.lottie.model.content.ShapeTrimPath;

public final class RepeaterContent implements Content, AnimationListener {

    /**
     * Receivers of onValueChanged, kept in the order they were added; a listener added twice is
     * called twice.
     */
    public final ArrayList listeners;

    public final boolean hidden;

    public final ShapeTrimPath repeater;

    public final FloatKeyframeAnimation copiesAnimation;

    public final FloatKeyframeAnimation offsetAnimation;

    public final FloatKeyframeAnimation transformAnimation;

    public RepeaterContent(BaseLayer layer, Repeater repeaterModel) {
        super();
        ArrayList arrayList = new ArrayList();
        this.listeners = arrayList;
        // getClass() makes a null model fail here with NullPointerException before any field is
        // set.
        repeaterModel.getClass();
        this.hidden = repeaterModel.hidden;
        this.repeater = (ShapeTrimPath) repeaterModel.trim;
        this.copiesAnimation = repeaterModel.copies.createAnimation();
        this.offsetAnimation = ((AnimatableFloatValue) repeaterModel.offset).createAnimation();
        this.transformAnimation = ((AnimatableFloatValue) repeaterModel.transform).createAnimation();
        // Each animation is added to the layer and then observed, so changes driven by the layer
        // come back through onValueChanged.
        layer.addAnimation(copiesAnimation);
        layer.addAnimation(offsetAnimation);
        layer.addAnimation(transformAnimation);
        copiesAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);
        transformAnimation.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        // size() is read again on every pass, so a listener added during notification is also
        // called in the same pass.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((AnimationListener) this.listeners.get(i)).onValueChanged();
        }
    }

    /**
     * The surrounding contents are not used by this class.
     */
    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
    }

    public final void addUpdateListener(AnimationListener listener) {
        this.listeners.add(listener);
    }
}
