/*
 * Builds, when constructed from a Context, an unmodifiable map of client identifiers, each hashed
 * with MD5Hash.md5Hash before it is stored. The installation id is always tried. The advertising
 * id is added when the Play services classes are present, the services are available and ad
 * tracking is not limited. Android id, IMEI and Wi-Fi MAC are added only when DeviceIds is
 * enabled, or when the services are linked but unusable. Failures while reading the advertising
 * id, IMEI or MAC are logged through IRLogger and only drop that entry.
 */
package de.daltalix.android.idhashlib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RequestData {
    
    public final Map<String, String> clientUUIDs;
    
    /**
     * Class.toString puts "class " before the class name, so the log tag carries that prefix.
     */
    public static final String TAG = RequestData.class.toString();

    public RequestData( final Context context ) {
        final Map<String, String> uuids = new HashMap<String, String>();
        
        final PackageManager pm = context.getPackageManager();
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        
        final String installationId = InstallationId.getInstallationId( context );
        
        if ( installationId != null ) {
            uuids.put( "installationId", MD5Hash.md5Hash( installationId ));
        }
        boolean googlePlayServicesLinked = false;
        // Reflection check, so that when the library class is absent at runtime every Play
        // services call below is skipped.
        try { Class.forName("com.google.android.gms.common.GooglePlayServicesUtil"); googlePlayServicesLinked = true; } catch(ClassNotFoundException ex){}
        // stays true while play services are present on the device or only need an update
        boolean googlePlayServicesUsable = true;
        if ( googlePlayServicesLinked ) {
            IRLogger.logDebugMessage(TAG, "Google play services libs are linked" );
            // The availability is queried again in the else-if below;
            // SERVICE_VERSION_UPDATE_REQUIRED keeps the services counted as usable, so an outdated
            // install does not cause hardware ids to be gathered.
            final boolean googlePlayServicesAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable( context ) == ConnectionResult.SUCCESS;
            if ( googlePlayServicesAvailable ) {
                IRLogger.logDebugMessage(TAG, "Google play services found on device." );
                try {
                    AdvertisingIdClient.Info advIdInfo = AdvertisingIdClient.getAdvertisingIdInfo( context );
                    // With limited ad tracking no advertising id is stored, and usability stays
                    // true.
                    if ( !advIdInfo.isLimitAdTrackingEnabled() ) {
                        String googleAdvertisingId = advIdInfo.getId();
                        if ( googleAdvertisingId != null ) {
                            final String hashedAdvertisingId = MD5Hash.md5Hash( googleAdvertisingId );
                            uuids.put( "advertisingIdentifier", hashedAdvertisingId );
                            IRLogger.logDebugMessage(TAG, "Advertising ID: " + hashedAdvertisingId );
                        } else IRLogger.logDebugMessage(TAG, "Advertising ID is unavailable.");
                    }
                } catch ( Exception e ) {
                    IRLogger.logErrorMessage( TAG, e + " while retrieving advertising id: " + e.getMessage() );
                }
            } else if ( GooglePlayServicesUtil.isGooglePlayServicesAvailable( context ) != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED ) {
                IRLogger.logDebugMessage(TAG,"Google play services not found on device. Advertising ID will not be logged.");
                googlePlayServicesUsable = false;
            }
        } else {
            googlePlayServicesUsable = false;
        }
        
        // Example: linked but missing services, or DeviceIds enabled, lead into this block; when
        // the library is not linked at all, only DeviceIds enables it.
        if ( (!googlePlayServicesUsable && googlePlayServicesLinked) || DeviceIds.getEnabled() ) {
            if ( DeviceIds.getEnabled() ) {
                IRLogger.logDebugMessage(TAG,"Device id's are enabled and will also be logged.");
            } else {
                IRLogger.logDebugMessage(TAG,"Logging device id's because google play services are not installed on the device.");
            }
            
            final String androidId = Settings.Secure.getString( context.getContentResolver(), Settings.Secure.ANDROID_ID );
            if ( androidId != null ) {
                uuids.put( "androidId", MD5Hash.md5Hash( androidId ) );
            }

            try {
                
                // Any result other than PERMISSION_DENIED counts as granted; an exception from
                // getDeviceId is caught below and only drops the imei entry.
                if ( pm.checkPermission( "android.permission.READ_PHONE_STATE", context.getPackageName()) != PackageManager.PERMISSION_DENIED ) {
                    final String imei = tm.getDeviceId();
                    if ( imei != null ) {
                        uuids.put( "imei", MD5Hash.md5Hash( imei ) );
                    }
                }
                
            } catch ( Exception e ) {
                IRLogger.logErrorMessage( TAG, e + " while retrieving device id: " + e.getMessage() );
            }
            
            try {
                if ( pm.checkPermission( "android.permission.ACCESS_WIFI_STATE", context.getPackageName()) != PackageManager.PERMISSION_DENIED ) {
                    final WifiManager wifiManager = (WifiManager) context.getSystemService( Context.WIFI_SERVICE );
                    final WifiInfo  wifiInfo = wifiManager.getConnectionInfo();
                    final String macAddress = wifiInfo.getMacAddress();
                    // md5Hash would turn null into an empty string, so this check keeps an empty
                    // wifiMac entry out of the map.
                    if ( macAddress != null ) {
                        uuids.put( "wifiMac", MD5Hash.md5Hash( macAddress ) );
                    }
                }                  
            } catch ( Exception e ) {
                IRLogger.logErrorMessage( TAG, e + " while retrieving wlan mac: " + e.getMessage() );
            }
        }
        // Wrapping the local map keeps callers from adding or removing ids after construction.
        clientUUIDs = Collections.unmodifiableMap( uuids );
    }

}
