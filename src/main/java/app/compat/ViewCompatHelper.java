/*
 * Registers view properties with an android.view.inspector PropertyMapper and wraps a few other
 * platform calls behind static methods. Each map method forwards a property name and the attribute
 * id passed as i, and returns the integer property id the mapper assigns. Callers keep that id for
 * reading the value later. Under the InspectionCompanion contract, mapping must happen before
 * reading, which is why an UninitializedPropertyMapException factory sits alongside.
 */
package app.compat;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.io.FileNotFoundException;
import java.util.function.IntFunction;

public abstract class ViewCompatHelper {
    public static int mapAutoSizeStepGranularity(PropertyMapper mapper, int i) {
        return mapper.mapInt("autoSizeStepGranularity", i);
    }

    public static int mapButtonTint(PropertyMapper mapper, int i) {
        return mapper.mapObject("buttonTint", i);
    }

    public static int mapButtonTintMode(PropertyMapper mapper, int i) {
        return mapper.mapObject("buttonTintMode", i);
    }

    public static int mapCheckMarkTint(PropertyMapper mapper, int i) {
        return mapper.mapObject("checkMarkTint", i);
    }

    /**
     * Unlike the other map methods, this one takes no attribute id and always uses the platform's
     * baselineAligned attribute.
     */
    public static int mapBaselineAligned(PropertyMapper mapper) {
        return mapper.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
    }

    public static int mapBackgroundTint(PropertyMapper mapper, int i) {
        return mapper.mapObject("backgroundTint", i);
    }

    /**
     * The function turns a raw int value into the name the inspector shows for that enum value.
     */
    public static int mapAutoSizeTextType(PropertyMapper mapper, int i, IntFunction<String> function) {
        return mapper.mapIntEnum("autoSizeTextType", i, function);
    }

    /**
     * Companions throw this when properties are read before mapProperties has assigned their ids.
     */
    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    /**
     * Passing false stops the system from adding its own contrast scrim behind a transparent
     * status bar.
     */
    public static void disableStatusBarContrastEnforced(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    /**
     * Opens the uri read-only ("r"). The null cancellation signal means the open cannot be
     * cancelled. Throws FileNotFoundException when the provider cannot open it.
     */
    public static ParcelFileDescriptor openParcelFileDescriptor(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        return contentResolver.openFile(uri, "r", null);
    }

    public static int mapBackgroundTintMode(PropertyMapper mapper, int i) {
        return mapper.mapObject("backgroundTintMode", i);
    }

    public static int mapCheckMarkTintMode(PropertyMapper mapper, int i) {
        return mapper.mapObject("checkMarkTintMode", i);
    }

    public static int mapTint(PropertyMapper mapper, int i) {
        return mapper.mapObject("tint", i);
    }

    public static int mapTintMode(PropertyMapper mapper, int i) {
        return mapper.mapObject("tintMode", i);
    }

    public static int mapDrawableTint(PropertyMapper mapper, int i) {
        return mapper.mapObject("drawableTint", i);
    }

    public static int mapDrawableTintMode(PropertyMapper mapper, int i) {
        return mapper.mapObject("drawableTintMode", i);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper mapper, int i) {
        return mapper.mapInt("autoSizeMaxTextSize", i);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper mapper, int i) {
        return mapper.mapInt("autoSizeMinTextSize", i);
    }
}
