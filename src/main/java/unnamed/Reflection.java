package unnamed;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches members of library classes that are private or package-private, by their real names,
 * for the library code copied into this package. A static member takes a null target. An
 * exception thrown by the member reaches the caller unchanged.
 */
public final class Reflection {
    private Reflection() {
    }

    /** The class of that name, for library classes that are not public. */
    public static Class<?> type(String name) {
        try {
            // The checked exception is wrapped, so callers need no throws clause.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object get(Object target, Class<?> owner, String field) {
        try {
            return field(owner, field).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Object target, Class<?> owner, String field, Object value) {
        try {
            field(owner, field).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the method of that name whose parameters take args. */
    public static Object call(Object target, Class<?> owner, String method, Object... args) {
        // Only methods declared on owner itself are searched, not inherited ones. The first match
        // wins. getDeclaredMethods has no fixed order, so overloads that both fit args are
        // ambiguous.
        for (Method m : owner.getDeclaredMethods()) {
            if (m.getName().equals(method) && fits(m.getParameterTypes(), args)) {
                m.setAccessible(true);
                try {
                    // The args array is spread as the argument list.
                    return m.invoke(target, args);
                } catch (InvocationTargetException e) {
                    // The member's own exception, checked or not, leaves unwrapped. rethrow never
                    // returns; the throw is only there for the compiler.
                    throw Reflection.<RuntimeException>rethrow(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Also thrown when the name exists but no overload fits args.
        throw new IllegalStateException("no method " + owner.getName() + "." + method);
    }

    /** Builds a new owner with the constructor whose parameters take args. */
    public static Object make(Class<?> owner, Object... args) {
        // Same matching as call, over constructors declared on owner.
        for (Constructor<?> c : owner.getDeclaredConstructors()) {
            if (fits(c.getParameterTypes(), args)) {
                c.setAccessible(true);
                try {
                    return c.newInstance(args);
                } catch (InvocationTargetException e) {
                    throw Reflection.<RuntimeException>rethrow(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no constructor for " + owner.getName());
    }

    /**
     * getDeclaredField does not search superclasses.
     */
    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static boolean fits(Class<?>[] params, Object[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            // Arguments arrive boxed, so a primitive parameter is checked against its wrapper. An
            // int parameter takes an Integer but not a Long, because there is no widening.
            Class<?> p = params[i].isPrimitive() ? MethodType.methodType(params[i]).wrap().returnType() : params[i];
            // A null argument fits any reference parameter but no primitive one.
            if (args[i] == null ? params[i].isPrimitive() : !p.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
