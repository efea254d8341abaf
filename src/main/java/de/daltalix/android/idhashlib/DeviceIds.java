package de.daltalix.android.idhashlib;

/**
 * Holds the setting whether device identifiers may be used.
 */
public class DeviceIds
{
    /**
     * Off by default. When on, RequestData also collects the Android ID, IMEI and Wi-Fi MAC, even
     * when Play Services are usable.
     */
    public static boolean enabled = false;
    
    /**
     * Check whether the use of device identifiers is enabled.
     * 
     * @see #setEnabled(boolean)
     */
    public static boolean getEnabled()
    {
        return enabled;
    }

    /**
     * Set whether the library is allowed to use device identifiers for its identification purposes.<br>
     * 
     * @param enabled whether device identifiers can be used for the device identification
     * 
     * @see #getEnabled()
     */
    public static void setEnabled( boolean enabled )
    {
        DeviceIds.enabled = enabled;
    }
}
