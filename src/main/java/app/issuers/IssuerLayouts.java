/*
 * Holds numeric layout ids for the issuer recycler and spinner layouts.
 */
package app.issuers;

public abstract class IssuerLayouts {
    public static int issuer_list_recycler_view = 2131558771;
    public static int issuer_list_spinner_view = 2131558772;
}
