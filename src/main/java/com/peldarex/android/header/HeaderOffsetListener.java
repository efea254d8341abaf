package com.peldarex.android.header;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Follows a collapsing app bar: the header fades out and the toolbar title fades in as the bar
 * collapses, so that the title shows once the header has scrolled away.
 */
public class HeaderOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final View header;
    private final TextView toolbarTitle;

    public HeaderOffsetListener(View header, TextView toolbarTitle) {
        this.header = header;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        // 0 while expanded, 1 once fully collapsed; a bar that cannot scroll stays expanded.
        float collapsed = range == 0 ? 0f : Math.min(1f, Math.abs(verticalOffset) / (float) range);
        this.header.setAlpha(1f - collapsed);
        this.toolbarTitle.setAlpha(collapsed);
    }
}
