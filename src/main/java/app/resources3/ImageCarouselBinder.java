/*
 * Fills in missing images on carousel pins. setItems stores a new image list, gives each cached
 * pin without a media ID an image chosen by its pin number, and has the carousel load that pin.
 */
package app.resources3;

import android.widget.FrameLayout;

import app.collections.CollectionUtils;
import kotlin.collections.EmptyList;

import com.peldarex.android.core.customviews.ImageCarouselView;

import java.util.List;

public final class ImageCarouselBinder {
    public final PhotoPinLayer adapter;
    public FrameLayout container;
    public final ImageCarouselView carousel;
    /**
     * Pins that setItems examines. The list starts empty, so setItems only stores the image list
     * until this field is assigned.
     */
    public List<PhotoPin> cachedItems;
    public int selectedIndex;
    public List<String> images;

    public ImageCarouselBinder(ImageCarouselView imageCarouselView, PhotoPinLayer adapter) {
        this.carousel = imageCarouselView;
        this.adapter = adapter;
        this.container = null;
        this.selectedIndex = 0;
        this.cachedItems = java.util.Collections.emptyList();
        this.images = java.util.Collections.emptyList();
    }

    /**
     * An empty list returns early and keeps the previous images. Otherwise pin N gets image N mod
     * size; with 3 images, pin 4 gets index 1. Pin numbers must be non-negative, because a
     * negative remainder is not a valid index. Pins that already have a media ID keep it.
     */
    public final void setItems(List list) {
        if (list.isEmpty()) {
            return;
        }
        this.images = list;
        // Assign an image to every pin that has none yet, cycling through the list
        for (PhotoPin photoPin : (List<PhotoPin>) CollectionUtils.toList((Iterable) this.cachedItems)) {
            if (photoPin.getMediaId() == null) {
                photoPin.setMediaId((String) list.get(photoPin.getPinNumber() % list.size()));
                ImageCarouselView.loadImage(this.carousel, photoPin);
            }
        }
    }
}
