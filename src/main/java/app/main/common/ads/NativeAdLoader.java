package app.main.common.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad stand-in: loads no native ads; holds the (empty) loaded ads and the listener.
 */
public class NativeAdLoader {

    public final List<LoadedAd> ads = new ArrayList<>();

    public AdLoaderListener listener;
}
