/*
 * Holds numeric view ids for the issuer recycler and spinner views.
 */
package app.issuers;

public abstract class IssuerIds {
    public static int recycler_issuers = 2131363789;
    public static int spinner_issuers = 2131364136;
}
