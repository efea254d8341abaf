/*
 * Empty interface that only marks a type and adds no methods.
 */
package app.iap;

public interface IAPEventMarker {
}
