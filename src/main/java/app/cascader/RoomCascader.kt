/*
 * Room row that holds a cascader as JSON with its cache key.
 */
package app.cascader

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class RoomCascader(
    @PrimaryKey
    val id: String,
    var cacheKey: String,
    var cascaderJson: String,
)
