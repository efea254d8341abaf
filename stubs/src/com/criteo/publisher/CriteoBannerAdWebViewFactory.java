// Stand-in for the Criteo publisher SDK (com.criteo.publisher:criteo-publisher-sdk), which no registry serves here:
// the maker of banner web views; the stand-in never shows a banner, so it makes none.
package com.criteo.publisher;

public class CriteoBannerAdWebViewFactory {
}
