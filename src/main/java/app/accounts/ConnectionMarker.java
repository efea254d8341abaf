/*
 * Empty marker interface with no members; implementers gain no methods.
 */
package app.accounts;

public interface ConnectionMarker {
}
