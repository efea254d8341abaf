package app.scope

/** The scope lookup that RestrictionHandler kind 15 keeps; nothing in this version builds that kind. */
interface ScopeFinder
