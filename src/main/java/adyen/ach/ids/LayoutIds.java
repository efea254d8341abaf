/*
 * Holds the integer layout resource id of the ACH direct debit view.
 */
package adyen.ach.ids;

public abstract class LayoutIds {
    public static int ach_direct_debit_view = 2131558441;
}
