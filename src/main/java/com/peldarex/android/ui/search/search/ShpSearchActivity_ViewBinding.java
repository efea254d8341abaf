/*
 * Wires a ShpSearchActivity's view fields and one color to views in its layout, and later clears
 * those view references. The one-argument constructor searches the window's decor view, so the
 * activity's content must already be set when it runs. The two-argument form searches any root it
 * is given. unbind may run once: it drops the target first, so a second call throws.
 */
package com.peldarex.android.ui.search.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;
import com.peldarex.android.mellevan.MelleVanView;
import com.peldarex.android.mellevan.TrendingSearchesView;
import com.peldarex.android.ui.search.views.PeldarexSearchToolbar;

public class ShpSearchActivity_ViewBinding implements Unbinder {
    private ShpSearchActivity target;

    @UiThread
    public ShpSearchActivity_ViewBinding(ShpSearchActivity shpSearchActivity) {
        // Delegates to the two-argument form, with the whole window hierarchy as the search root.
        this(shpSearchActivity, shpSearchActivity.getWindow().getDecorView());
    }

    @UiThread
    public ShpSearchActivity_ViewBinding(ShpSearchActivity shpSearchActivity, View view) {
        this.target = shpSearchActivity;
        // Each lookup throws IllegalStateException naming the quoted field if the id is absent or
        // the view has another type, so a layout missing any of these ids fails here and not
        // later.
        shpSearchActivity.peldarexSearchToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'peldarexSearchToolbar'", PeldarexSearchToolbar.class);
        shpSearchActivity.searchView = Utils.findRequiredViewAsType(view, R.id.peldarex_search_toolbar_edit_text, "field 'searchView'", SearchView.class);
        shpSearchActivity.melleVanView = Utils.findRequiredViewAsType(view, R.id.search_alerts, "field 'melleVanView'", MelleVanView.class);
        shpSearchActivity.trendingSearchesView = Utils.findRequiredViewAsType(view, R.id.trending_searches, "field 'trendingSearchesView'", TrendingSearchesView.class);
        shpSearchActivity.premiumAlertsButton = Utils.findRequiredViewAsType(view, R.id.premium_alerts_button, "field 'premiumAlertsButton'", TextView.class);
        shpSearchActivity.melleVanTitleView = Utils.findRequiredView(view, R.id.search_alerts_header_container, "field 'melleVanTitleView'");
        shpSearchActivity.trendingSearchesTitleView = Utils.findRequiredView(view, R.id.trending_searches_header_container, "field 'trendingSearchesTitleView'");
        // Resolved once from the view's context as a color int. unbind leaves it in place because
        // it holds no view reference.
        shpSearchActivity.peldarexGreen = ContextCompat.getColor(view.getContext(), R.color.shp_main_color_peldarex_green);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShpSearchActivity shpSearchActivity = this.target;
        // A null target means unbind has already run.
        if (shpSearchActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        shpSearchActivity.peldarexSearchToolbar = null;
        shpSearchActivity.searchView = null;
        shpSearchActivity.melleVanView = null;
        shpSearchActivity.trendingSearchesView = null;
        shpSearchActivity.premiumAlertsButton = null;
        shpSearchActivity.melleVanTitleView = null;
        shpSearchActivity.trendingSearchesTitleView = null;
    }
}
