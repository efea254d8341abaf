/*
 * Empty interface in the zalretra package; it declares no members.
 */
package app.zalretra;

public interface ZalreTraMarker {
}
