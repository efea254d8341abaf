/*
 * Declares no methods or constants; implementing it adds only the type.
 */
package report.form;

public interface Marker2 {
}
