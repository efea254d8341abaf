package ui.home.search

/**
 * Entry point of MainActivity on the activity component: Hilt_MainActivity casts the component to
 * it before filling the activity's fields.
 */
interface MainActivityComponent
