package converter

import androidx.room.TypeConverter
import com.peldarex.android.core.common.entity.NotificationsLevel

/**
 * Stores the notification level by its constant's name.
 */
class NotificationsLevelConverter {

    @TypeConverter
    fun toNotificationsLevel(value: String): NotificationsLevel = NotificationsLevel.valueOf(value)

    @TypeConverter
    fun fromNotificationsLevel(level: NotificationsLevel): String = level.name
}
