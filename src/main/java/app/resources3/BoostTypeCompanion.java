/*
 * Empty type exposed as BoostType.Companion; it declares no members.
 */
package app.resources3;

public final class BoostTypeCompanion {
}
