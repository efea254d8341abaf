/*
 * Handles calls on a dynamic proxy by forwarding each one to the wrapped target through
 * reflection. It looks up the called method's declaring class by name through the target's class
 * loader. It then invokes the method with the same name and parameter types on the target.
 */
package reflect.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvocationHandler
        implements InvocationHandler
{
	
	public final Object target;

	public
	ReflectiveInvocationHandler(Object target) {
		this.target = target;
	}

	@Override
	public final Object invoke(Object proxy, Method method, Object[] args)
		throws Throwable
	{

		Object obj_target = target;
		String s_resolveName = method.getDeclaringClass(   ).getName(   );
		// Resolving through the target's loader lets the interface class differ from the one the
		// proxy was built against, as long as the names match.
		ClassLoader loader = obj_target.getClass(   ).getClassLoader(   );
		try {
			Class<?> resolveClass = Class.forName(
					s_resolveName,
					true,
					loader
			);
			return resolveClass.getDeclaredMethod(
					method.getName(),
					method.getParameterTypes(   )
			)
			.invoke(obj_target, args);
		} catch (InvocationTargetException e) {
			// Unwraps the target's own exception so that proxy callers see it directly.
			throw e.getTargetException(   );
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(
					"Reflection failed for method " + method,
					e
			);
		}

	}
}
