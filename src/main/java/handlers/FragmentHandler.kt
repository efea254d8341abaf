package handlers

/**
 * Handler held by a fragment; [kind] picks what it does for [fragment]. ItemDescriptionFragment
 * keeps one of kind 1 and calls no member of it yet.
 */
class FragmentHandler(val fragment: Any, val kind: Int)
