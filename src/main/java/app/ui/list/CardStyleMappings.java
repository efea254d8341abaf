/*
 * Final class with no members; it holds no state or behavior.
 */
package app.ui.list;

public final class CardStyleMappings {
}
