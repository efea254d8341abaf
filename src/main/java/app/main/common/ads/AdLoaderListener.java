package app.main.common.ads;

/**
 * Told by a native ad loader when its keywords have to be loaded again.
 */
public interface AdLoaderListener {

    void resetAdKeywords();
}
