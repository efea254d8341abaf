/*
 * Holds a terms URL; its getter turns null into an empty string.
 */
package com.peldarex.elisa.network.entity;

public class RemoteUserInfo {

  public String termsUrl;

  public String getTermsUrl() {
    return termsUrl != null ? termsUrl : "";
  }
}
