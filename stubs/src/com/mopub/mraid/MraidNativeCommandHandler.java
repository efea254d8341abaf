// Stand-in for the MoPub SDK (com.mopub:mopub-sdk), which no registry serves here:
// only the listener of an image download, which the app's own requests report to.
package com.mopub.mraid;

public final class MraidNativeCommandHandler {
    private MraidNativeCommandHandler() {
    }

    public static final class DownloadImageAsyncTask {
        private DownloadImageAsyncTask() {
        }

        public interface DownloadImageAsyncTaskListener {
            void onSuccess();

            void onFailure();
        }
    }
}
