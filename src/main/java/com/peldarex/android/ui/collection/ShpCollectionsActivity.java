/*
 * Shows a grid of collections and opens the chosen one in a child activity. It finishes with
 * result 789 when that child returns either of two accepted codes. On Samsung devices with the
 * cocktail bar feature, onCreate also fills the Edge sub window with the item history and
 * refreshes each registered cocktail's list. onCreate then wires the collections view's fields
 * directly and shows the main loading container. The view reports progress back through the
 * callback methods here. onRestart reloads the view, and onResume re-applies the toolbar.
 */
package com.peldarex.android.ui.collection;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.samsung.android.sdk.look.Slook;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailManager;
import com.samsung.android.sdk.look.cocktailbar.SlookCocktailSubWindow;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexCollection;
import com.peldarex.android.entity.PeldarexItem;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.host.ActivityHost;
import com.peldarex.android.ui.customviews.CollectionsView;
import com.peldarex.android.ui.customviews.CollectionsView$1;
import com.peldarex.android.ui.customviews.CollectionsView$2;
import com.peldarex.android.ui.customviews.CollectionsView$3;
import com.peldarex.android.ui.customviews.GappTabToolbar;
import com.peldarex.android.ui.edge.EdgeHistory;
import com.peldarex.android.ui.edge.EdgeHistoryAdapter;
import com.peldarex.android.ui.edge.PeldarexCocktailProvider;
import com.peldarex.android.ui.item.ShpItemActivity;
import com.peldarex.android.ui.tab.GappTabActivity;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.Logger;

public class ShpCollectionsActivity extends ShpBasicActivity implements CollectionsView.CollectionsViewCallback {

