package location.model

/** What started a location permission request. */
enum class LocationRequestSource {
    PERMISSION_REQUEST
}
