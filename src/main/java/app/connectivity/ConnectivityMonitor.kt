/*
 * One class that plays several unrelated roles, chosen by the constructor and recorded in kind,
 * with first, second and flag meaning something different for each. Kind 1 compares type
 * constructors and uses two callables and flag. Kind 3 tracks requests in a weakly held set and a
 * strong set. Kind 4 holds the following screen and its auto-follow switch. Kind 0 wraps Glide's
 * framework connectivity monitor and is shared process-wide through get(context). Each method
 * casts first and second to the types of one kind, so calling it on another kind throws
 * ClassCastException.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import android.view.View
import androidx.collection.ArraySet
import app.ui.listeners2.ViewCheckedListener as SwitchCheckedListener
import app.settings.R
import com.bumptech.glide.manager.FrameworkConnectivityMonitorAccess
import com.bumptech.glide.request.Request
import com.bumptech.glide.util.GlideSuppliers
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor as CallableMember
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as TypeParameter
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorEquivalenceForOverrides as DescriptorEquivalence
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorEquivalenceForOverridesAccess
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker.TypeConstructorEquality
import com.google.android.material.switchmaterial.SwitchMaterial
import com.peldarex.android.settings.follow.FacebookFollowingActivity
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.WeakHashMap

class ConnectivityMonitor : TypeConstructorEquality {

    // Selects which of the constructors' roles this instance plays.
    val kind: Int

    /**
     * Kind 1 passes it to the type-parameter check. Kind 0 sets it true once the network callback
     * is registered. Kind 3 prints it as isPaused. Kind 4 sets it true at construction. The kind 0
     * constructor never assigns it, so it starts false.
     */
    var flag: Boolean = false

    /**
     * Kind 0 holds the Glide monitor, kind 1 the first callable, kind 3 the weakly held requests,
     * kind 4 the activity, and other kinds an ArraySet.
     */
    val first: Any

    /**
     * Kind 0 holds a HashSet, kind 1 the second callable, kind 3 the strongly held requests, kind
     * 4 the switch, and other kinds a HashMap.
     */
    val second: Any

    /** Kind 4: the Facebook following screen that the auto-follow switch belongs to. */
    val activity: Any
        get() = first

    /** Kind 4: whether switch toggles are acted on. */
    val isReady: Boolean
        get() = flag

    constructor(first: CallableMember, second: CallableMember, flag: Boolean) {
        kind = 1
        this.flag = flag
        this.first = first
        this.second = second
    }

    constructor(view: View, activity: FacebookFollowingActivity) {
        kind = 4
        first = activity
        val material = view.findViewById<SwitchMaterial>(R.id.auto_follow_friends_switch)
        second = material
        flag = true
        // The switch is unchecked before the listener is attached, so this initial reset does not
        // reach the listener.
        material.isChecked = false
        material.setOnCheckedChangeListener(SwitchCheckedListener(this, 9))
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                first = Collections.newSetFromMap(WeakHashMap<Request, Boolean>())
                second = HashSet<Request>()
            }
            else -> {
                flag = false
                first = ArraySet<Any>()
                second = HashMap<Any, Any>()
            }
        }
    }

    constructor(context: Context) {
        kind = 0
        second = HashSet<Any>()
        val managerSupplier = FrameworkConnectivityMonitorAccess.connectivityManagerSupplier(context)
        // The supplier is memoized, so later get() calls reuse the first ConnectivityManager
        // rather than looking it up again.
        val supplier = GlideSuppliers.memorize(managerSupplier)
        val listener = ConnectivityListener(this)
        // Glide's post-API-24 monitor, which makes its own default-network callback.
        val monitor = FrameworkConnectivityMonitorAccess.newMonitor(supplier, listener)
        first = monitor
    }

    /**
     * Returns true for equal constructors. Otherwise it returns true only when both declare type
     * parameters that areTypeParametersEquivalent accepts, given flag and a predicate built from
     * the two stored callables.
     */
    override fun equals(c1: TypeConstructor, c2: TypeConstructor): Boolean {
        val equal: Boolean
        if (c1 == c2) {
            equal = true
        } else {
            val descriptor1 = c1.declarationDescriptor
            val descriptor2 = c2.declarationDescriptor
            if (descriptor1 is TypeParameter && descriptor2 is TypeParameter) {
                val predicate = DescriptorEquivalenceForOverridesAccess.sameCallables(first as CallableMember, second as CallableMember)
                equal = DescriptorEquivalence.INSTANCE.areTypeParametersEquivalent(descriptor1, descriptor2, flag, predicate)
            } else {
                equal = false
            }
        }
        return equal
    }

    @Suppress("UNCHECKED_CAST")
    fun removeRequest(request: Request?): Boolean {
        if (request == null) {
            return true
        } else {
            val connectivityManager: Boolean
            // This removal is done first so that both sets are always updated. Inside the
            // condition below, the && would skip it whenever the strong set held the request.
            val firstListener = (first as MutableSet<Request>).remove(request)
            if (!(second as HashSet<Request>).remove(request) && !firstListener) {
                connectivityManager = false
            } else {
                connectivityManager = true
            }

            // The request is cleared only if either set held it. A request that was never tracked
            // returns false and is not touched.
            if (connectivityManager) {
                request.clear()
            }

            return connectivityManager
        }
    }

    fun registerNetworkCallback() {
        // Registration happens only while flag is false and second is non-empty, so repeated calls
        // register at most once per success.
        if (!flag && !(second as HashSet<*>).isEmpty()) {
            val monitor = first
            val supplier = FrameworkConnectivityMonitorAccess.connectivityManager(monitor)
            val activeNetwork: Network? = (supplier.get() as ConnectivityManager).activeNetwork
            var connected = false
            // The connected state is seeded from the current active network before registering, so
            // it is correct even if registration fails or no callback arrives.
            FrameworkConnectivityMonitorAccess.setConnected(monitor, activeNetwork != null)

            try {
                (supplier.get() as ConnectivityManager).registerDefaultNetworkCallback(FrameworkConnectivityMonitorAccess.networkCallback(monitor))
                connected = true
            } catch (e: RuntimeException) {
                // Level 5 is Log.WARN. After a failure flag stays false, so a later call will try
                // again.
                if (Log.isLoggable("ConnectivityMonitor", 5)) {
                    Log.w("ConnectivityMonitor", "Failed to register callback", e)
                }

                connected = false
            }

            this.flag = connected
        }
    }

    override fun toString(): String {
        return when (kind) {
            // numRequests counts only the weakly held set, not the strong one.
            3 -> super.toString() + "{numRequests=" + (first as Set<*>).size + ", isPaused=" + flag + "}"
            else -> super.toString()
        }
    }

    companion object {
        @Volatile
        var instance: ConnectivityMonitor? = null

        @JvmStatic
        fun get(context: Context): ConnectivityMonitor {
            // Double-checked locking on the @Volatile field creates at most one instance. The
            // instance keeps the application context, not the caller's.
            if (instance == null) {
                synchronized(ConnectivityMonitor::class.java) {
                    if (instance == null) {
                        instance = ConnectivityMonitor(context.applicationContext)
                    }
                }
            }

            return instance!!
        }
    }
}