  private View loadingProgressBarContainer;
  private View itemsLoadingProgressBar;
  private CollectionsView collectionsView;
  /**
   * The same field is used to start ShpCollectionActivity and to match its result in
   * onActivityResult, so both sides stay in step if it changes.
   */
  private int requestCode = 2368;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.collections_activity);

    // Samsung Edge: show the item history in the cocktail bar sub window
    if (AppUtils.isSamsungDevice()) {
      // The labeled block lets a failed initialize skip the rest of the Edge setup quietly. The
      // outer catch of Throwable logs anything else, errors included, so onCreate always goes on
      // to build the collections view.
      edgeSetup:
      try {
        Slook slook = new Slook();
        try {
          slook.initialize(this);
        } catch (Exception e) {
          break edgeSetup;
        }
        // The sub window, history list and cocktail refresh are set up only when this feature
        // check passes.
        if (Slook.isFeatureEnabled(6)) {
          SlookCocktailSubWindow.getSubWindow(this).requestFeature(1);
          SlookCocktailSubWindow.setSubContentView(this, R.layout.cocktail_init_layout_immersive);
          ViewGroup group = (ViewGroup) this.findViewById(R.id.sub_view_layout_immersive);
          ((ImageButton) group.findViewById(R.id.cocktail_history_icon))
              .setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                  Intent intent = new Intent(ShpCollectionsActivity.this.getApplicationContext(),
                      GappTabActivity.class);
                  // With CLEAR_TOP, an existing GappTabActivity in the task is brought forward and
                  // the activities above it are removed, instead of a new copy being stacked.
                  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                  ShpCollectionsActivity.this.startActivity(intent);
                }
              });
          ListView historyList = (ListView) group.findViewById(R.id.item_history_list_immersive);
          // An empty history triggers the clear broadcast before the adapter is attached.
          if (EdgeHistory.getInstance().size() == 0) {
            AppUtils.sendBroadcast(this.getApplicationContext(), "clearItemsProvider");
          }
          historyList.setAdapter(new EdgeHistoryAdapter(this.getApplicationContext()));
          historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // the history list shows the newest item first
              PeldarexItem item = position < EdgeHistory.getInstance().size()
                  ? EdgeHistory.getInstance().getItem(EdgeHistory.getInstance().size() - position - 1)
                  : null;
              // The index above is reversed. With 5 items, position 0 reads index 4 and position 4
              // reads index 0. A position past the history size leaves item null, so the extra is
              // put as null.
              Intent intent = new Intent(ShpCollectionsActivity.this.getApplicationContext(),
                  ShpItemActivity.class);
              intent.putExtra("com.peldarex.android.itemObject", (Parcelable) item);
              ShpCollectionsActivity.this.startActivity(intent);
            }
          });
          try {
            SlookCocktailManager cocktailManager =
                SlookCocktailManager.getInstance(this.getApplicationContext());
            // Each cocktail registered for the provider is told to re-read its item_history_list.
            // An empty array skips the loop, and any exception is logged without aborting
            // onCreate.
            int[] cocktailIds = cocktailManager.getCocktailIds(
                new ComponentName(this.getApplicationContext(), PeldarexCocktailProvider.class));
            for (int cocktailId : cocktailIds) {
              cocktailManager.notifyCocktailViewDataChanged(cocktailId, R.id.item_history_list);
            }
          } catch (Exception e) {
            this.logger.logException(e);
          }
        }
      } catch (Throwable e) {
        Logger.logError("Error in Edge component setup");
      }
    }

    this.collectionsView = (CollectionsView) this.findViewById(R.id.collections_view);
    this.collectionsView.setTag(this.tag);
    // Registers this activity as the receiver of the view's loading, empty-state and
    // openCollection calls.
    this.collectionsView.setCallback(this);

    // builds the layout, pull-to-refresh and grid of the collections view
    CollectionsView view = this.collectionsView;
    // Inflating into the view itself makes the collections_view layout its children, so the
    // findViewById calls that follow search inside that layout.
    view.inflater = LayoutInflater.from(view.getContext());
    view.inflater.inflate(R.layout.collections_view, view);
    view.swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pull_refresh_collections);
    view.swipeRefreshLayout.setColorSchemeResources(R.color.transparent_peldarex_blue,
        R.color.transparent_peldarex_orange, R.color.transparent_peldarex_purple,
        R.color.transparent_peldarex_grey);
    view.gridView = (GridView) view.findViewById(R.id.collections_list);
    view.swipeRefreshLayout.setOnRefreshListener(new CollectionsView$1(view));
    // The adapter must exist before the grid and the click listener use it.
    view.adapter = view.new CollectionsAdapter((byte) 0);
    view.gridView.setAdapter(view.adapter);
    // The collections view is its own scroll listener.
    view.gridView.setOnScrollListener(view);
    view.gridView.setOnItemClickListener(new CollectionsView$2(view));
    // post queues the runnable on the main thread to run after onCreate returns, instead of
    // running it now.
    view.gridView.post(new CollectionsView$3(view));

    this.setupToolbar();
    this.loadingProgressBarContainer = this.findViewById(R.id.loading_progress_bar_container);
    this.itemsLoadingProgressBar = this.findViewById(R.id.items_loading_progress_bar);
    // Loading starts visible, and the view is expected to call hideLoading once data arrives.
    this.showLoading();
  }

  @Override
  protected void onResume() {

    super.onResume();
    // Re-running the setup rebinds the support action bar and restores the title, state, colour
    // and button gravity on every resume.
    this.setupToolbar();
    PeldarexApplication.getScreenTracker().trackScreen("Service/Rubrikenmaerkte/Rubrikenmaerkteueberblick",
        "/selections/<pageNumber>/");

  }

  @Override
  protected final int getMainColor() {
    int c;
    try {
      c = ContextCompat.getColor(this, R.color.shp_main_color_yellow);
    } catch (Exception e) {
      // This fixed colour value is used only if resolving the resource throws.
      c = -16777216;
    }

    return c;
  }

  private void setupToolbar() {

    GappTabToolbar toolbar = (GappTabToolbar) this.findViewById(R.id.collections_toolbar);

    this.setSupportActionBar((Toolbar) this.findViewById(R.id.collections_toolbar));
    this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.Selections);
    toolbar.setToolbarState(GappTabToolbar.ToolbarState.SELECTIONS);
    toolbar.setBackgroundResource(R.color.shp_main_color_yellow);
    // Every ImageButton child gets vertical-centre gravity, and other children keep their layout
    // params. A toolbar with no children exits the loop at once.
    int i = 0;
    while (true) {
      if (i >= toolbar.getChildCount()) {
        break;
      }
      if (toolbar.getChildAt(i) instanceof ImageButton) {
        ((Toolbar.LayoutParams)toolbar.getChildAt(i).getLayoutParams()).gravity =
            Gravity.CENTER_VERTICAL;
      }
      i++;
    }

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == this.requestCode) {

      // Either accepted code forwards the child's data upward as 789 and closes this screen. Any
      // other code, including RESULT_CANCELED, leaves it open.
      if (resultCode == 7989 || resultCode == Activity.RESULT_OK) {
        this.setResult(789, data);
        this.finish();
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Returning from another activity reloads the collections, so changes made there show up.
    if (this.collectionsView != null) {
      this.collectionsView.reload();
    }

  }

  @Override
  public final void showLoading() {
    try {
      // A failure here, such as a null container, is logged as a warning instead of crashing.
      this.loadingProgressBarContainer.setVisibility(View.VISIBLE);
    } catch (Exception e) {
      Logger.logWarning("failed enabling loading");
    }
  }

  @Override
  public final void hideLoading() {
    try {
      this.loadingProgressBarContainer.setVisibility(View.GONE);
    } catch (Exception e) {
      Logger.logWarning("failed disabling loading");
    }
  }

  @Override
  public final void showItemsLoading() {
    try {
      // A null bar is skipped explicitly here.
      if (this.itemsLoadingProgressBar != null) {
        this.itemsLoadingProgressBar.setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      Logger.logWarning("failed enabling loading");
    }

  }

  @Override
  public final void hideItemsLoading() {
    try {
      // Without the null check, a null bar throws and is caught, ending in the warning.
      this.itemsLoadingProgressBar.setVisibility(View.GONE);
    } catch (Exception e) {
      Logger.logWarning("failed disabling loading");
    }

  }

  @Override
  public final void onEmptyState() {}

  @Override
  public final Activity getActivity() {
    return this;
  }

  @Override
  public final ActivityHost getCallback() {
    // Returning this compiles only because this activity is itself an ActivityHost.
    return this;
  }

  @Override
  public final void openCollection(PeldarexCollection selectedCollection) {
    try {
      // A null selectedCollection throws on getId, is caught below, and nothing is started.
      PeldarexApplication.getEventTracker().trackEvent("Selections",
          "Selection Viewed: " + selectedCollection.getId(), "selections", null);
      Intent startCollectionIntent = new Intent(this, ShpCollectionActivity.class);
      startCollectionIntent.putExtra("collections.id", (Parcelable) selectedCollection);
      // Starting for a result lets onActivityResult match the returned requestCode and decide
      // whether to finish.
      this.startActivityForResult(startCollectionIntent, this.requestCode);
    } catch (Exception e) {
      Logger.logWarning("Failed starting collection activity ");
    }

  }
}
