/*
 * DataSetObserver holding one PageIndicatorView; each onChanged notification is forwarded to that
 * view's h method. onInvalidated keeps DataSetObserver's empty default.
 */
package app.pageindicator;

import android.database.DataSetObserver;
import android.os.Handler;

import com.rd.PageIndicatorView;

public final class PageIndicatorObserver extends DataSetObserver {

    public final PageIndicatorView pageIndicator;

    public PageIndicatorObserver(PageIndicatorView pageIndicatorView) {
        this.pageIndicator = pageIndicatorView;
    }

    @Override
    public final void onChanged() {
        Handler handler = PageIndicatorView.f;
        this.pageIndicator.h();
    }
}
