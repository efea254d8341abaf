/*
 * Contract for any type that can return its ComponentDelegate.
 */
package checkout.state;

import components.ComponentDelegate;

public interface DelegateOwner
{
    ComponentDelegate getDelegate();
}
