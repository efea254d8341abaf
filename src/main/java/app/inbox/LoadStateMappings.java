/*
 * Final class with no members; it holds no state or behavior.
 */
package app.inbox;

public final class LoadStateMappings {
}
