package de.daltalix.android.idhashlib;

import android.util.Log;

public class IRLogger
{

    public static void logErrorMessage( String tag, String message )
    {
        // Only errors reach the log, and only when mode is ON. Debug and info calls do nothing.
        if (mode == DebugMode.ON)
        {
            Log.e( tag, message );
        }
    }

    public static void logDebugMessage( String tag, String message )
    {
        // debug messages are not written to the log
    }

    public static void logInfoMessage( String tag, String message )
    {
        // info messages are not written to the log
    }

    /**
     * Off by default, so nothing is logged until mode is switched on.
     */
    public static DebugMode mode = DebugMode.OFF;
}
