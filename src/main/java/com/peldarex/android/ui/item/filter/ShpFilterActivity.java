/*
 * Hosts a FilterTracker fragment, where the user edits search filters, along with an optional
 * context filter taken from the "mContextFilter" extra. On apply, the input is validated, the
 * context filter is merged in, query and suggestion are cleared, and the data goes back with
 * RESULT_OK under "filter.data.parcelable.return.to.discover" before a "filter" tracking event is
 * sent. Picking a location starts SelectLocationActivity with request 11, and the returned address
 * is written into the fragment's data. Leaving by back or up sends "filters_dismiss" instead.
 */
package com.peldarex.android.ui.item.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexFilter;
import com.peldarex.android.location.entity.ShpSearchAddress;
import com.peldarex.android.feature.location.ui.SelectLocationActivity;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.common.ActivityCallbacks;
import com.peldarex.android.ui.search.entity.PeldarexFilterData;
import com.peldarex.android.ui.search.search.filter.FilterTracker;
import com.peldarex.android.ui.search.search.host.SearchFilterHost;
import com.peldarex.android.utils.ClassLoggers;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.tracking.events.TrackingEvent;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class ShpFilterActivity extends ShpBasicActivity implements SearchFilterHost {
	/**
	 * The context filter from the launching intent, or null; when present it is added to the
	 * returned filters and is left out of the selection count.
	 */
	private PeldarexFilter filter;
	/**
	 * On recreation this is the fragment the manager restored, and otherwise the one created in
	 * onCreate.
	 */
	private FilterTracker filterFragment;

	@Override
	public final Activity getActivity() {
		return this;
	}

	@Override
	public final ActivityCallbacks getHost() {
		return this;
	}

	@Override
	public final FragmentActivity getHostActivity() {
		return this;
	}

	@Override
	public final boolean hasPendingChanges() {
		return false;
	}

	@Override
	public final void onFilterChanged() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		PeldarexFilterData filterData = this.filterFragment == null ? null : this.filterFragment.collectFilterData();
		// Only a result code of 2848 for the request started in onLocationChosen carries a chosen
		// address.
		if (requestCode == 11 && filterData != null && resultCode == 2848) {
			ShpSearchAddress shpSearchAddress = (ShpSearchAddress) intent
					.getParcelableExtra("shp.chosen.location.address");
			if (shpSearchAddress != null) {
				filterData.address = shpSearchAddress;
				FilterTracker fragment = this.filterFragment;
				// The address is stored on the fragment's own filterData, which is created if
				// needed, so that updateViews shows it.
				if (fragment.filterData == null) {
					fragment.filterData = new PeldarexFilterData();
				}
				fragment.filterData.address = shpSearchAddress;
				this.filterFragment.updateViews();
			}
		}
	}

	@Override
	public final void onLocationChosen(ShpSearchAddress shpSearchAddress) {
		Intent intent = new Intent(this, SelectLocationActivity.class);
		intent.putExtra("is_manual_location", false);
		intent.putExtra("EXTRA_SELECTED_ADDRESS", shpSearchAddress);
		intent.putExtra("EXTRA_TRACKING_SOURCE", 1001);
		startActivityForResult(intent, 11);
	}

	@Override
	public final PeldarexFilter getFilter() {
		return this.filter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView((int) R.layout.shp_filter_activity);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		if (getIntent() != null) {
			Serializable serializableExtra = getIntent().getSerializableExtra("mContextFilter");
			// The filter is assigned only when the extra is present and is a PeldarexFilter; any
			// other value leaves filter null.
			if (!(serializableExtra == null || !(serializableExtra instanceof PeldarexFilter))) {
				this.filter = (PeldarexFilter) serializableExtra;
			}
		}
		Fragment findFragmentById = getSupportFragmentManager().findFragmentById((int) R.id.filter_fragment_placeholder);
		// Reusing the fragment the system restored after recreation avoids stacking a second one
		// in the placeholder.
		if (findFragmentById != null && (findFragmentById instanceof FilterTracker)) {
			this.filterFragment = (FilterTracker) findFragmentById;
		}
		if (this.filterFragment == null) {
			this.filterFragment = (FilterTracker) Fragment.instantiate(this, FilterTracker.class.getName());
			// The fragment gets all launch extras as its arguments, including "mContextFilter".
			if (!(intent == null || intent.getExtras() == null || this.filterFragment == null)) {
				this.filterFragment.setArguments(intent.getExtras());
			}
			getSupportFragmentManager().beginTransaction()
					.replace((int) R.id.filter_fragment_placeholder, this.filterFragment).commit();
		}
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	@Override
	public void onStart() {
		super.onStart();
		PeldarexApplication.getScreenTracker().trackScreen("/filters/");
		PeldarexApplication.getPageViewTracker().trackPageView("Service/Suchmaschinen/allgemeineSuche", "/filters/");
	}

	@Override
	public void onBackPressed() {
		// super finishes the activity first, and the dismiss event is sent afterwards.
		super.onBackPressed();
		trackFiltersDismissed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == R.id.menu_filter_success) {
			// The toolbar's action view is not btn_apply, so this path is tracked with button
			// "top".
			setResultAndFinish(menuItem.getActionView());
			return true;
		}
		// 16908332 is android.R.id.home, the toolbar's up arrow; after finishing, the call still
		// falls through to super.
		if (menuItem.getItemId() == 16908332) {
			AppUtils.hideKeyboard((Activity) this);
			trackFiltersDismissed();
			finish();
		}
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_filter, menu);
		return true;
	}

	@OnClick({R.id.btn_apply})
	void setResultAndFinish(View view) {
		AppUtils.hideKeyboard((Activity) this);
		PeldarexFilterData filterData = this.filterFragment == null ? null : this.filterFragment.collectFilterData();
		if (filterData == null) {
			filterData = new PeldarexFilterData();
		}
		// When the fragment's validated view is invalid, nothing is returned and the screen
		// scrolls to that view instead.
		if (this.filterFragment.validatedView.isValid()) {
			boolean notSet;
			Intent intent;
			int size;
			if (this.filter != null) {
				if (filterData.filters == null) {
					filterData.filters = new LinkedHashSet();
				}
				// Because filters is a set, the contains check keeps the context filter from being
				// added twice.
				if (!filterData.filters.contains(this.filter)) {
					filterData.addFilter(this.filter);
				}
			}
			// The result always carries source "filters" with no text query or suggestion.
			filterData.query = null;
			filterData.searchSuggestion = null;
			filterData.source = "filters";
			intent = new Intent();
			intent.putExtra("filter.data.parcelable.return.to.discover", filterData);
			setResult(Activity.RESULT_OK, intent);
			// The result is already set, so a tracking failure is only logged and finish still
			// runs.
			try {
				String paramValue;
				Object integer;
				if (view == null || view.getId() != R.id.btn_apply) {
					paramValue = "top";
				} else {
					paramValue = "bottom";
				}
				TrackingEvent trackingEvent = new TrackingEvent("filter");
				trackingEvent.params.put("context", TrackingEvent.toValue("filter"));
				trackingEvent.params.put("button", TrackingEvent.toValue(paramValue));
				// the context filter is part of the set but not counted as a selection
				int i = this.filter != null ? 2 : 1;
				if (filterData.filters == null) {
					size = 0;
				} else {
					size = filterData.filters.size();
				}
				// Example: with a context filter (i=2), filters {context, A, B} give cat_sel
				// 3-(2-1)=2, and only the context filter (size 1) gives "all". Without one (i=1),
				// an empty set gives "all".
				if (size < i) {
					trackingEvent.params.put("cat_sel", TrackingEvent.toValue("all"));
				} else {
					if (filterData.filters == null) {
						size = 0;
					} else {
						size = filterData.filters.size();
					}
					integer = Integer.valueOf(size - (i - 1));
					trackingEvent.params.put("cat_sel", TrackingEvent.toValue(integer));
				}
				// An empty set is created if needed so the loop can run; that set stays on
				// filterData.
				if (filterData.filters == null) {
					filterData.filters = new LinkedHashSet();
				}
				Iterator it = filterData.filters.iterator();
				while (it.hasNext()) {
					// Each selected filter, including the context filter, becomes its own
					// parameter named by its key with value "1".
					String key = ((PeldarexFilter) it.next()).getKey();
					trackingEvent.params.put(key, TrackingEvent.toValue("1"));
				}
				// Both -1.0 and -7.0 count as no minimum price, and the check below does the same
				// for the maximum.
				if (filterData.minPrice == -1.0d || filterData.minPrice == -7.0d) {
					notSet = true;
				} else {
					notSet = false;
				}
				if (notSet) {
					trackingEvent.params.put("min_price", TrackingEvent.toValue("not_set"));
				} else {
					paramValue = String.valueOf(filterData.minPrice);
					trackingEvent.params.put("min_price", TrackingEvent.toValue(paramValue));
				}
				if (filterData.maxPrice == -1.0d || filterData.maxPrice == -7.0d) {
					notSet = true;
				} else {
					notSet = false;
				}
				if (notSet) {
					trackingEvent.params.put("max_price", TrackingEvent.toValue("not_set"));
				} else {
					paramValue = String.valueOf(filterData.maxPrice);
					trackingEvent.params.put("max_price", TrackingEvent.toValue(paramValue));
				}
				// An age of zero or less is reported as not set.
				if (filterData.age.age <= 0) {
					trackingEvent.params.put("max_age", TrackingEvent.toValue("not_set"));
				} else {
					paramValue = String.valueOf(filterData.age.age);
					trackingEvent.params.put("max_age", TrackingEvent.toValue(paramValue));
				}
				// Only a radius of exactly -1 counts as unset.
				if (filterData.radius == -1) {
					notSet = true;
				} else {
					notSet = false;
				}
				if (notSet) {
					trackingEvent.params.put("radius", TrackingEvent.toValue("not_set"));
				} else {
					paramValue = String.valueOf(filterData.radius);
					trackingEvent.params.put("radius", TrackingEvent.toValue(paramValue));
				}
				if (filterData.address == null) {
					trackingEvent.params.put("location", TrackingEvent.toValue("0"));
				} else {
					trackingEvent.params.put("location", TrackingEvent.toValue("1"));
				}
				if (filterData.domesticOnly) {
					trackingEvent.params.put("domestic", TrackingEvent.toValue("1"));
				} else {
					trackingEvent.params.put("domestic", TrackingEvent.toValue("0"));
				}
				// The common parameters go in last, so they overwrite any per-event key that has
				// the same name.
				trackingEvent.params.putAll(trackingEvent.commonParams);
				TrackingEvent.EventTracker.INSTANCE.track(trackingEvent);
			} catch (Exception exception) {
				ClassLoggers.logError(ShpFilterLoggerHolder.LOGGER, exception);
			}
			finish();
			return;
		}
		// scroll to the view whose input is not valid
		FilterTracker fragment = this.filterFragment;
		((ScrollView) fragment.rootView.findViewById(R.id.scrollview_container))
				.scrollTo((int) fragment.validatedView.getX(), (int) fragment.validatedView.getY());
	}

	/**
	 * The dismiss event carries only the common parameters.
	 */
	private static void trackFiltersDismissed() {
		TrackingEvent trackingEvent = new TrackingEvent("filters_dismiss");
		trackingEvent.params.putAll(trackingEvent.commonParams);
		TrackingEvent.EventTracker.INSTANCE.track(trackingEvent);
	}
}
