package text

/** The event source that RestrictionHandler kind 15 builds for itself and keeps. */
class ActionEventSource
