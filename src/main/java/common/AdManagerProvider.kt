// The ad-server manager's developer settings (see dfp.DfpAdLoader): no ad server can
// be had here, so there are no settings to read.
package common

class AdManagerProvider {
    fun getDevSettings(): Map<String, String> = emptyMap()
}
