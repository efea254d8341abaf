/*
 * Callback whose untyped owner, argument and target fields are cast per kind. Kind 0 resets
 * timestamps and finishes the activity when the pager is on its last page. Kind 1 requests a
 * scroll back one page and kind 2 opens the slide's URL. Kind 3 runs a callback with an optional
 * error handler, and any other kind loads an inbox image into an ImageView.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import app.image.ImageLoader;
import app.inbox.list.InboxItemViewHolder;
import app.resources10.DrawableResources;
import com.peldarex.android.core.common.entity.component.ItemSlideComponent;
import com.peldarex.android.core.common.entity.inbox.ItemMediaStyle;

import java.lang.ref.WeakReference;

public final class SlideAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object owner;
    public final Object argument;

    /**
     * The first argument becomes owner, the second kind, the third argument and the fourth target.
     */
    public SlideAction(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.owner = obj;
        this.argument = obj2;
        this.target = obj3;
    }

    /**
     * Kind 1 constructor: pager as target, flag state as owner and nf.C_2 as argument, matching
     * the casts in case 1.
     */
    public SlideAction(PagerState pagerState, MutableState mutableState, nf.C_2 coroutineScope) {
        this.kind = 1;
        this.target = pagerState;
        this.owner = mutableState;
        this.argument = coroutineScope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // On the last page: reset and close the screen.
                PagerState pagerState = (PagerState) this.target;
                // With 4 pages, only current page 3 passes this check.
                if (pagerState.getCurrentPage() == pagerState.getPageCount() - 1) {
                    ((RalriVioViewModel) this.owner).resetTimestamps();
                    Activity activity = (Activity) this.argument;
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return Gd.H_2.a;
            case 1:
                // Go back one page, never below the first.
                PagerState pagerState2 = (PagerState) this.target;
                // From page 0 the target stays 0, but the flag is still set and a scroll to page 0
                // is still requested.
                int max = Math.max(0, pagerState2.getCurrentPage() - 1);
                ((MutableState) this.owner).setValue(Boolean.TRUE);
                // Unlike the other kinds, this returns the result of nf.F_2.A.
                return nf.F_2.A((nf.C_2) this.argument, null, null, new ScrollToPageCoroutine(pagerState2, max, null), 3);
            case 2:
                ImageLoader imageLoader = ((RalriVioViewModel) this.owner).appSettings;
                String url = ((ItemSlideComponent) this.target).getUrl();
                imageLoader.getClass();
                ImageLoader.openUrl((Context) this.argument, url);
                return Gd.H_2.a;
            case 3:
                // Run the action; a failure goes to the optional error handler.
                Function1 function1 = (Function1) this.owner;
                WeakReference weakReference = (WeakReference) this.argument;
                try {
                    // Any Throwable from function1 is caught; with a null target it is dropped and
                    // invoke returns normally.
                    function1.invoke(weakReference);
                } catch (Throwable th) {
                    Function1 function12 = (Function1) this.target;
                    if (function12 != null) {
                        function12.invoke(th);
                    }
                }
                return Gd.H_2.a;
            default:
                InboxItemViewHolder inboxItemViewHolder = (InboxItemViewHolder) this.owner;
                ImageLoader imageLoader2 = inboxItemViewHolder.imageHelper;
                imageLoader2.getClass();
                // The ImageView in argument is passed both to ImageLoader.load and to the final G
                // call, and target must be an ItemMediaStyle.
                ImageLoader.load((ImageView) this.argument).l(DrawableResources.ic_notification_default).a(inboxItemViewHolder.buildRequestOptions((ItemMediaStyle) this.target)).G((ImageView) this.argument);
                return Gd.H_2.a;
        }
    }
}
