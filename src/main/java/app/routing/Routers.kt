package app.routing

/** The routers that RestrictionHandler kind 15 keeps; nothing in this version builds that kind. */
interface Routers
