/*
 * Stateless CardDisplayState subtype, reached through one shared INSTANCE built at class load.
 */
package app.cardform;

public final class DefaultDisplayState extends CardDisplayState {

    public static final DefaultDisplayState INSTANCE = new DefaultDisplayState();
}
