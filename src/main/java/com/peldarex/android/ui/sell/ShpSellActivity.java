/*
 * Runs the sell screen. It binds its views, sets orientation from a resource and gathers image
 * Uris from a share intent. On first creation only, it adds a SellFragment under the tag
 * "sellFragment", which every later lookup depends on. selectedImageUris is handed to the fragment
 * at creation or after storage permission is granted. Location failures open
 * ShpErrorLocationActivity with request code 1204, and a 1205 result starts a new location request
 * whose callbacks restore the form or reopen the error screen.
 */
package com.peldarex.android.ui.sell;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexItem;
import com.peldarex.android.location.callback.LocationCallback;
import com.peldarex.android.ui.PermissionCard;
import com.peldarex.android.ui.errors.ShpErrorLocationActivity;
import com.peldarex.android.ui.tab.host.intents.ItemIntentFactory;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.PermissionRequest;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import permissions.PermissionHelper;

public class ShpSellActivity extends AppCompatActivity implements LocationCallback,
		PermissionCard.PermissionCallback, SellFragment.SellFragmentListener {

	/**
	 * Assigned by the generated binder when ButterKnife.bind runs, and nulled again by its
	 * unbinder.
	 */
	@BindView(R.id.retreivingLocationProgessBar) View retrievingLocationProgressBar;
	@BindView(R.id.retreivingLocationTextView) View retrievingLocationTextView;
	@BindView(R.id.container_sell) View sellContainer;
	@BindView(R.id.checkmark) View checkmark;

	/**
	 * Refilled from the intent on every onCreate, including re-creation, so it does not depend on
	 * saved state.
	 */
	private ArrayList<Uri> selectedImageUris = new ArrayList<>();

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sell);
		// Must follow setContentView so the bound ids exist in the view hierarchy.
		ButterKnife.bind(this);

		if (getResources().getBoolean(R.bool.portrait_only)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// setSupportActionBar just above makes the action bar non-null here.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		// From API 21 the toolbar is pushed down by the status bar height.
		if (Build.VERSION.SDK_INT >= 21) {
			toolbar.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0);
		}

		checkmark.setOnClickListener(new View.OnClickListener() {
			@Override public final void onClick(View v) {
				// Looked up at click time; before the fragment is added this is null and the tap
				// does nothing.
				SellFragment sellFragment = getSellFragment();
				if (sellFragment != null) {
					sellFragment.onCheckmarkClicked();
				}
			}
		});

		if (isSingleImageShare()) {
			selectedImageUris.add((Uri) getIntent().getParcelableExtra(Intent.EXTRA_STREAM));
		}
		else if (isMultipleImageShare()) {
			selectedImageUris.addAll(getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM));
		}

		// On re-creation the fragment manager restores the existing fragment, so adding only here
		// avoids a second one under the same tag.
		if (savedInstanceState == null) {

			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			SellFragment sellFragment;

			// The submit-immediately extra wins over any shared images.
			if (getIntent().getBooleanExtra("extra_submit_immediately", false)) {
				sellFragment = SellFragment.newInstance(true);
			}
			else {
				boolean hasImageExtra = isSingleImageShare() || isMultipleImageShare();
				// Shared images without storage permission: the fragment starts empty, and the
				// Uris reach it in onRequestPermissionsResult once request 5674 is granted.
				if (hasImageExtra && !PermissionHelper.isGranted(this)) {
					requestStoragePermission();
					sellFragment = SellFragment.newInstance();
				}
				else {
					sellFragment = SellFragment.newInstance(selectedImageUris);
				}
			}

			fragmentTransaction.add(R.id.container_sell, sellFragment, "sellFragment").commit();
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns null when no fragment carries the tag yet.
	 */
	final SellFragment getSellFragment() {
		return (SellFragment) getSupportFragmentManager().findFragmentByTag("sellFragment");
	}

	private void showSellContent() {
		sellContainer.setVisibility(View.VISIBLE);
		checkmark.setVisibility(View.VISIBLE);
	}

	// 5674 is the storage permission request code
	private void requestStoragePermission() {
		PermissionHelper.requestPermission(ShpSellActivity.this,
				Manifest.permission.READ_EXTERNAL_STORAGE, 5674);
	}

	@Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		// The helper sees every result before the request code is checked.
		PermissionHelper.handleResult(permissions, grantResults, this);

		if (requestCode == 5674) {
			// Counts as granted only when exactly one result came back and it is a grant.
			boolean permissionGranted = grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

			if (permissionGranted) {
				getSellFragment().onStoragePermissionGranted(selectedImageUris);
				showSellContent();
			}
			else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.READ_EXTERNAL_STORAGE)) {
				// Denied but explainable: the card's callbacks either request again or finish the
				// activity.
				PermissionCard.newInstance(PermissionRequest.REQUEST_STORAGE,
						getString(R.string.permission_card_storage_title),
						getString(R.string.permission_card_storage_text),
						R.drawable.icon_permission_storage)
						.show(getFragmentManager(), "storagePermissionCard");
			}
			else {
				// Denied with no rationale to show, so the screen closes.
				finish();
			}
		}
	}

	// 1204 is the error location request code, 1205 the result when the location should be retried
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Retry: hide the form, show progress and ask for a location with an 8 second limit; the
		// answer arrives in onLocationReceived or onLocationUnavailable.
		if (requestCode == 1204 && resultCode ==
				1205) {
			sellContainer.setVisibility(View.GONE);
			checkmark.setVisibility(View.GONE);
			retrievingLocationProgressBar.setVisibility(View.VISIBLE);
			retrievingLocationTextView.setVisibility(View.VISIBLE);

			PeldarexApplication.getLocationHelper().requestLocation(this, 8, TimeUnit.SECONDS);
		}
		else {
			// Any other request code or result restores the form and tells the fragment the
			// location attempt was cancelled.
			hideLocationProgress();
			getSellFragment().onLocationResultCancelled();
		}
	}

	private void hideLocationProgress() {
		retrievingLocationProgressBar.setVisibility(View.GONE);
		retrievingLocationTextView.setVisibility(View.GONE);
		sellContainer.setVisibility(View.VISIBLE);
		checkmark.setVisibility(View.VISIBLE);
	}

	@Override public final void onLocationReceived(Location location) {
		hideLocationProgress();
		showSellContent();
		getSellFragment().updateLocation(true, null);
	}

	@Override public final void onLocationUnavailable() {
		hideLocationProgress();
		// The error screen's result comes back to onActivityResult under code 1204.
		startErrorLocationActivity();
	}

	private void startErrorLocationActivity() {

		AppUtils.hideKeyboard(ShpSellActivity.this);

		Intent intent = new Intent(ShpSellActivity.this, ShpErrorLocationActivity.class);
		Bundle bundle = new Bundle();
		Bundle bundlePermission = new Bundle();
		// Three bundles share the same keys and differ in title and description, one each for the
		// permissionDialog, appSettings and locationSettings cases.
		bundlePermission.putInt("arg_header_images_res_id", R
				.drawable.nolocation_sell);
		bundlePermission.putInt("arg_title_res_id", R.string
				.nolocation_sell_permission_title);
		bundlePermission.putInt("arg_description_res_id", R.string
				.nolocation_sell_permission_message);
		bundlePermission.putString("arg_context", "sell");
		bundle.putBundle("permissionDialog", bundlePermission);

		Bundle bundleAppSettings = new Bundle();
		bundleAppSettings.putInt("arg_header_images_res_id", R
				.drawable.nolocation_sell);
		bundleAppSettings.putInt("arg_title_res_id", R.string
				.nolocation_sell_permission_title);
		bundleAppSettings.putInt("arg_description_res_id", R.string
				.nolocation_sell_app_settings_message);
		bundleAppSettings.putString("arg_context", "sell");
		bundle.putBundle("appSettings", bundleAppSettings);

		Bundle bundleLocationSettings = new Bundle();
		bundleLocationSettings.putInt("arg_header_images_res_id", R
				.drawable.nolocation_sell);
		bundleLocationSettings.putInt("arg_title_res_id", R.string
				.nolocation_device_settings_title);
		bundleLocationSettings.putInt("arg_description_res_id", R.string
				.nolocation_sell_device_settings_message);
		bundleLocationSettings.putString("arg_context", "sell");

		bundle.putBundle("locationSettings", bundleLocationSettings);

		intent.putExtras(bundle);
		intent.putExtra("manual.location.source","sell");
		startActivityForResult(intent, 1204);
	}

	private boolean isSingleImageShare() {
		Intent intent = getIntent();
		boolean isAction = Intent.ACTION_SEND.equals(intent.getAction());
		// The null check guards startsWith: type "image/png" matches, while "video/mp4" or a
		// missing type does not.
		return isAction && intent.getType() != null && intent.getType().startsWith("image/");
	}

	private boolean isMultipleImageShare() {
		Intent intent = getIntent();
		boolean isAction = Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction());
		return isAction && intent.getType() != null && intent.getType().startsWith("image/");
	}

	/**
	 * A settings request from the fragment reuses the same error screen.
	 */
	@Override public final void onLocationSettingsRequested() {
		startErrorLocationActivity();
	}

	@Override public final void onItemPosted(PeldarexItem item) {
		Intent targetIntent = ItemIntentFactory.create(item, this);
		startActivity(targetIntent);
		// Finishing removes this screen, so back from the item page does not return to the form.
		finish();
	}

	@Override public final void onOkSelected(PermissionRequest request) {
		// Only the storage card acts here; other PermissionRequest values do nothing.
		if (request.equals(PermissionRequest.REQUEST_STORAGE)) {
			requestStoragePermission();
		}
	}

	@Override public final void onNotNowSelected(PermissionRequest request) {
		if (request.equals(PermissionRequest.REQUEST_STORAGE)) {
			finish();
		}
	}

}
