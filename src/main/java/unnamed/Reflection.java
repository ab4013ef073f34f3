package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches a private or package-private member of a real library class by its real name, the way
 * SearchFragment reaches TextView.mCursorDrawableRes. target is null for a static member; owner is
 * the class that declares the member.
 */
public final class Reflection {
    private Reflection() {
    }

    public static Object get(Object target, Class<?> owner, String field) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(target);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException(owner.getName() + "." + field, e);
        }
    }

    public static Object call(Object target, Class<?> owner, String method, Class<?>[] types, Object... args) {
        try {
            Method m = owner.getDeclaredMethod(method, types);
            m.setAccessible(true);
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            // The called member's own exception is passed on unchanged.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(owner.getName() + "." + method, cause);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(owner.getName() + "." + method, e);
        }
    }
}
