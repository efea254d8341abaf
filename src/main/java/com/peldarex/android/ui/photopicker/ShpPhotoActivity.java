/*
 * Hosts a photo chooser that stacks a gallery picker fragment over a camera fragment and slides
 * between them when the user taps overlays or the toolbar. Lifecycle callbacks check camera and
 * storage permissions, ask for the camera permission at start when it is missing and the picker is
 * not in front, and hand each fragment a PermissionState that decides what it shows. A local
 * broadcast receiver, live from onCreate to onDestroy, listens for a completed extra-photos
 * purchase and recomputes the remaining photo credits held by the activity and both fragments.
 * Popups for over-limit selections or captures call back here, and a captured photo ends the
 * activity with its path and crop data as the result.
 */
package com.peldarex.android.ui.photopicker;

import permissions.PermissionHelper;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexIAPStore;
import com.peldarex.android.iap.GroupType;
import com.peldarex.android.core.common.entity.iap.IAPStore;
import com.peldarex.android.iap.IapCallback;
import com.peldarex.android.iap.IapFlow;
import com.peldarex.android.iap.IapManager;
import com.peldarex.android.iap.entity.IAPFlowAction;
import com.peldarex.android.iap.entity.IapResult;
import com.peldarex.android.shubi.ShubiEvent;
import com.peldarex.android.ui.PermissionCard;
import com.peldarex.android.ui.photopicker.camera.CameraFragment;
import com.peldarex.android.ui.photopicker.picker.PickAdapter;
import com.peldarex.android.ui.photopicker.picker.PickFragment;
import com.peldarex.android.ui.photopicker.picker.ShpPickPopup;
import com.peldarex.android.ui.photopicker.picker.ShpPickPopup$1;
import com.peldarex.android.ui.photopicker.util.PhotoPickerCallback;
import com.peldarex.android.ui.photopicker.util.PickMode;
import com.peldarex.android.ui.photopicker.util.ShpCameraInvokerInfo;
import com.peldarex.android.ui.photopicker.util.ShpFileWrapper;
import com.peldarex.android.ui.photopicker.util.SlideAnimation;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.Logger;
import com.peldarex.android.utils.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

public class ShpPhotoActivity extends AppCompatActivity implements View.OnTouchListener, PermissionCard.PermissionCallback, ShpPickPopup.Callback, PickFragment.PickFragmentListener, PhotoPickerCallback {
	private static final String TAG = ShpPhotoActivity.class.getSimpleName();
	/**
	 * Built in the constructor from the runtime class, so it is set before any lifecycle callback
	 * runs.
	 */
	private final Logger.ClassLogger logger;
	/**
	 * Re-read from the fragment manager on each updatePickFragment call, so after a re-creation it
	 * points at the fragment that is actually attached.
	 */
	PickFragment pickFragment;
	/**
	 * Unlike pickFragment, this is only created once and then reused, so every later permission
	 * update goes to the same instance.
	 */
	CameraFragment cameraFragment;
	/**
	 * Read from the launching intent in onCreate; it must be present or the later field access
	 * fails.
	 */
	ShpCameraInvokerInfo invokerInfo;
	private Toolbar toolbar;
	private ShpPickPopup pickPopup;
	private ViewGroup toolbarClickable;
	private FrameLayout photoContainer;
	private FrameLayout pickFragmentContainer;
	private LinearLayout pickFragmentOverlay;
	private LinearLayout captureFragmentOverlay;
	private Animation toPickAnimation;
	private Animation toCaptureAnimation;
	/**
	 * Loaded from the "already_never_ask_again" preference at each onStart; getPermissionState
	 * reads it when storage is not granted.
	 */
	private boolean neverAskAgain;
	/**
	 * Stays -1 until onCreate copies the invoker's id, which openPhotoStore then passes to the
	 * purchase flow.
	 */
	private int invokerId = -1;
	private BroadcastReceiver iapReceiver;
	/**
	 * Shared by every overlay and toolbar tap so that one debounce window covers both fragments.
	 */
	private long lastClickTime;

