package app.image

/**
 * Type of the in-memory image caches; [ImageLoader] is one, sized from the device's memory class.
 */
interface ImageCache
