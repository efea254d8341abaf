package device

/**
 * What the device can do, read once when a screen is injected: [isLowRamDevice] is the activity
 * manager's low-RAM flag.
 */
class DeviceCapabilities(val isLowRamDevice: Boolean)
