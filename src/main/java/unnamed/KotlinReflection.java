package unnamed;

public abstract class KotlinReflection {
    public static final ReflectFactory factory;

    static {
        ReflectFactory impl;
        try {
            // Uses the full Kotlin reflection implementation when it is on the classpath.
            // Otherwise the basic ReflectFactory is used.
            impl = (ReflectFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
            impl = null;
        }
        factory = impl != null ? impl : new ReflectFactory();
    }

    public static ClassRef kotlinClass(Class cls) {
        return new ClassRef(cls);
    }
}
