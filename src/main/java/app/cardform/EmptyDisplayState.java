/*
 * Stateless CardDisplayState subtype, reached through one shared INSTANCE built at class load.
 */
package app.cardform;

public final class EmptyDisplayState extends CardDisplayState {

    public static final EmptyDisplayState INSTANCE = new EmptyDisplayState();
}
