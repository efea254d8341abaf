package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The UI information of a [SavedSearch]
 *
 * @property actions actions that can be performed on a saved search
 * @property dict the ui translations
 */
@Parcelize
class SavedSearchUi(
    val actions: List<PeldarexAction>,
    val dict: SavedSearchDict
) : Parcelable {
    /**
     * No actions and an empty dictionary. This plain class compares by identity.
     */
    constructor() : this(emptyList(), SavedSearchDict())
}
