package app.modules.core.listing.suggestions

import java.util.UUID

/** A new temporary id for each view event of the title screen. */
class TempIdGenerator {
    fun nextId(): String = UUID.randomUUID().toString()
}
