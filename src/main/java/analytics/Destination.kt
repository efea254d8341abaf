package analytics

/**
 * The analytics service that a tracked value is sent to.
 */
enum class Destination {
    FIREBASE
}
