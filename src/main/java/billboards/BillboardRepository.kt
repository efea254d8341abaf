package billboards

import com.peldarex.android.core.common.entity.ExtendedNotificationBillboard
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The billboards waiting to be shown, by their internal id: the IAP overlay puts one in before it
 * starts ShpBillboardActivity with that id as billboard_id, and the billboard screen reads it
 * back. Shared by the process, so both screens must be given the same instance.
 */
@Singleton
class BillboardRepository @Inject constructor() {
    val billboards: MutableMap<String, ExtendedNotificationBillboard> = ConcurrentHashMap()
}
