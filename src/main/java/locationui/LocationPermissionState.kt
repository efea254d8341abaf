package locationui

/**
 * Where a location-permission prompt leads: the device's location settings (permission granted,
 * location off), the system permission request, or the app's settings page (permission denied for
 * good).
 */
enum class LocationPermissionState {
    DEVICE_SETTINGS,
    PERMISSION_REQUEST,
    APP_SETTINGS
}
