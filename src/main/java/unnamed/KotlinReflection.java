package unnamed;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.ReflectionFactory;

public abstract class KotlinReflection {
    public static final ReflectionFactory factory;

    static {
        ReflectionFactory impl;
        try {
            // Uses the full Kotlin reflection implementation when it is on the classpath.
            // Otherwise the basic ReflectionFactory is used.
            impl = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
            impl = null;
        }
        factory = impl != null ? impl : new ReflectionFactory();
    }

    public static ClassReference kotlinClass(Class cls) {
        return new ClassReference(cls);
    }
}
