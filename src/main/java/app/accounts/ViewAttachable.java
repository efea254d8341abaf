/*
 * Contract for a component that attaches its view into a given FrameLayout, detaches it, and can
 * refresh its content.
 */
package app.accounts;

import android.widget.FrameLayout;

public interface ViewAttachable {
    void attachView(FrameLayout frameLayout);

    void detachView();

    void refresh();
}
