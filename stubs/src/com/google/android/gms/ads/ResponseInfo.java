// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry serves here:
// what served an ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String mediationAdapterClassName;

    public ResponseInfo(String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
