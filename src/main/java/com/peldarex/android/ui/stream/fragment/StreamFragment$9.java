/*
 * Network callback that reloads the owning StreamFragment's stream after a successful response and
 * only logs the error description on failure.
 */
package com.peldarex.android.ui.stream.fragment;

import com.peldarex.android.network.NetworkError;
import com.peldarex.android.network.ResponseCallback;
import com.peldarex.android.utils.LogUtils;

public final class StreamFragment$9
implements ResponseCallback {
    private StreamFragment fragment;

    public StreamFragment$9(StreamFragment streamFragment) {
        this.fragment = streamFragment;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a Boolean or null; it is only logged, and the stream reloads whatever
        // its value.
        Boolean success = (Boolean) result;
        LogUtils.Logger logger = this.fragment.logger;
        LogUtils.debug("response is success:" + success);
        this.fragment.refreshStream();
    }

    @Override
    public final void onError(NetworkError networkError) {
        LogUtils.Logger logger = this.fragment.logger;
        LogUtils.debug("response is exception: " + networkError.getDescription());
    }
}
