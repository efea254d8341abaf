/*
 * Shows a grid of collections. onCreate styles the status bar and builds the CollectionsView
 * contents by hand: it inflates the layout, wires swipe refresh, the adapter, and the scroll and
 * click listeners, then posts the first refresh. A child result with this activity's request code
 * and code 7989 or OK is forwarded as 789, and the activity finishes. The toolbar is set up in
 * onCreate and again on each resume, and onRestart loads the next page.
 */
package com.peldarex.android.ui.collection;

import core.common.client.ui.views.CollectionsRefreshListener;
import core.common.client.ui.views.CollectionsItemClickListener;
import core.common.client.util.DeviceCapabilities;
import com.peldarex.android.utils.Logger;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldarex.android.R;
import com.peldarex.android.ui.customviews.CollectionsView;
import com.peldarex.android.ui.customviews.GappTabToolbar;

public class CollectionsActivity extends AppCompatActivity implements CollectionsView.Callback {
    public Logger.ClassLogger log = Logger.getLogger(CollectionsActivity.class);
    public CollectionsView collectionsView;
    public View loadingContainer, itemsLoadingProgressBar;
    public String tag = CollectionsActivity.class.getSimpleName();
    /**
     * Only child results carrying this request code are forwarded by onActivityResult.
     */
    public int requestCode = 2368;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && (resultCode == 7989 ||
                resultCode == RESULT_OK)) {
            // Results 7989 and RESULT_OK are both mapped to 789; the data intent is passed on
            // unchanged.
            setResult(789, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collections_activity);

        // When a light status bar is supported, the bar is white and the light-status-bar flag
        // gives it dark icons. OR-ing keeps the decor view's other flags. Otherwise the bar is
        // dark green.
        if (DeviceCapabilities.lightStatusBarSupported) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_green_75));
        }

        collectionsView = (CollectionsView) findViewById(R.id.collections_view);
        collectionsView.setTag(tag);
        collectionsView.setCallback(this);

        // Set up the collections grid
        collectionsView.inflater = LayoutInflater.from(collectionsView.getContext());
        // inflate with a root attaches the children to collectionsView, which is why the
        // findViewById calls on it below find them.
        collectionsView.inflater.inflate(R.layout.collections_view, collectionsView);
        collectionsView.swipeRefreshLayout = (SwipeRefreshLayout) collectionsView.findViewById(R.id.pull_refresh_collections);
        collectionsView.swipeRefreshLayout.setColorSchemeResources(R.color.going_green);
        collectionsView.gridView = (GridView) collectionsView.findViewById(R.id.collections_list);
        collectionsView.swipeRefreshLayout.setOnRefreshListener(new CollectionsRefreshListener(collectionsView));
        // The inner adapter is created through collectionsView.new, starts with null, and is
        // stored both in the view's field and locally.
        CollectionsView.CollectionsAdapter adapter = collectionsView.adapter = collectionsView.new CollectionsAdapter(null);
        collectionsView.gridView.setAdapter(adapter);
        collectionsView.gridView.setOnScrollListener(collectionsView);
        collectionsView.gridView.setOnItemClickListener(new CollectionsItemClickListener(collectionsView));
        final CollectionsView view = collectionsView;
        // post runs the first refresh from the grid's message queue instead of inside onCreate.
        // The lambda captures the local copy of the view, not the field.
        collectionsView.gridView.post(() -> view.refresh());

        setupToolbar();

        // Loading indicators
        loadingContainer = findViewById(R.id.loading_progress_bar_container);
        this.itemsLoadingProgressBar = findViewById(R.id.items_loading_progress_bar);
        // show loading progress bar in the beginning...
        try {
            // If the container is missing, the failure is logged instead of stopping onCreate.
            loadingContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            log.error("failed enabling loading", e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (collectionsView != null) {
            // Coming back from a stopped state loads the next page of collections.
            collectionsView.loadNextPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is configured again on every resume, not only on creation.
        setupToolbar();
    }

    public void setupToolbar() {
        GappTabToolbar toolbar = (GappTabToolbar) findViewById(R.id.collections_toolbar);
        // The same toolbar becomes the support action bar, so getSupportActionBar is non-null in
        // the next lines.
        setSupportActionBar((Toolbar) findViewById(R.id.collections_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.Selections);
        toolbar.setToolbarState(GappTabToolbar.ToolbarState.SELECTIONS);
        toolbar.setBackgroundResource(R.color.white);

        // Each ImageButton child of the toolbar, such as the navigation icon, is centered
        // vertically. The params are changed in place and take effect on the toolbar's next
        // layout.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                Toolbar.LayoutParams params = (Toolbar.LayoutParams) toolbar.getChildAt(i).getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL;
            }
        }
    }
}
