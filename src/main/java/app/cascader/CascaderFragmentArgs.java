/*
 * Supplies one value for a cascader fragment on demand, and the extra code picks which one: an
 * argument from the fragment's bundle, or a side effect that resets the host activity to its root.
 * Each bundle read copes with a null arguments bundle and returns null, or Undefined for the type.
 */
package app.cascader;

import kotlin.jvm.functions.Function0;

import android.os.Bundle;

import androidx.core.os.BundleCompat;
import androidx.fragment.app.FragmentActivity;

import app.compat.ViewUtils2;

import com.peldarex.android.core.common.cascader.CascaderActivity;
import com.peldarex.android.core.common.cascader.CascaderFragment;
import com.peldarex.android.core.common.entity.cascader.CascaderType;

public final class CascaderFragmentArgs implements Function0 {
    // 0 isLoading, 1 reset host to root, 2 cascaderType, 3 targetCascaderKey, 4 currentCascaderKey, otherwise listingTitle
    public final int extra;
    public final CascaderFragment fragment;

    public CascaderFragmentArgs(final CascaderFragment fragment, final int extra) {
        this.extra = extra;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final CascaderFragment fragment = this.fragment;
        switch (extra) {
            case 0:
                final Bundle arguments2 = fragment.getArguments();
                // A missing bundle passes null to booleanOrNull; a bundle without the key gives
                // false, the default of getBoolean.
                return ViewUtils2.booleanOrNull((arguments2 == null) ? null :
                        Boolean.valueOf(arguments2.getBoolean("ARG_IS_LOADING")));
            case 1:
                final FragmentActivity activity1 = fragment.getActivity();
                // Only an activity that implements CascaderHost is reset; a detached fragment or
                // another host type skips the call.
                final CascaderHost host = (activity1 instanceof CascaderHost) ? (CascaderHost) activity1 : null;

                if (host != null) {
                    ((CascaderActivity) host).resetToRoot();
                }

                // Returns Unit because this case is run only for its side effect.
                return kotlin.Unit.INSTANCE;
            case 2:
                final Bundle arguments3 = fragment.getArguments();
                if (arguments3 == null) {
                    return CascaderType.Undefined;
                }

                // A missing bundle and a missing parcelable both fall back to Undefined, so this
                // case never returns null.
                final CascaderType cascaderTypeParcelable = BundleCompat.getParcelable(arguments3, "ARG_CASCADER_TYPE", CascaderType.class);
                if (cascaderTypeParcelable == null) {
                    return CascaderType.Undefined;
                }

                return cascaderTypeParcelable;
            case 3:
                final Bundle arguments4 = fragment.getArguments();
                return (arguments4 == null) ? null : arguments4.getString("TARGET_CASCADER_KEY");
            case 4:
                final Bundle arguments5 = fragment.getArguments();
                return (arguments5 == null) ? null : arguments5.getString("ARG_CURRENT_CASCADER_KEY");
            // Extra 5 or any other unlisted code reads the listing title.
            default:
                final Bundle arguments6 = fragment.getArguments();
                return (arguments6 == null) ? null : arguments6.getString("ARG_LISTING_TITLE");
        }
    }
}
