/*
 * A DelegateOwner subtype that adds no members of its own.
 */
package checkout.state;

public interface DelegateProvider extends DelegateOwner
{
}
