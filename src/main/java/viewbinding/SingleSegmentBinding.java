/*
 * Inflates a single segment control whose whole layout is one TextView, and wraps it so the same
 * TextView serves as both root and segmentLabel.
 */
package viewbinding;

import app.resources3.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleSegmentBinding implements ViewBinding {
    public final int variant;
    @NonNull
    public final TextView root;
    @NonNull
    public final TextView segmentLabel;

    public SingleSegmentBinding(@NonNull TextView rootView, @NonNull TextView segmentLabel, int variant) {
        this.variant = variant;
        this.root = rootView;
        this.segmentLabel = segmentLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Every case returns root.
        switch (variant) {
            case 0: return root;
            case 1: return root;
            case 2: return root;
            case 3: return root;
            default: return root;
        }
    }

    @NonNull
    public static SingleSegmentBinding inflateSingleSegment(@NonNull LayoutInflater inflater,
                                                            @NonNull ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the caller must add the
        // view itself.
        View inflate = inflater.inflate(LayoutIds.single_segment_control_view, parent, false);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the layout's root element to be a TextView; otherwise it fails with
        // ClassCastException.
        TextView textView = (TextView) inflate;
        return new SingleSegmentBinding(textView, textView, 0);
    }
}
