package unnamed;

import android.app.Activity;
import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The ActivityThread members that androidx.core's ActivityRecreator (package-private there) looks
 * up by reflection once, read from that class; null where it found none.
 */
public final class ActivityRecreator {
    private static final Class<?> REAL = Reflection.type("androidx.core.app.ActivityRecreator");
    public static final Field mainThreadField = (Field) Reflection.get(null, REAL, "mainThreadField");
    public static final Field tokenField = (Field) Reflection.get(null, REAL, "tokenField");
    public static final Method performStopActivity3ParamsMethod = (Method) Reflection.get(null, REAL, "performStopActivity3ParamsMethod");
    public static final Method performStopActivity2ParamsMethod = (Method) Reflection.get(null, REAL, "performStopActivity2ParamsMethod");
    public static final Method requestRelaunchActivityMethod = (Method) Reflection.get(null, REAL, "requestRelaunchActivityMethod");
    public static final Handler mainHandler = (Handler) Reflection.get(null, REAL, "mainHandler");

    private ActivityRecreator() {
    }

    /** Stops the old instance of a recreated activity if the relaunch left it paused. */
    public static boolean queueOnStopIfNecessary(Object token, int recreatingHashCode, Activity activity) {
        return (Boolean) Reflection.call(null, REAL, "queueOnStopIfNecessary", token, recreatingHashCode, activity);
    }
}
