/*
 * Joins the marker and image-loader interfaces with a settable Function1 listener and access to a
 * ViewModelStore.
 */
package settings;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.ViewModelStore;

import markers.Marker2;

import imageload.ImageLoaderAware;
import imageload.ImageLoaderCallbacks;
import app.imageload.LoadingController;

public interface ViewModelHost extends Marker2, ImageLoaderAware, LoadingController, ImageLoaderCallbacks {
    void setListener(Function1 function1);

    ViewModelStore getViewModelStore();
}
