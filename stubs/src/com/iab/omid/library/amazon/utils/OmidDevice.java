// Stand-in for the IAB Open Measurement SDK that Amazon Publisher Services bundles (com.amazon.android:aps-sdk), which
// no registry serves here: the device state that the SDK reads when it starts. It never starts here, so no UiModeManager
// is held, the output device status stays UNKNOWN and nothing is measured or sent.
package com.iab.omid.library.amazon.utils;

import android.app.UiModeManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class OmidDevice {
    public static UiModeManager uiModeManager;

    public static OutputDeviceStatus outputDeviceStatus = OutputDeviceStatus.UNKNOWN;

    private OmidDevice() {
    }

    /** A view's rectangle as JSON: x, y, width and height. */
    public static JSONObject createRect(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            logError("Error with creating the rectangle", e);
        }
        return json;
    }

    public static void logError(String message, Exception e) {
        Log.e("OpenMeasurement", message, e);
    }
}
