/*
 * Runs a camera screen on the legacy android.hardware.Camera API: it opens a front or back camera,
 * chooses a 16:9 or 4:3 preview and picture size, shows a live CameraPreview and hands captured
 * JPEG bytes to SavePictureTask. When permission is granted, onCreate opens and configures the
 * camera through setupCamera before any view exists. onCreateView then builds the views and calls
 * initCameraPreview, which attaches the preview or shows a no-camera or permission message.
 * onPause releases the camera and onResume opens it again through reopenCamera. The camera, its
 * Parameters, the size maps, aspectRatio, flashMode and imageFilePath are shared fields that these
 * steps read and overwrite in that order.
 */
package com.peldarex.android.photopicker.camera;

import cameraoptions.AspectRatio;
import cameraoptions.FlashMode;
import cameraoptions.FocusMode;
import cameraoptions.PictureSizeLevel;

import cameratask.SavePictureTask;

import pictureevents.OnPictureTakenListener;

import di.AppComponent;

import app.compat.ViewUtils2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.peldarex.android.photopicker.ShpPhotoActivity.PermissionState;
import com.peldarex.android.photopicker.util.ShpCameraInvokerInfo;

import cameradeps.CameraDependency;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import javax.inject.Inject;

import components.ComponentProvider;

import com.peldarex.android.R;

import cameralisteners.ButtonClickListener;
import cameralisteners.ButtonTapListener;
import cameralisteners.CameraOrientationListener;

import cameracallbacks.CaptureCallback;
import cameracallbacks.PermissionListener;

public class CameraFragment extends Fragment implements CaptureCallback, PermissionListener {
    /**
     * Appended to the app's files directory in setupCamera, followed by an AvatarImages or
     * ItemImages subfolder chosen by invoker type.
     */
    public static final String IMAGE_CACHE_DIR = File.separator + "ImageCache";
    /**
     * Argument keys read in onCreate: the invoker info is stored as a Parcelable and the
     * permission state as a Serializable.
     */
    public static String INVOKER_INFO_KEY = "invoker_info";
    public static String PERMISSION_GRANTED_KEY = "is_Permission_granted";

    /**
     * Assigned in onAttach by fetching the camera dependency provider from the fragment's app
     * component.
     */
    @Inject
    public CameraDependency dependency;

    public ViewGroup previewHolder;
    public View cameraCaptureContainer;
    public View cameraImageContainer;

    public ImageView flashButton;
    public ImageView captureButton;
    public ImageView saveButton;
    public ImageView discardButton;
    public ImageView switchCameraButton;
    public ImageView cameraImage;

    public View cameraButtons;
    public View loadingProgressBar;

    public View fragmentView;

    public OrientationEventListener orientationListener;

    /**
     * Null whenever no camera is open, either because openCamera failed or because releaseCamera
     * ran; onResume and discardPhoto use the null to decide whether to reopen.
     */
    public Camera camera;
    public int cameraCount;
    /**
     * Index passed to Camera.open and getCameraInfo; openCamera sets it to the chosen camera, or
     * to -1 when the device reports no cameras.
     */
    public int cameraId;
    public int cameraFacing = 0;// 0 -> back, 1 -> front
    /**
     * Parameters read from the current camera; every change is made to this object and then pushed
     * with camera.setParameters.
     */
    public Parameters cameraParameters;
    public CameraPreview cameraPreview;
    public OnPictureTakenListener pictureListener;
    public PermissionState permissionState;

    public PictureSizeLevel pictureSizeLevel;

    /**
     * Rotation last pushed to the camera by adjustOrientation; reopenCamera sets it to -1 so the
     * next computed rotation always differs and is pushed again.
     */
    public int displayRotation;
    public int screenWidth;
    public int screenHeight;
    /**
     * Angle in degrees currently applied to the button icons, so the animations start only when it
     * changes.
     */
    public int iconRotation;

    /**
     * Set true by setImageContainerVisible(true) and false by setCameraButtonsVisible(true);
     * hiding either view leaves it unchanged.
     */
    public boolean imageShown;

    public AspectRatio aspectRatio;
    /**
     * One preview size per aspect ratio, the largest one kept by filterPreviewSizes.
     */
    public Map<AspectRatio, Camera.Size> previewSizes;
    /**
     * Picture sizes per aspect ratio, handed to size levels from largest down by
     * groupPictureSizes.
     */
    public Map<AspectRatio, Map<PictureSizeLevel, Camera.Size>> pictureSizes;

