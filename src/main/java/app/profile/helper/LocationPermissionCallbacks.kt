package app.profile.helper

/**
 * Receives the choice made in [PhotoSourceDialog]: pick a photo from the library or take a new one.
 */
interface LocationPermissionCallbacks {
    fun openImagePicker()

    fun openCamera()
}
