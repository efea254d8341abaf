package support.lib

/**
 * How an avatar picked by [avatar.AvatarUpdater] is chosen; [Default] picks any image from the
 * device's content providers.
 */
open class Options(val mimeType: String) {
    class Default : Options("image/*")
}
