/*
 * Mutable holder for one String, which is null until something assigns it.
 */
package session;

public final class SearchTextHolder {

    public String text;
}
