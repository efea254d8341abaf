package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldarex.android.R;

/**
 * A message line with a title, subtitle, divider and body, each shown or hidden by a bit in
 * visibilityFlags.
 */
public class ShpMessageLineView extends LinearLayout {
  public ImageView icon;
  public TextView titleView;
  public TextView subtitleView;
  public View dividerView;
  public TextView bodyView;
  /** The search hint under an empty search result (the collection screen shows it while a query is set). */
  public TextView searchHintView;

  public boolean ready = false;

  /**
   * Bit 1 is the title, 2 the subtitle and 4 the body with its divider. It starts at 0, so every
   * part is hidden once updateVisibility applies the flags.
   */
  public int visibilityFlags = 0;
  public int textColorRes = android.R.color.white;

  public final void initViews(Context context, AttributeSet attrs) {
    View.inflate(context, R.layout.view_shp_message_line, this);

    icon = (ImageView) findViewById(R.id.imageview_message_icon);
    titleView = (TextView) findViewById(R.id.message_line_title);
    subtitleView = (TextView) findViewById(R.id.message_line_subtitle);
    dividerView = findViewById(R.id.message_line_divider);
    bodyView = (TextView) findViewById(R.id.message_line_body);
    searchHintView = (TextView) findViewById(R.id.message_line_search_hint);

    boolean hideMessageParts = false;

    if (attrs != null) {
      // textColor is read as a color resource id, defaulting to the current textColorRes.
      setTextColor(attrs.getAttributeResourceValue("http://schemas.android.com/apk/lib/com.peldarex.android.framework",
          "textColor", textColorRes));
      hideMessageParts = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/lib/com.peldarex.android.framework",
          "hide", false);
    }

    if (hideMessageParts) {
      visibilityFlags = 0;
      updateVisibility();
    }

    ready = true;
  }

  public final void updateVisibility() {
    // The child views exist only after initViews, and never in edit mode; the visibility hooks
    // below must not touch them before then.
    if (!ready) {
      return;
    }
    if ((visibilityFlags & 1) != 0) {
      titleView.setVisibility(View.VISIBLE);
    } else {
      titleView.setVisibility(View.GONE);
    }

    if ((visibilityFlags & 2) != 0) {
      subtitleView.setVisibility(View.VISIBLE);
    } else {
      subtitleView.setVisibility(View.GONE);
    }

    if ((visibilityFlags & 4) != 0) {
      dividerView.setVisibility(View.VISIBLE);
      bodyView.setVisibility(View.VISIBLE);
    } else {
      bodyView.setVisibility(View.GONE);
      dividerView.setVisibility(View.GONE);
    }
    if ((visibilityFlags & 4) == 0) {
      dividerView.setVisibility(View.GONE);
    }
  }

  public ShpMessageLineView(Context context) {
    super(context);
    // do not initiate views when in editor of visual IDE
    if (!isInEditMode()) {
      initViews(context, null);
    }
  }

  public ShpMessageLineView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // do not initiate views when in editor of visual IDE
    if (!isInEditMode()) {
      initViews(context, attrs);
    }
  }

  public ShpMessageLineView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    // do not initiate views when in editor of visual IDE
    if (!isInEditMode()) {
      initViews(context, attrs);
    }
  }

  /**
   * Sets title for the message.
   *
   * @param titleString Title string. If null, the title shall be hidden.
   */
  public void setMessageTitle(String titleString) {
    if (titleString == null) {
      // The flag is cleared and the visibility reapplied, so the title is hidden right away.
      setMessageFieldVisibility(1, false);
      updateVisibility();
      return;
    }

    titleView.setText(titleString);

    setMessageFieldVisibility(1, true);

    updateVisibility();
  }

  /**
   * Sets message subtitle for the message.
   *
   * @param message Subtitle string. If null, the subtitle shall be hidden.
   */
  public void setMessageSubtitle(String message) {
    if (message == null) {
      setMessageFieldVisibility(2, false);
      updateVisibility();
      return;
    }

    subtitleView.setText(message);

    setMessageFieldVisibility(2, true);

    updateVisibility();
  }

  /**
   * Sets message body for the message.
   *
   * @param message Body string. If null or empty, the body shall be hidden.
   */
  public void setMessageBody(String message) {
    // An empty string also hides the body; the Spanned overload below hides it only on null.
    if (TextUtils.isEmpty(message)) {
      setMessageFieldVisibility(4, false);
      updateVisibility();
      return;
    }

    bodyView.setText(message);
    setMessageFieldVisibility(4, true);
    updateVisibility();
  }

  public void setMessageBody(final Spanned message) {
    if (message == null) {
      setMessageFieldVisibility(4, false);
      updateVisibility();
      return;
    }

    bodyView.setText(message);
    setMessageFieldVisibility(4, true);
    updateVisibility();
  }

  /**
   * A mask is added only when none of its bits are set, and removed only when all of them are. A
   * partial overlap leaves the flags unchanged; for example, mask 6 against flags 2 does nothing.
   */
  public void setMessageFieldVisibility(int bitmask, boolean shouldShow) {
    if ((bitmask & visibilityFlags) == bitmask && !shouldShow) {
      visibilityFlags = visibilityFlags - bitmask;
    } else if ((bitmask & visibilityFlags) == 0 && shouldShow) {
      visibilityFlags = visibilityFlags + bitmask;
    }
  }

  /**
   * The value is a color resource id and is resolved through getResources. The null checks cover
   * calls made before initViews and in edit mode.
   */
  public void setTextColor(int colorResId) {
    textColorRes = colorResId;
    if (titleView != null) {
      titleView.setTextColor(getResources().getColor(colorResId));
    }
    if (subtitleView != null) {
      subtitleView.setTextColor(getResources().getColor(colorResId));
    }
    if (dividerView != null) {
      dividerView.setBackgroundColor(getResources().getColor(colorResId));
    }
    if (bodyView != null) {
      bodyView.setTextColor(getResources().getColor(colorResId));
    }
  }

  @Override
  public final void onVisibilityChanged(View changedView, int visibility) {
    updateVisibility();
    super.onVisibilityChanged(changedView, visibility);
  }

  @Override
  public void setVisibility(int visibility) {
    // The flags are reapplied to the children on every call, before the view's own visibility
    // changes.
    updateVisibility();
    super.setVisibility(visibility);
  }

  public void setDivider(boolean shouldShow) {
    // 6 is the subtitle and body bits together (2 | 4), so the partial-overlap rule in
    // setMessageFieldVisibility applies.
    setMessageFieldVisibility(6, shouldShow);
    updateVisibility();
  }
}
