/*
 * Not a stand-in: a bridge into Glide 4.16.0 (served, on the class path). app.connectivity.ConnectivityMonitor (kind 0)
 * holds a copy of Glide's SingletonConnectivityReceiver that the shrinker merged into the app: it builds the post-API-24
 * framework connectivity monitor and registers that monitor's network callback itself. The monitor is a private class
 * of Glide's; this class sits in Glide's package and hands its constructor and fields on by reflection.
 */
package com.bumptech.glide.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import com.bumptech.glide.util.GlideSuppliers.GlideSupplier;

public final class FrameworkConnectivityMonitorAccess {
    private static final String MONITOR =
            "com.bumptech.glide.manager.SingletonConnectivityReceiver$FrameworkConnectivityMonitorPostApi24";

    private FrameworkConnectivityMonitorAccess() {
    }

    /** The receiver's supplier of the system ConnectivityManager. */
    public static GlideSupplier<ConnectivityManager> connectivityManagerSupplier(final Context context) {
        return () -> (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** A monitor that reports to the listener; it makes its own default-network callback. */
    public static Object newMonitor(GlideSupplier<ConnectivityManager> connectivityManager,
            ConnectivityMonitor.ConnectivityListener listener) {
        try {
            Constructor<?> constructor = Class.forName(MONITOR)
                    .getDeclaredConstructor(GlideSupplier.class, ConnectivityMonitor.ConnectivityListener.class);
            constructor.setAccessible(true);
            return constructor.newInstance(connectivityManager, listener);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static GlideSupplier<ConnectivityManager> connectivityManager(Object monitor) {
        return (GlideSupplier<ConnectivityManager>) read(monitor, "connectivityManager");
    }

    public static void setConnected(Object monitor, boolean connected) {
        try {
            field("isConnected").setBoolean(monitor, connected);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ConnectivityManager.NetworkCallback networkCallback(Object monitor) {
        return (ConnectivityManager.NetworkCallback) read(monitor, "networkCallback");
    }

    private static Object read(Object monitor, String name) {
        try {
            return field(name).get(monitor);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String name) throws ReflectiveOperationException {
        Field field = Class.forName(MONITOR).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
