package core.common.client.ui.text;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Stands in for a link of a text: a click hands the link's URL to the screen that shows the text
 * (the pet-terms pop-up opens the terms or FAQ page it names).
 */
public final class UrlClickSpan extends ClickableSpan {

    /** The screen that opens a clicked link. */
    public interface UrlHandler {
        void onUrlClick(String url);
    }

    private final UrlHandler handler;
    private final URLSpan span;

    public UrlClickSpan(UrlHandler handler, URLSpan span) {
        this.handler = handler;
        this.span = span;
    }

    @Override
    public void onClick(@NonNull View widget) {
        handler.onUrlClick(span.getURL());
    }
}