	public ShpPhotoActivity() {
		logger = Logger.forClass(this.getClass());

		final ShpPhotoActivity self = this;
		// Created here rather than in onCreate so the same instance can be both registered and
		// unregistered by later lifecycle calls.
		iapReceiver = new BroadcastReceiver() {
			@Override
			public final void onReceive(Context context, Intent intent) {
				Bundle extra = intent.getExtras();
				IAPFlowAction iapAction = extra.getParcelable("EXTRA_IAP_ACTION");

				// Only a finished purchase in the MORE_PHOTOS group causes a store refresh; other
				// actions on the same broadcast are ignored.
				if (iapAction != null && iapAction.completed && iapAction.groupType == GroupType.MORE_PHOTOS) {
					final ShpPhotoActivity activity = self;
					IapManager.getInstance(activity).refreshStore(new IapCallback<IAPStore>() {
						@Override
						public final void onResult(IapResult<IAPStore> result) {
							if (result.isSuccess() && result.data != null) {
								PeldarexIAPStore store = result.data.store;
								// Each holder keeps its own invokerInfo, so the credits are
								// recomputed against each one's counts instead of reusing one
								// number.
								int remaining = ShpPhotoActivity.getRemainingPhotoCredits(store, activity.invokerInfo);
								activity.invokerInfo.remainingCredits = remaining;

								if (activity.pickFragment != null) {
									PickFragment pf = activity.pickFragment;

									remaining = ShpPhotoActivity.getRemainingPhotoCredits(store, pf.invokerInfo);
									pf.invokerInfo.remainingCredits = remaining;

									PickAdapter adapter = pf.adapter;
									// Redrawing and re-running the selection callback lets the
									// picker reflect the new credit limit at once.
									adapter.notifyDataSetChanged();
									adapter.onSelectionChanged();
								}

								if (activity.cameraFragment != null) {
									CameraFragment cf = activity.cameraFragment;

									remaining = ShpPhotoActivity.getRemainingPhotoCredits(store, cf.invokerInfo);
									cf.invokerInfo.remainingCredits = remaining;
								}
							}
						}
					});
				}
			}
		};
		// Zero makes the first isClickAllowed check pass once elapsedRealtime is past the 500 ms
		// threshold.
		lastClickTime = 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shp_photo_activity);

		photoContainer = (FrameLayout) findViewById(R.id.photo_container);
		toolbar = (Toolbar) findViewById(R.id.photo_toolbar);
		// Sets the toolbar as the action bar so the home arrow arrives in onOptionsItemSelected as
		// android.R.id.home.
		this.setSupportActionBar(toolbar);
		ActionBar ab = this.getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		toolbarClickable = (ViewGroup) toolbar.findViewById(R.id.photo_toolbar_clickable);
		// The toolbar area, both overlays and onTouch work as a set: each view is told apart by
		// its id there.
		toolbarClickable.setOnTouchListener(this);

		pickFragmentContainer = (FrameLayout) findViewById(R.id.pick_fragment_container);
		pickFragmentOverlay = (LinearLayout) findViewById(R.id.pick_fragment_overlay);
		pickFragmentOverlay.setOnTouchListener(this);
		captureFragmentOverlay = (LinearLayout) findViewById(R.id.capture_fragment_overlay);
		captureFragmentOverlay.setOnTouchListener(this);

		pickPopup = (ShpPickPopup) photoContainer.findViewById(R.id.popup_container);

		Intent intent = getIntent();
		invokerInfo = intent.getParcelableExtra("photo.picker.invoker.info");
		invokerId = invokerInfo.invokerId;

		// Paired with the unregister in onDestroy; the filter action must match what the purchase
		// flow broadcasts.
		AppUtils.registerLocalReceiver(iapReceiver, new IntentFilter("com.peldarex.android.iap"));