    public FlashMode flashMode;
    public boolean hasFlash = false;

    public FocusMode focusMode;

    public String imageDirectory;
    /**
     * Path of a captured photo awaiting save or discard; when it is non-null, onResume shows the
     * photo instead of the live preview, and capturePhoto and discardPhoto clear it.
     */
    public String imageFilePath;

    public ShpCameraInvokerInfo invokerInfo;

    /**
     * Fetches the camera dependency from the app component, then requires the host context to
     * implement OnPictureTakenListener; otherwise it throws a ClassCastException that names the
     * context.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        dependency = ((AppComponent.FragmentComponentImpl) ComponentProvider.getComponent(this))
                .appComponent.cameraDependencyProvider.get();
        try {
            pictureListener = (OnPictureTakenListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnPictureTakenListener");
        }
    }

    /**
     * Reads the invoker and permission arguments, restores saved state, and opens and configures
     * the camera before any view exists, so onCreateView can attach a preview to it.
     */
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        if (getArguments() != null) {
            invokerInfo = getArguments().getParcelable(INVOKER_INFO_KEY);
            if (invokerInfo != null) {
                // Avatar invokers start on the front camera and every other invoker type on the
                // back one; the comparison ignores case.
                if (invokerInfo.invokerType.equalsIgnoreCase("avatar.invoker.type")) {
                    cameraFacing = 1; // 0 -> Back Camera, 1 -> Front Camera
                } else {
                    cameraFacing = 0;
                }
            }
            // The arguments must carry a permission state, because it is read without a null check
            // below and again in onResume and initCameraPreview.
            permissionState = (PermissionState) getArguments().getSerializable(PERMISSION_GRANTED_KEY);
        }
        // After recreation, a photo still awaiting save or discard and the flash mode come back
        // from onSaveInstanceState.
        if (state != null) {
            imageFilePath = state.getString("imageFilePath");
            flashMode = (FlashMode) state.getSerializable("flashMode");
        }
        /* The camera should only get set up
         * if the permission setting allows it */
        if (permissionState.isGranted()) {
            setupCamera();
        }
    }

    /**
     * Inflates the layout, counts the cameras, looks up every view the other methods use and only
     * then calls initCameraPreview, which needs those views and the camera opened in onCreate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.shp_photo_capture_fragment, container, false);
        imageShown = false;

        int numberOfCameras = 0;
        // Without the camera feature the count stays 0, which later hides the switch button; a
        // non-positive count from the platform is also clamped to 0.
        if (requireActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // there is a camera on the device
            numberOfCameras = Camera.getNumberOfCameras();
            if (numberOfCameras <= 0) {
                numberOfCameras = 0;
            }
        }
        cameraCount = numberOfCameras;

        cameraCaptureContainer = fragmentView.findViewById(R.id.camera_capture_container);
        cameraImageContainer = fragmentView.findViewById(R.id.camera_image_container);
        /* The container containing the surface preview
         * of the live camera output */
        previewHolder = (ViewGroup) fragmentView.findViewById(R.id.camera_preview_holder);
        /* The container holding the capture, flash and switch buttons */
        cameraButtons = cameraCaptureContainer.findViewById(R.id.camera_buttons);
        /* The image view for the taken picture and the container which
         * save and discard buttons are contained within */
        cameraImage = (ImageView) cameraImageContainer.findViewById(R.id.camera_image);
        View imageButtons = cameraImageContainer.findViewById(R.id.image_buttons);
        flashButton = (ImageView) cameraButtons.findViewById(R.id.flash_btn);
        captureButton = (ImageView) cameraButtons.findViewById(R.id.capture_btn);
        switchCameraButton = (ImageView) cameraButtons.findViewById(R.id.camera_switch);
        switchCameraButton.setOnClickListener(new ButtonTapListener(this, 2));
        discardButton = (ImageView) imageButtons.findViewById(R.id.discard_btn);
        discardButton.setOnClickListener(new ButtonClickListener(this, 2));
        saveButton = (ImageView) imageButtons.findViewById(R.id.save_btn);
        saveButton.setOnClickListener(new ButtonTapListener(this, 3));
        /* The loading indicator, hidden once the first preview frame arrives */
        loadingProgressBar = fragmentView.findViewById(R.id.loading_progress_bar_container);
        // initCameraPreview hides this again right away, on the no-camera path as well as before
        // it attaches the preview.
        loadingProgressBar.setVisibility(View.VISIBLE);

        initCameraPreview();
        return fragmentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        pictureListener = null;
    }

    /**
     * Tears down in order: stops orientation updates, detaches the preview callbacks while the
     * camera is still open, then releases the camera and nulls it so onResume reopens it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        removePreviewCallbacks();
        releaseCamera();
    }

    /**
     * Does nothing without permission. The camera opened in onCreate is reconnected; after onPause
     * has released it, reopenCamera opens it again and rebuilds the preview. Rotation is then
     * pushed for angle 0 and orientation tracking restarts.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (permissionState.isGranted()) {
            if (camera != null) {
                try {
                    // A failed reconnect is only printed, and the existing camera object is kept.
                    camera.reconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (camera == null) {
                reopenCamera(cameraFacing);
            }
            // Pushes the rotation for the device's natural orientation before the listener reports
            // a real angle.
            adjustOrientation(0);
            if (orientationListener == null) {
                orientationListener = new CameraOrientationListener(this, requireActivity());
            }
            orientationListener.enable();
            if (ViewUtils2.isTablet(requireContext())) {
                /* Tablets show the whole image inside the container */
                cameraImage.setScaleType(ScaleType.FIT_CENTER);
            } else {
                /* Phones crop the image to fill the container */
                cameraImage.setScaleType(ScaleType.CENTER_CROP);
            }
            // A non-null path means a captured photo is still on screen, for example one restored
            // in onCreate, so the image and its save and discard buttons are shown and the live
            // preview is hidden.
            if (imageFilePath != null) {
                setCameraButtonsVisible(false);
                setImageContainerVisible(true);
                cameraImage.setImageURI(Uri.parse(imageFilePath));
                previewHolder.setVisibility(View.INVISIBLE);
                if (camera != null) {
                    camera.startPreview();
                }
            }
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate; renaming one side only loses the
        // value across recreation.
        outState.putSerializable("imageFilePath", imageFilePath);
        outState.putSerializable("flashMode", flashMode);
        outState.putInt("cameraId", cameraId);
    }

    /* cameraFacing should be true if we want a front facing
     * camera and false if we want a back facing camera */
    public final Camera openCamera(boolean cameraFacing) {
        // Takes the first camera whose facing matches the request; with a single camera, that one
        // is taken whatever its facing, and if no camera matches, the index stays 0. Example: with
        // the back camera at 0 and the front at 1, cameraFacing true skips 0 and chooses 1.
        // Camera.open receives the field cameraId, and any exception yields null.
        Camera cam = null;
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            if (numberOfCameras > 0) {
                int cameraId = 0;
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (numberOfCameras == 1 || (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK && !cameraFacing)
                            || (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && cameraFacing)) {
                        cameraId = i;
                        break;
                    }
                }
                this.cameraId = cameraId;
            } else {
                // Here cameraId is the field, since the local above exists only inside that
                // branch, so the field becomes -1 and Camera.open is called with it.
                cameraId = -1;
            }
            cam = Camera.open(cameraId);
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
        }
        return cam;
    }

    /* Set:
     *   - AspectRatio
     *   - ImageDirectory
     *   - PreviewSize
     *   - PictureSize */
    public final void setupCamera() {
        // Called from onCreate; opens the camera for cameraFacing and configures it without
        // building any view. If opening fails, it returns early with camera null, and
        // initCameraPreview then shows the no-camera message.
        camera = openCamera(cameraFacing == 1);
        if (camera == null) {
            return;
        }
        // Only this path registers previewCallback, which hides the loading indicator when the
        // first frame arrives.
        camera.setPreviewCallback(previewCallback);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The screen size is stored for updatePreviewLayout, which reopenCamera also calls with
        // these values.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        cameraParameters = camera.getParameters();
        previewSizes = filterPreviewSizes(cameraParameters.getSupportedPreviewSizes());
        pictureSizes = groupPictureSizes(cameraParameters.getSupportedPictureSizes());
        /* The flash is only offered if more than one flash mode is supported */
        List<String> flashModes = cameraParameters.getSupportedFlashModes();
        hasFlash = flashModes != null ? flashModes.size() > 1 : false;

        /* Pick the aspect ratio closest to the screen's */
        int height = getResources().getDisplayMetrics().heightPixels;
        int width = getResources().getDisplayMetrics().widthPixels;
        // Divides the long side by the short side, so the result does not depend on orientation.
        // Example: 1080 by 2340 gives about 2.167, which is 0.389 from 16:9 and 0.833 from 4:3, so
        // 16:9 is chosen.
        double currentAspRatio = (float) Math.max(width, height) / Math.min(width, height);
        if (Math.abs(currentAspRatio - (16.0 / 9.0)) < Math.abs(currentAspRatio - (4.0 / 3.0))) {
            aspectRatio = AspectRatio.R_16x9;
        } else {
            aspectRatio = AspectRatio.R_4x3;
        }
        // If the chosen ratio has no preview size or no picture sizes, the other of the two ratio
        // indexes, 0 and 1, is used instead.
        if (previewSizes.get(aspectRatio) == null || pictureSizes.get(aspectRatio) == null
                || pictureSizes.get(aspectRatio).isEmpty()) {
            aspectRatio = AspectRatio.fromIndex(aspectRatio.getIndex() == 1 ? 0 : 1);
        }

        // These defaults apply on every setupCamera, except that a flash mode restored in onCreate
        // is kept. reopenCamera keeps whatever flashMode and pictureSizeLevel are current.
        focusMode = FocusMode.AUTO;
        if (flashMode == null) {
            flashMode = FlashMode.OFF;
        }
        pictureSizeLevel = PictureSizeLevel.MEDIUM;
        imageDirectory = requireContext().getFilesDir().getPath() + IMAGE_CACHE_DIR;
        // The folder depends on the invoker info read in onCreate, so invokerInfo must be set
        // whenever the camera is set up.
        if (invokerInfo.invokerType.equalsIgnoreCase("avatar.invoker.type")) {
            imageDirectory = imageDirectory + File.separator + "AvatarImages";
        } else {
            imageDirectory = imageDirectory + File.separator + "ItemImages";
        }

        if (hasFlash) {
            applyFlashMode(cameraParameters, flashMode);
        }
        cameraParameters.setPreviewSize(previewSizes.get(aspectRatio).width, previewSizes.get(aspectRatio).height);
        applyPictureSize(cameraParameters, pictureSizeLevel, aspectRatio);
        // If the camera rejects the parameter set, the exception is ignored and the camera keeps
        // its previous settings.
        try {
            camera.setParameters(cameraParameters);
        } catch (Exception e) {}
    }

    /**
     * Releases whatever camera is open, opens one for the given facing and shows or hides the
     * no-camera holder by the result. Unlike setupCamera, it keeps the current flashMode and
     * pictureSizeLevel and picks the aspect ratio from screen orientation. It also replaces the
     * preview view, the flash button listener and the preview layout.
     */
    public final void reopenCamera(int cameraFacing) {
        removePreviewCallbacks();
        releaseCamera();
        camera = openCamera(cameraFacing == 1);
        if (camera == null) {
            cameraCaptureContainer.findViewById(R.id.no_camera_holder).setVisibility(View.VISIBLE);
            return;
        } else {
            cameraCaptureContainer.findViewById(R.id.no_camera_holder).setVisibility(View.GONE);
        }
        cameraParameters = camera.getParameters();
        // The new parameters carry no rotation yet, so adjustOrientation must push it again.
        displayRotation = -1;
        previewSizes = filterPreviewSizes(cameraParameters.getSupportedPreviewSizes());
        pictureSizes = groupPictureSizes(cameraParameters.getSupportedPictureSizes());

        List<String> flashModes = cameraParameters.getSupportedFlashModes();
        hasFlash = flashModes != null ? flashModes.size() > 1 : false;
        if (hasFlash) {
            applyFlashMode(cameraParameters, flashMode);
        }
        // A portrait configuration maps to ratio index 1 and anything else to index 0; the next
        // check then falls back to the other index, just as setupCamera does.
        aspectRatio = AspectRatio.fromIndex(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 0);
        if (previewSizes.get(aspectRatio) == null || pictureSizes.get(aspectRatio) == null
                || pictureSizes.get(aspectRatio).isEmpty()) {
            aspectRatio = AspectRatio.fromIndex(aspectRatio.getIndex() == 1 ? 0 : 1);
        }

        cameraParameters.setPreviewSize(previewSizes.get(aspectRatio).width, previewSizes.get(aspectRatio).height);
        // If pictureSizeLevel is still null, the lookup in applyPictureSize finds nothing and
        // falls back to the first non-null size in the map.
        applyPictureSize(cameraParameters, pictureSizeLevel, aspectRatio);
        try {
            camera.setParameters(cameraParameters);
        } catch (Exception e) {}
        // The old CameraPreview is removed so that only the view bound to the new camera stays in
        // the holder.
        if (previewHolder.getChildAt(0) != null) {
            previewHolder.removeAllViews();
        }
        cameraPreview = new CameraPreview(requireActivity(), camera, cameraId, this);
        previewHolder.addView(cameraPreview);
        cameraPreview.setFocusMode(focusMode);
        if (flashButton != null) {
            updateFlashVisibility(camera);
            if (hasFlash) {
                flashButton.setOnClickListener(new ButtonClickListener(this, 3));
                updateFlashIcon(flashMode);
            }
        }
        updatePreviewLayout(screenWidth, screenHeight, aspectRatio);
    }

    /**
     * Either shows the no-camera holder with a message and a permission button, or attaches a
     * CameraPreview for the open camera and wires the capture and flash buttons.
     */
    public final void initCameraPreview() {
        if (camera == null || !permissionState.isGranted()) {
            cameraCaptureContainer.findViewById(R.id.no_camera_holder).setVisibility(View.VISIBLE);
            TextView textView = (TextView) cameraCaptureContainer.findViewById(R.id.no_camera_text);
            loadingProgressBar.setVisibility(View.GONE);
            // Message choice: the settings text by default and the ask-again text for
            // GO_ASK_AGAIN; when permission is granted but no camera opened, the no-camera text
            // overrides both.
            String noCameraStringHolder = getResources().getString(R.string.camera_permission_failed_fallback_settings_text);
            if (permissionState == PermissionState.GO_TO_SETTINGS) {
                /* If going to the settings, hide the ask again button */
                cameraCaptureContainer.findViewById(R.id.to_ask_again_for_permissions_btn).setVisibility(View.GONE);
                /* If going to the settings, show the go settings button */
                Button settingsButton = (Button) cameraCaptureContainer.findViewById(R.id.to_app_settings_button);
                settingsButton.setVisibility(View.VISIBLE);
                settingsButton.setOnClickListener(new ButtonTapListener(this, 0));
            } else if (permissionState == PermissionState.GO_ASK_AGAIN) {
                /* If asking again, hide the go settings button */
                cameraCaptureContainer.findViewById(R.id.to_app_settings_button).setVisibility(View.GONE);
                /* If asking again, show the ask again button */
                Button askAgainButton = (Button) cameraCaptureContainer.findViewById(R.id.to_ask_again_for_permissions_btn);
                askAgainButton.setVisibility(View.VISIBLE);
                noCameraStringHolder = getResources().getString(R.string.camera_permission_failed_fallback_ask_again_text);
                askAgainButton.setOnClickListener(new ButtonClickListener(this, 0));
            }
            /* Only show the dont have camera text if the user
             * has given permission for the camera */
            noCameraStringHolder = permissionState.isGranted() && camera == null
                    ? getResources().getString(R.string.no_camera_text)
                    : noCameraStringHolder;
            textView.setText(noCameraStringHolder);
            return;
        }
        loadingProgressBar.setVisibility(View.GONE);
        cameraCaptureContainer.findViewById(R.id.no_camera_holder).setVisibility(View.GONE);
        cameraPreview = new CameraPreview(requireActivity(), camera, cameraId, this);
        previewHolder.addView(cameraPreview);
        if (captureButton != null) {
            captureButton.setOnClickListener(new ButtonTapListener(this, 1));
        }
        if (flashButton != null) {
            updateFlashVisibility(camera);
            if (hasFlash) {
                flashButton.setOnClickListener(new ButtonClickListener(this, 1));
                updateFlashIcon(flashMode);
            }
        }
        updatePreviewLayout(screenWidth, screenHeight, aspectRatio);
        // With fewer than two cameras there is nothing to switch to.
        if (cameraCount < 2) {
            switchCameraButton.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the preview before release and nulls the field, so callers detect a released camera by
     * the null check and reopen it.
     */
    public final void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Unhooks the frame callback and the preview's surface callback while the camera is still
     * open, and skips both when the preview's holder is null; the drawing cache is dropped
     * whenever a preview exists.
     */
    public final void removePreviewCallbacks() {
        if (camera != null && cameraPreview != null) {
            if (cameraPreview.getHolder() != null) {
                camera.setPreviewCallback(null);
                cameraPreview.getHolder().removeCallback(cameraPreview);
            }
        }
        if (cameraPreview != null) {
            cameraPreview.destroyDrawingCache();
        }
    }

    /**
     * Converts a device angle into the picture rotation for the current camera, pushes it only
     * when it has changed, and turns the icons to match. An angle of -1, meaning unknown, is
     * ignored, and so is any call while no camera is open.
     */
    public final void adjustOrientation(int orientation) {
        if (camera == null || orientation == -1) return;
        CameraInfo info = new CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Rounds to the nearest quarter turn: 100 gives (145 / 90) * 90 = 90, and 350 gives 360.
        int roundedOrientation = (orientation + 45) / 90 * 90;
        int rotation;
        // For front cameras the device angle is subtracted: a sensor orientation of 270 with angle
        // 90 gives 180. A back sensor of 90 with angle 90 also gives 180.
        if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation - roundedOrientation + 360) % 360;
        } else {
            rotation = (info.orientation + roundedOrientation) % 360;
        }
        if (rotation != displayRotation) {
            displayRotation = rotation;
            try {
                cameraParameters.setRotation(rotation);
            } catch (Exception e) {}
            try {
                camera.setParameters(cameraParameters);
            } catch (Exception e) {}
            // The icon angle comes out as -90 for device angles 45 to 134, 90 for 225 to 314 and 0
            // for all others, because the second test matches every angle below 225 or from 315
            // up.
            int deviceRotation = 90;
            /* Rotate the button icons to follow the device orientation */
            if (orientation >= 45 && orientation < 135) {
                deviceRotation = -90;
            } else if (orientation >= 135 && orientation < 225 || orientation < 225 || orientation >= 315) {
                deviceRotation = 0;
            }
            // All five buttons must exist at this point, since each one is animated without a null
            // check.
            if (iconRotation != deviceRotation) {
                captureButton.animate().rotation(deviceRotation).start();
                flashButton.animate().rotation(deviceRotation).start();
                switchCameraButton.animate().rotation(deviceRotation).start();
                saveButton.animate().rotation(deviceRotation).start();
                discardButton.animate().rotation(deviceRotation).start();
                iconRotation = deviceRotation;
            }
        }
    }

    /**
     * Derives the holder height from the width and the aspect ratio and ignores the height passed
     * in. The integer division runs first: with h = 9, w = 16 and width 1080, 1080 / 9 = 120 and
     * 120 * 16 = 1920, while width 1000 gives 111 * 16 = 1776.
     */
    public final void updatePreviewLayout(int width, int height, AspectRatio aspectRatio) {
        height = width / aspectRatio.h;
        height *= aspectRatio.w;
        ViewGroup.LayoutParams params = previewHolder.getLayoutParams();
        // On tablets the holder's height comes from the width and its width from the derived
        // height, each scaled by 0.67, and the button bar gets 0.55 of the derived height.
        if (ViewUtils2.isTablet(requireContext())) { // Its a tablet
            params.height = (int) (width * 0.67);
            params.width = (int) (height * 0.67);
            previewHolder.setLayoutParams(params);

            ViewGroup.LayoutParams buttonsParams = cameraButtons.getLayoutParams();
            buttonsParams.width = (int) (height * 0.55);
            cameraButtons.setLayoutParams(buttonsParams);
        } else { // Its a phone
            // Set the width constant, change the height to match the aspect ratio
            params.height = height;
            params.width = width;
            previewHolder.setLayoutParams(params);
        }
    }

    /**
     * Only writes into the given Parameters, so the caller must still call setParameters. A null
     * mode, or any mode other than ON or OFF, leaves the flash setting untouched.
     */
    public final void applyFlashMode(Parameters params, FlashMode flashMode) {
        if (flashMode == null) {
            return;
        }
        switch (flashMode) {
            case ON:
                params.setFlashMode(Parameters.FLASH_MODE_ON);
                break;
            case OFF:
                params.setFlashMode(Parameters.FLASH_MODE_OFF);
                break;
            default:
                break;
        }
    }

    /**
     * Changes the flash button image only for ON and OFF; a null mode or any other mode keeps the
     * current image.
     */
    public final void updateFlashIcon(FlashMode flashMode) {
        if (flashMode == null) {
            return;
        }
        switch (flashMode) {
            case ON:
                flashButton.setImageResource(R.drawable.shp_photo_capture_flash_on);
                break;
            case OFF:
                flashButton.setImageResource(R.drawable.shp_photo_capture_flash_off);
                break;
            default:
                break;
        }
    }

    /**
     * Re-reads the camera's flash modes and overwrites hasFlash with a wider test than
     * setupCamera's: any non-null list counts. The button is shown only when cameraFacing is 0 and
     * the camera supports flash.
     */
    public final void updateFlashVisibility(Camera camera) {
        hasFlash = camera.getParameters().getSupportedFlashModes() != null;
        if (!hasFlash || cameraFacing != 0) {
            flashButton.setVisibility(View.GONE);
        } else {
            flashButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the camera buttons and clears the previous photo path and image before shooting. With
     * focus support, AUTO always requests autofocus, and TOUCH shoots at once if the last focus
     * succeeded and otherwise requests focus; any other mode triggers neither. Without focus
     * support the picture is taken directly.
     */
    public void capturePhoto() {
        setCameraButtonsVisible(false);
        imageFilePath = null;
        cameraImage.setImageBitmap(null);
        if (cameraPreview.focusSupported) {
            if (cameraPreview.focusMode == FocusMode.AUTO) {
                cameraPreview.requestAutoFocus();
            }
            if (cameraPreview.focusMode == FocusMode.TOUCH) {
                if (cameraPreview.focusSucceeded) {
                    cameraPreview.takePicture();
                } else {
                    cameraPreview.requestAutoFocus();
                }
            }
        } else {
            cameraPreview.takePicture();
        }
    }

    /**
     * Flips between ON and OFF and leaves other modes as they are, then updates the parameters,
     * the icon and the camera; if setParameters is rejected, the exception is ignored.
     */
    public final void toggleFlash() {
        switch (flashMode) {
            case ON:
                flashMode = FlashMode.OFF;
                break;
            case OFF:
                flashMode = FlashMode.ON;
                break;
            default:
                break;
        }
        applyFlashMode(cameraParameters, flashMode);
        updateFlashIcon(flashMode);
        try {
            camera.setParameters(cameraParameters);
        } catch (Exception e) {}
    }

    /**
     * Looks up the size for the requested level in the aspect ratio's map. If that level maps to
     * null, it uses the first non-null size in the HashMap's iteration order, which need not be
     * the nearest level; if every level is null, the picture size is left unchanged.
     */
    public final void applyPictureSize(Parameters parameters,
                                 PictureSizeLevel pictureSizeLevel, AspectRatio aspectRatio) {
        Camera.Size size = pictureSizes.get(aspectRatio).get(pictureSizeLevel);
        if (size == null) {
            // Find first not null value
            for (Entry<PictureSizeLevel, Camera.Size> entry : pictureSizes
                    .get(aspectRatio).entrySet()) {
                if (entry.getValue() != null) {
                    size = entry.getValue();
                    break;
                }
            }
            if (size == null) {
                return;
            }
        }
        parameters.setPictureSize(size.width, size.height);
    }

    /**
     * Keeps one preview size per recognised aspect ratio and drops sizes whose ratio fromSize
     * cannot match. A later size replaces the kept one when it is larger in either dimension, so
     * 1920x1080 replaces 1280x720. An empty list gives an empty map.
     */
    public final Map<AspectRatio, Camera.Size> filterPreviewSizes(List<Camera.Size> previewSizes) {
        Map<AspectRatio, Camera.Size> sizes = new HashMap<>();
        for (Camera.Size size : previewSizes) {
            AspectRatio ratio = AspectRatio.fromSize(size.width, size.height);
            if (ratio == null) {
                continue;
            }
            Camera.Size s = sizes.get(ratio);
            if (s == null || s.width < size.width || s.height < size.height) {
                sizes.put(ratio, size);
            }
        }
        return sizes;
    }

    /**
     * Buckets picture sizes by aspect ratio, sorts each bucket largest first and hands the sizes
     * to the PictureSizeLevel constants in declaration order. A ratio with no sizes gets no entry
     * at all.
     */
    public final Map<AspectRatio, Map<PictureSizeLevel, Camera.Size>> groupPictureSizes(List<Camera.Size> pictureSizes) {
        Map<AspectRatio, Map<PictureSizeLevel, Camera.Size>> result = new HashMap<>();
        Map<AspectRatio, List<Camera.Size>> sizeLists = new HashMap<>();
        for (Camera.Size size : pictureSizes) {
            AspectRatio ratio = AspectRatio.fromSize(size.width, size.height);
            if (ratio == null) {
                continue;
            }
            List<Camera.Size> list = sizeLists.get(ratio);
            if (list == null) {
                list = new ArrayList<>();
                sizeLists.put(ratio, list);
            }
            list.add(size);
        }
        for (AspectRatio ratio : sizeLists.keySet()) {
            List<Camera.Size> list = sizeLists.get(ratio);
            // Sort sizes
            for (int i = list.size() - 2; i >= 0; i--) {
                for (int j = 0; j <= i; j++) {
                    Camera.Size a = list.get(j);
                    Camera.Size b = list.get(j + 1);
                    if (a.width < b.width || a.height < b.height) {
                        list.set(j, b);
                        list.set(j + 1, a);
                    }
                }
            }
            sizeLists.put(ratio, list);
            // Prepare map
            Map<PictureSizeLevel, Camera.Size> map = new HashMap<>();
            int i = 0;
            // The first level gets the largest size, the next level the second largest, and so on;
            // levels past the end of the bucket map to null, so two sizes with three levels leave
            // the third level null.
            for (PictureSizeLevel pictureSizeLevel : PictureSizeLevel.values()) {
                Camera.Size size = null;
                if (i < list.size()) {
                    size = list.get(i++);
                }
                map.put(pictureSizeLevel, size);
            }
            result.put(ratio, map);
        }
        return result;
    }

    /**
     * Deletes the captured file and returns to the live preview, reopening the camera if it was
     * released. imageFilePath must be non-null on entry because the File is built from it, and it
     * is cleared last.
     */
    public final void discardPhoto() {
        File file = new File(imageFilePath);
        file.delete();
        cameraImage.setImageBitmap(null);
        setImageContainerVisible(false);
        previewHolder.setVisibility(View.VISIBLE);
        if (camera == null) {
            reopenCamera(cameraFacing);
        }
        if (camera != null) {
            camera.startPreview();
        }
        setCameraButtonsVisible(true);
        imageFilePath = null;
    }

    /**
     * Only showing the image sets imageShown; hiding it leaves the flag for
     * setCameraButtonsVisible to clear.
     */
    public final void setImageContainerVisible(boolean visible) {
        int visibility;
        if (visible) {
            imageShown = true;
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        cameraImageContainer.setVisibility(visibility);
    }

    /**
     * Showing the buttons clears imageShown; hiding them does not set it.
     */
    public final void setCameraButtonsVisible(boolean visible) {
        int visibility;
        if (visible) {
            imageShown = false;
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        cameraButtons.setVisibility(visibility);
    }

    /* The callback to be called when a picture is taken */
    public PictureCallback pictureCallback = new PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Stops the preview and, with focus support, clears the focus result and cancels
            // autofocus, so in TOUCH mode the next capture requests focus again.
            camera.stopPreview();
            if (cameraPreview.focusSupported) {
                cameraPreview.focusSucceeded = false;
                cameraPreview.camera.cancelAutoFocus();
            }
            // Names the file IMG_ followed by the current time as yyyyMMdd_HHmmss in the default
            // locale, then .jpg.
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            String timeStamp = timeStampFormat.format(new Date());
            String fileName = "IMG_" + timeStamp + ".jpg";
            // The bytes are cloned so the save task holds its own copy of the array the camera
            // passed in; the file goes into the imageDirectory set by setupCamera.
            new SavePictureTask(data.clone(), fileName, imageDirectory, CameraFragment.this)
                    .execute();
        }
    };

    /**
     * Registered only by setupCamera; each frame checks the loading indicator and hides it if it
     * is visible, so frames after the first change nothing.
     */
    public PreviewCallback previewCallback = new PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] bytes, Camera camera) {
            if (loadingProgressBar.getVisibility() == View.VISIBLE) {
                loadingProgressBar.setVisibility(View.GONE);
            }
        }
    };
}
