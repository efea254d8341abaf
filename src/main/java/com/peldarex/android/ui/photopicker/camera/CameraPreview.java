/*
 * Shows a live camera preview on a SurfaceView and keeps it in step with the surface's lifecycle.
 * The view registers itself as its holder's callback, so creating or changing the surface
 * (re)starts the preview and destroying it stops the preview. Each start sets the display,
 * computes the preview rotation from the screen rotation and camera facing, and selects the "auto"
 * focus mode when offered. Focus requests go through startAutoFocus, the camera answers in
 * onAutoFocus, and the FocusListener is told in AUTO or TOUCH mode; the focusing flag keeps
 * requests from overlapping.
 */
package com.peldarex.android.ui.photopicker.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.logging.Logger;
import com.peldarex.android.ui.photopicker.camera.listener.FocusListener;
import com.peldarex.android.ui.photopicker.camera.mode.FocusMode;

import java.util.List;

public class CameraPreview extends SurfaceView implements Camera.AutoFocusCallback, SurfaceHolder.Callback {
    /**
     * May be null, in which case focus results are not passed on.
     */
    private FocusListener focusListener;
    private Camera camera;
    private Activity activity;
    private int cameraId;
    /**
     * True while an autoFocus request is pending; startAutoFocus ignores calls while it is set.
     */
    private boolean focusing;
    FocusMode focusMode = FocusMode.AUTO;
    /**
     * Computed once in the constructor; only gates cancelAutoFocus, while startPreview checks the
     * focus modes again itself.
     */
    boolean autoFocusSupported;
    /**
     * Set when the camera reports a focus result; cleared when a new request starts or focus is
     * cancelled.
     */
    boolean focusDone;

    public CameraPreview(Activity activity, Camera camera, int cameraId, FocusListener focusListener) {
        super(activity);
        SurfaceHolder holder;

        this.activity = activity;
        this.camera = camera;
        this.focusListener = focusListener;
        this.cameraId = cameraId;

        // The camera must already be open here, since its parameters are read before the surface
        // exists.
        Camera.Parameters parameters = this.camera.getParameters();
        List<String> sfms = parameters.getSupportedFocusModes();
        this.autoFocusSupported = sfms != null && sfms.contains("auto");

        holder = this.getHolder();
        if (holder != null) {
            holder.addCallback(this);
            holder.setKeepScreenOn(true);
        }
    }

    /*
     *  SurfaceHolder.Callback implementation
     */

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.debug("surfaceChanged(%1d, %2d)", width, height);
        // Stopping first lets the preview display and orientation be applied again for the new
        // surface size.
        if (holder.getSurface() != null) {
            this.stopPreview();
            this.startPreview(holder);
        }
    }
    public void setFocusMode(FocusMode mode) {
        // Any pending request is cancelled before the mode changes, and focusing is cleared so the
        // next startAutoFocus is not skipped.
        this.cancelAutoFocus();
        this.focusMode = mode;
        this.focusing = false;
    }
    void startAutoFocus() {
        if (!this.focusing) {
            // The flag is set before the call so that a callback arriving quickly still finds a
            // consistent state.
            this.focusDone = false;
            this.focusing = true;
            try {
                this.camera.autoFocus(CameraPreview.this);
            } catch (Exception e) {
                // If the request throws, the flag is cleared so a later call can retry instead of
                // being blocked forever.
                this.focusing = false;
            }
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        Logger.debug("surfaceCreated");
        this.startPreview(holder);
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.debug("surfaceDestroyed");
        this.stopPreview();
    }

    private void stopPreview() {
        Logger.debug("stopPreview");
        try {
            this.camera.stopPreview();
        } catch (Exception e) {
            // Failures are only logged, so a camera that is not previewing does not crash the
            // surface teardown.
            Logger.error(e, "Error stopping camera preview: " + e.getMessage());
        }
    }

    void cancelAutoFocus() {
        if (this.autoFocusSupported) {
            // focusing is not cleared here, so a caller that wants to start a new request right
            // away must clear it, as setFocusMode does.
            this.focusDone = false;
            this.camera.cancelAutoFocus();
        }
    }

    /*
     * Camera.AutoFocusCallback implementation
     */

    public void onAutoFocus(boolean success, Camera camera) {
        // The success flag is ignored; a failed focus counts as done and is reported the same way.
        focusing = false;
        this.focusDone = true;
        if (this.focusMode == FocusMode.AUTO || this.focusMode == FocusMode.TOUCH) {
            this.notifyFocusListener();
        }
    }
    void notifyFocusListener() {
        this.focusing = false;
        if (this.focusListener != null) {
            this.focusListener.onFocused(this.camera);
        }
    }

    /**
     * Any failure in these steps is logged and leaves the preview unstarted.
     */
    private void startPreview(SurfaceHolder holder) {
        Logger.debug("startPreview");
        try {
            this.camera.setPreviewDisplay(holder);
            /*
             * Orientation
             */
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(this.cameraId, info);
            // get the rotation of the screen
            int rotation = this.activity.getWindowManager().getDefaultDisplay().getRotation();
            // calculate rotation
            int degrees;
            switch (rotation) {
                case Surface.ROTATION_0: degrees = 0; break;
                case Surface.ROTATION_90: degrees = 90; break;
                case Surface.ROTATION_180: degrees = 180; break;
                case Surface.ROTATION_270: degrees = 270; break;
                default:
                    degrees = 0; break;
            }
            int result;
            // Worked example: front camera with orientation 270 and screen at 0 gives 270,
            // mirrored to (360 - 270) % 360 = 90.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // front camera preview is mirrored
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;
            } else {
                // Worked example: back camera with orientation 90 and screen at ROTATION_90 gives
                // (90 - 90 + 360) % 360 = 0.
                result = (info.orientation - degrees + 360) % 360;
            }
            this.camera.setDisplayOrientation(result);
            Camera.Parameters parameters = this.camera.getParameters();
            List<String> sfms = parameters.getSupportedFocusModes();
            // This is checked on every start, so the focus mode is set again after each surface
            // change.
            if (sfms != null && sfms.contains("auto")) {
                parameters.setFocusMode("auto");
                this.camera.setParameters(parameters);
            }
            this.camera.startPreview();
        } catch (Exception e) {
            Logger.error(e, "Error starting camera preview: " + e.getMessage());
        }
    }
}
