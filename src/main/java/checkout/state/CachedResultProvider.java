/*
 * Contract exposing a cached Boolean result, which may be null.
 */
package checkout.state;

public interface CachedResultProvider
{
    Boolean getCachedResult();
}
