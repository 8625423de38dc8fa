// Stand-in for the platform's dispatch service: calls a method of a service that an app's ServiceFactory gives.
package kd.bos.service;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kd.bos.exception.KDException;

public class DispatchService {

    public Object invoke(String factory, String serviceName, String methodName, Object... args) {
        try {
            Object service = Class.forName(factory).getMethod("getService", String.class).invoke(null, serviceName);
            return findMethod(service, methodName, args).invoke(service, args);
        } catch (InvocationTargetException e) {
            throw new KDException(e.getCause().getMessage(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new KDException(e.toString(), e);
        }
    }

    private static Method findMethod(Object service, String methodName, Object[] args) throws NoSuchMethodException {
        for (Method method : service.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            boolean fits = method.getName().equals(methodName) && types.length == args.length;
            for (int i = 0; fits && i < args.length; i++) {
                fits = args[i] == null || types[i].isInstance(args[i]);
            }
            if (fits) {
                return method;
            }
        }
        throw new NoSuchMethodException(service.getClass().getSimpleName() + "." + methodName);
    }
}