		// From API 21 the status bar is made transparent and translucent so the camera preview can
		// draw behind it.
		if (Build.VERSION.SDK_INT >= 21) {
			Window w = getWindow();
			if (android.os.Build.VERSION.SDK_INT >= 21) {
				w.setStatusBarColor(getResources().getColor(android.R.color.transparent));
				w.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			}
			w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	@NonNull
	private PermissionState getPermissionState() {
		// Granted storage wins; otherwise the stored never-ask-again flag picks between sending
		// the user to settings and asking again.
		return PermissionHelper.hasStoragePermission(this) ? PermissionState.GRANTED : neverAskAgain ? PermissionState.GO_TO_SETTINGS : PermissionState.GO_ASK_AGAIN;
	}

	private PermissionState resolvePermissionState(String permission) {
		// When the system no longer offers a rationale after a denial, the dialog will not appear
		// again, so the user is pointed to settings instead.
		return ActivityCompat.shouldShowRequestPermissionRationale(this, permission) ? PermissionState.GO_ASK_AGAIN : PermissionState.GO_TO_SETTINGS;
	}

	@Override
	public void onRequestPermissionsResult(int pRequestCode, @NonNull String[] pPermissions, @NonNull int[] pGrantResults) {

		// Request code 0 is the camera and 1 is storage, matching the codes passed to
		// requestPermission in onStart and onOkSelected.
		PermissionHelper.onPermissionsResult(pPermissions, pGrantResults, this);

		PermissionRequest permissionRequest = null;
		switch (pRequestCode) {
			case 0:
				// A single result equal to 0, which is PackageManager.PERMISSION_GRANTED, counts
				// as granted; an empty array from a cancelled request counts as denied.
				if (pGrantResults.length == 1 && pGrantResults[0] == 0) {
					updateCameraFragment(PermissionState.GRANTED);
				} else {
					permissionRequest = PermissionRequest.REQUEST_CAMERA;
					handlePermissionResult(permissionRequest);
				}
				break;
			case 1:
				if (pGrantResults.length == 1 && pGrantResults[0] == 0) {
					// A grant clears the stored flag so getPermissionState will offer the dialog
					// again if the permission is later revoked.
					AppUtils.putBooleanPref(this, "already_never_ask_again", false);
					updatePickFragment(PermissionState.GRANTED);
				} else {
					// No rationale after a denial means the user chose not to be asked again;
					// storing it lets getPermissionState go straight to settings on later starts.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
						AppUtils.putBooleanPref(this, "already_never_ask_again", true);
					}
					permissionRequest = PermissionRequest.REQUEST_STORAGE;
					handlePermissionResult(permissionRequest);
				}
				break;
			default:
				super.onRequestPermissionsResult(pRequestCode, pPermissions, pGrantResults);
				break;
		}
	}

	/**
	 * Also used for "not now" on a permission card, so a dismissed card and a denied dialog lead
	 * to the same state change.
	 */
	private void handlePermissionResult(PermissionRequest pResultFor) {
		if (pResultFor.equals(PermissionRequest.REQUEST_CAMERA)) {
			updateCameraFragment(resolvePermissionState(Manifest.permission.CAMERA));
		}
		if (pResultFor.equals(PermissionRequest.REQUEST_STORAGE)) {
			updatePickFragment(resolvePermissionState(Manifest.permission.READ_EXTERNAL_STORAGE));
		}
	}

	private void updateCameraFragment(PermissionState state) {
		FragmentManager manager = this.getSupportFragmentManager();
		FragmentTransaction trans = manager.beginTransaction();

		// A new fragment takes the state through newInstance; an attached one is changed in place,
		// and only when the state differs, so the camera is not restarted for nothing.
		if (cameraFragment == null) {
			cameraFragment = CameraFragment.newInstance(invokerInfo, state);
		} else if (cameraFragment.isAdded()) {
			if (cameraFragment.permissionState != state) {
				cameraFragment.permissionState = state;
				if (state.isGranted()) {
					cameraFragment.startCamera();
				} else {
					cameraFragment.stopCamera();
					cameraFragment.showPermissionCard();
				}
				cameraFragment.updateViews();
			}
		}
		// Replace runs even for an instance already in the container, which keeps the container
		// holding exactly this fragment.
		trans.replace(R.id.capture_fragment, cameraFragment);
		// Permission results and onStart can arrive after the state has been saved, which a plain
		// commit would not allow.
		trans.commitAllowingStateLoss();
	}

