package app.obritor

/**
 * What the grouped input sheet shows for one listing property: its title, the label of its input
 * and the groups of options, one tab each.
 */
class ObriTorContent {
    var label: String? = null

    var inputLabel: String? = null

    var groups: List<GroupContent> = emptyList()

    /** The property's name, which a picked item is stored under. */
    val key: String
        get() = label.orEmpty()
}
