package app.policy

/**
 * State of the selling options of a listing: no option chosen yet, options chosen, or one of the
 * fixed policies that a category gives (DefaultPolicy, StrictPolicy, LenientPolicy).
 */
abstract class Policy
