/*
 * Callback pair for a paged load: onError receives the failure, and onSuccess receives the
 * resulting ListPageState.
 */
package app.discover2;

public interface ResultCallback {
    void onError(Throwable error);

    void onSuccess(ListPageState listPageState);
}