	private void updatePickFragment(PermissionState state) {
		FragmentManager manager = this.getSupportFragmentManager();
		FragmentTransaction trans = manager.beginTransaction();

		pickFragment = (PickFragment) manager.findFragmentById(R.id.pick_fragment);
		if (pickFragment == null) {
			pickFragment = PickFragment.newInstance(invokerInfo, state);
		} else if (pickFragment.isAdded()) {
			pickFragment.setPermissionState(state);
			// Each load step runs only when its data is missing, so albums and photos already
			// shown are not fetched again. The current selection is then restored so the grid
			// keeps what the user picked before access changed.
			if (state.isGranted()) {
				// load only what has not been loaded yet
				if (!pickFragment.albumsLoaded && !pickFragment.photosLoaded) {
					pickFragment.loadAll();
				} else if (!pickFragment.albumsLoaded) {
					pickFragment.loadAlbums();
				} else if (!pickFragment.photosLoaded) {
					pickFragment.loadPhotos();
				}
				pickFragment.restoreSelection(pickFragment.adapter.getSelection());
			}
		}
		trans.replace(R.id.pick_fragment, pickFragment);
		trans.commitAllowingStateLoss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		AppUtils.unregisterLocalReceiver(iapReceiver);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open popup, then leaves an opened album for the album list, and
		// only otherwise logs the event and closes the activity.
		if (pickPopup.getVisibility() == View.VISIBLE) {
			pickPopup.setVisibility(View.GONE);
		} else {
			if (isShowingAlbumPhoto()) {
				pickFragment.navigateBack();
			} else {
				String tempId = PeldarexApplication.getInstance().getTempId();
				ShubiEvent.create("back_photo_chooser").put("temp_id", tempId).send();
				super.onBackPressed();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_CAMERA:
					// The hardware camera key takes a picture whichever fragment is in front; the
					// event is still passed on to the superclass.
					cameraFragment.takePicture();
					break;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		neverAskAgain = AppUtils.getBooleanPref(this, "already_never_ask_again", false);

		// Before runtime permissions both fragments are told access is granted, since install-time
		// grants cover them.
		if (AppUtils.hasRuntimePermissions()) {
			if (PermissionHelper.hasCameraPermission(this) && PermissionHelper.hasStoragePermission(this)) {
				updateCameraFragment(PermissionState.GRANTED);
				updatePickFragment(PermissionState.GRANTED);
			} else {
				if (PermissionHelper.hasCameraPermission(this)) {
					updateCameraFragment(PermissionState.GRANTED);
				} else if (!isPickOverlayHidden()) {
					PermissionHelper.requestPermission(this, Manifest.permission.CAMERA, 0);
				}
				updatePickFragment(getPermissionState());
			}

		} else {
			updateCameraFragment(PermissionState.GRANTED);
			updatePickFragment(PermissionState.GRANTED);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tracking errors are logged and swallowed so a failing tracker cannot stop the screen
		// from resuming.
		try {
			PeldarexApplication.getAnalyticsTracker().trackPage("/camera_view/");
			PeldarexApplication.getMeasurementTracker().trackPage("Service/Rubrikenmaerkte/Sonstiges", "/camera_view/");
		} catch (Exception e) {
			Logger.logError(e.getMessage());
		}
	}

	/**
	 * Built lazily because pickFragmentContainer exists only after onCreate; both slide that same
	 * container in opposite directions over 300 ms.
	 */
	private void initAnimations() {
		if (toPickAnimation == null) {
			toPickAnimation = new SlideAnimation(true, pickFragmentContainer);
			toPickAnimation.setDuration(300);
		}
		if (toCaptureAnimation == null) {
			toCaptureAnimation = new SlideAnimation(false, pickFragmentContainer);
			toCaptureAnimation.setDuration(300);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				// Same order as onBackPressed, minus the popup check, with finish() ending the
				// activity.
				if (isShowingAlbumPhoto()) {
					pickFragment.navigateBack();
				} else {
					String tempId = PeldarexApplication.getInstance().getTempId();
					ShubiEvent.create("back_photo_chooser").put("temp_id", tempId).send();
					this.finish();
				}
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	private boolean isPickOverlayHidden() {
		// True only when the picker is in front (its overlay gone) and a pick fragment exists,
		// which guards the pickFragment reads in isShowingAlbumPhoto.
		return (pickFragmentOverlay.getVisibility() == View.GONE && pickFragment != null);
	}

	private boolean isShowingAlbumPhoto() {
		return (isPickOverlayHidden() && pickFragment.pickMode == PickMode.ALBUM_PHOTO);
	}

	@Override
	public final void onPopupBuyClicked() {
		pickPopup.setVisibility(View.GONE);
		this.openPhotoStore();
	}

	@Override
	public final void onPopupConfirmClicked() {
		pickPopup.setVisibility(View.GONE);
		// Request type 1 comes from the picker and 2 from the camera; showPopup stores the type
		// before the popup is shown.
		if (pickPopup.popupRequestType == 1) {
			PickFragment pickFragment = this.pickFragment;
			PickAdapter.PickSelection selection = pickFragment.adapter.getSelection();
			int selectionSize = selection.items.size();
			// The selection may hold at most free slots plus remaining credits; for example 8
			// selected, 3 free slots and 2 credits gives 3 removed, leaving the first 5.
			if (selectionSize > pickFragment.invokerInfo.getFreeSlots() + pickFragment.invokerInfo.remainingCredits) {
				int toRemove = selectionSize - pickFragment.invokerInfo.getFreeSlots() - pickFragment.invokerInfo.remainingCredits;
				while (toRemove > 0) {
					// Removes from the end, so the most recently added items are dropped and the
					// earliest picks are kept.
					selection.items.remove(selection.items.size() - 1);
					--toRemove;
				}
				PickAdapter adapter = pickFragment.adapter;
				List<Integer> selected = selection.items;
				// The adapter's own list is rebuilt from the trimmed selection, then redrawn so
				// the removed items no longer show as checked.
				adapter.selectedItems.clear();
				adapter.selectedItems.addAll(selected);
				adapter.notifyDataSetChanged();
				adapter.onSelectionChanged();
			}
		}
		if (pickPopup.popupRequestType == 2) {
			cameraFragment.confirmCapture();
		}
	}

	@Override
	public final void onPopupCancelClicked() {
		pickPopup.setVisibility(View.GONE);
	}

	@Override
	public final void onPopupDismissed() {
		pickPopup.setVisibility(View.GONE);
	}

	/**
	 * Brings the camera to the front: the picker's overlay is shown to catch a tap back, the
	 * capture overlay and toolbar area are hidden, and the picker is made inactive.
	 */
	private void showCaptureFragment() {
		pickFragmentOverlay.setVisibility(View.VISIBLE);
		captureFragmentOverlay.setVisibility(View.GONE);
		toolbarClickable.setVisibility(View.GONE);
		if (pickFragment != null && pickFragment.isAdded()) {
			if (!pickFragment.permissionState.isGranted()) {
				pickFragment.permissionCardView.setVisibility(View.GONE);
			}
			pickFragment.setActive(false);
		}
		if (cameraFragment != null && cameraFragment.isAdded()) {
			// Only the part currently in use is hidden, the captured image or the live preview,
			// and the reverse call in onTouch clears both.
			if (cameraFragment.showingCapture) {
				cameraFragment.setCaptureHidden(true);
			} else {
				cameraFragment.setPreviewHidden(true);
			}
		}
		initAnimations();
		pickFragmentContainer.startAnimation(toCaptureAnimation);
	}

	@Override
	public final void onPhotoCaptured(String filePath, boolean shouldFlip, int cropHeight, int cropWidth) {
		// The extra keys are what the caller reads back from this result, so they must not change
		// without the reader.
		Intent result = new Intent();
		result.putExtra("camera_photo_path_bundle", filePath);
		result.putExtra("camera_photo_crop_height_bundle", cropHeight);
		result.putExtra("camera_photo_crop_width_bundle", cropWidth);
		result.putExtra("camera_photo_should_flip_bundle", shouldFlip);
		setResult(Activity.RESULT_OK, result);
		finish();
	}

	@Override
	public final void openPhotoStore() {
		final ShpPhotoActivity activity = this;
		// The purchase flow is started once the store call returns, whatever its result, and the
		// invoker id and source name go with it.
		IapManager.getInstance(this).loadStore(new IapCallback<IAPStore>() {
			@Override
			public final void onResult(IapResult<IAPStore> param1) {
				IapFlow.start(IapFlow.Action.PURCHASE, activity, GroupType.MORE_PHOTOS, null, activity.invokerId, IapFlow.IapDisplayMode.OVERLAY_ACTIVITY, "photo_library");
			}
		});
	}

	/**
	 * Returns credits plus the larger of maxPhotoCount and the free count, minus the larger of
	 * photoCount and the free count, floored at zero; for example 3 credits, max 10, count 7, free
	 * 5 gives 3 + 10 - 7 = 6. A null store gives 0.
	 */
	public static int getRemainingPhotoCredits(PeldarexIAPStore store, ShpCameraInvokerInfo invokerInfo) {
		int remaining = 0;
		if (store != null) {
			int credits = store.getCredits(GroupType.MORE_PHOTOS.toString());
			int oldMax = invokerInfo.maxPhotoCount;
			int min = ShpCameraInvokerInfo.getFreePhotoCount();
			// Local names are reused here: maximum holds the invoker limit and min ends up as the
			// used count, both raised to at least the free count.
			int maximum = Math.max(oldMax, min);
			min = invokerInfo.photoCount;
			oldMax = ShpCameraInvokerInfo.getFreePhotoCount();
			min = Math.max(min, oldMax);
			remaining = Math.max(credits + maximum - min, 0);
		}
		return remaining;
	}

	@Override
	public final void showPopup(ArrayList<ShpFileWrapper> selectedFiles, int popupRequestType) {
		pickPopup.setVisibility(View.VISIBLE);
		// The type and callback are set before the confirm or cancel buttons can be pressed, since
		// onPopupConfirmClicked reads the type.
		pickPopup.setPopupRequestType(popupRequestType);
		pickPopup.setCallback(this);

		int photoAreaHeight = pickFragment.photoAreaHeight;
		ShpPickPopup popup = pickPopup;

		int ph = photoAreaHeight;
		int pq = selectedFiles.size();

		// Both texts use plurals so the wording follows how many files are selected, with the
		// count also passed as the format argument.
		String title = popup.getResources().getQuantityString(R.plurals.photo_picker_popup_subtitle, pq, pq);
		popup.subtitleView.setText(title);

		title = popup.getResources().getQuantityString(R.plurals.photo_picker_popup_discard_text, pq, pq);
		popup.discardTitleView.setText(title);

		ViewGroup.LayoutParams layoutParams = popup.photoList.getLayoutParams();
		// The popup's list gets the same height as the picker's photo area before the posted
		// runnable fills it.
		layoutParams.height = ph;
		popup.photoList.setLayoutParams(layoutParams);

		popup.photoList.post(new ShpPickPopup$1(popup, photoAreaHeight, selectedFiles));
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			// a debounced click falls through to the next case
			switch (view.getId()) {
				case R.id.capture_fragment_overlay:
					if (isClickAllowed()) {
						Logger.logDebug("onTouch - capture_fragment_overlay");
						showCaptureFragment();
						// Returns false here only; every other path reports the touch as consumed.
						return false;
					}

				case R.id.pick_fragment_overlay:
					if (isClickAllowed()) {
						Logger.logDebug("onTouch - pick_fragment_overlay");
						// Brings the picker to the front: its overlay goes away, the capture
						// overlay and toolbar area come back, and the picker is made active again.
						pickFragmentOverlay.setVisibility(View.GONE);
						captureFragmentOverlay.setVisibility(View.VISIBLE);
						toolbarClickable.setVisibility(View.VISIBLE);
						if (pickFragment != null && pickFragment.isAdded()) {
							pickFragment.setActive(true);
							if (!pickFragment.permissionState.isGranted()) {
								pickFragment.permissionCardView.setVisibility(View.VISIBLE);
							}
							// In album mode the album list is refreshed; in other modes the saved
							// selection is applied again, but only when storage access is granted.
							if (pickFragment.pickMode == PickMode.ALBUM) {
								pickFragment.refreshAlbums();
							} else if (pickFragment.permissionState.isGranted()) {
								pickFragment.applySelection(pickFragment.adapter.getSelection());
							}
						}
						if (cameraFragment != null && cameraFragment.isAdded()) {
							// Both the captured image and the preview are shown again, undoing
							// whichever one showCaptureFragment hid.
							cameraFragment.setCaptureHidden(false);
							cameraFragment.setPreviewHidden(false);
						}
						initAnimations();
						pickFragmentContainer.startAnimation(toPickAnimation);
						break;
					}

				case R.id.photo_toolbar_clickable:
					if (isClickAllowed()) {
						Logger.logDebug("onTouch - photo_toolbar_clickable");
						showCaptureFragment();
						break;
					}

				default:
					break;
			}
		}
		return true;
	}

	/**
	 * Method used to avoid double click problem.
	 * <p/>
	 * Please note that since this Activity can reach both the PickFragment and the CameraFragment, thus using kind of the same purpose,
	 * this Activity will always share the same timer for providing click debouncing.
	 *
	 * @return boolean
	 */
	private boolean isClickAllowed() {
		// Mis-clicking prevention, using threshold of 500 ms
		if ((SystemClock.elapsedRealtime() - lastClickTime) < 500) {
			return false;
		}

		// The timestamp moves only on an accepted click, so a run of rejected taps does not keep
		// extending the window.
		lastClickTime = SystemClock.elapsedRealtime();
		return true;
	}

	@Override
	public final void onOkSelected(PermissionRequest pRequest) {

		// Asks the system only when the permission is still missing; if it was granted in the
		// meantime, such as from settings, the fragment is updated straight away.
		if (pRequest.equals(PermissionRequest.REQUEST_CAMERA)) {
			if (PermissionHelper.hasCameraPermission(this)) {
				updateCameraFragment(PermissionState.GRANTED);
			} else {
				PermissionHelper.requestPermission(this, Manifest.permission.CAMERA, 0);
			}
		}
		if (pRequest.equals(PermissionRequest.REQUEST_STORAGE)) {
			if (PermissionHelper.hasStoragePermission(this)) {
				updatePickFragment(PermissionState.GRANTED);
			} else {
				PermissionHelper.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 1);
			}
		}
	}

	@Override
	public final void onNotNowSelected(PermissionRequest pRequest) {
		// Turning down a card goes through the same rationale check as a denied dialog, which
		// chooses between asking again and pointing to settings.
		handlePermissionResult(pRequest);
	}

	/**
	 * Shared by both fragments: GRANTED lets them load content, and the two others choose what
	 * their permission card offers.
	 */
	public enum PermissionState {
		GRANTED, GO_ASK_AGAIN, GO_TO_SETTINGS;

		public final boolean isGranted() {
			return this == GRANTED;
		}
	}
}
