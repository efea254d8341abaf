package logging

/**
 * The logger that error handlers without a logger of their own write to.
 */
object ErrorLog {
    @JvmField
    val logger = TaggedLogger("shp_ErrorLog")
}
