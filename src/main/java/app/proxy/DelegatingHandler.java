/*
 * Forwards each proxy call to a target object by reflection, looking the called method up again
 * through the target's own class loader.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DelegatingHandler implements InvocationHandler {
    public final Object target;

    public DelegatingHandler(Object target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object delegate = this.target;
        ClassLoader classLoader = delegate.getClass().getClassLoader();
        try {
            // Reloads the method's declaring type by name from the target's loader. It then finds
            // the method with the same name and parameter types declared directly on that type.
            Class<?> clazz = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            String methodName = method.getName();
            Class<?>[] params = method.getParameterTypes();
            return clazz.getDeclaredMethod(methodName, params).invoke(delegate, args);
        } catch (InvocationTargetException e) {
            // Rethrows the target's own exception unchanged. Other reflection failures are wrapped
            // in a RuntimeException.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
