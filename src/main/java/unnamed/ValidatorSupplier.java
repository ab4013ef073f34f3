/*
 * Supplier that formats a message on each get. It passes Validate.class, the name getMessage, the
 * message and the values to Reflection.call with a null first argument. Nothing is cached between
 * calls.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.lang3.Validate;

public final class ValidatorSupplier implements Supplier {
    public final int mode;
    public final String message;
    public final Object[] values;

    public ValidatorSupplier(String message, Object[] values, int mode) {
        this.mode = mode;
        this.message = message;
        // The array is stored by reference, so later changes to it by the caller show up in later
        // get results.
        this.values = values;
    }

    @Override
    public final Object get() {
        int mode = this.mode;
        String message = this.message;
        Object[] values = this.values;
        // Every mode, 0 to 4 or any other value, formats the message with Validate.getMessage.
        switch (mode) {
            case 0:
                return Reflection.call(null, Validate.class, "getMessage", message, values);
            case 1:
                return Reflection.call(null, Validate.class, "getMessage", message, values);
            case 2:
                return Reflection.call(null, Validate.class, "getMessage", message, values);
            case 3:
                return Reflection.call(null, Validate.class, "getMessage", message, values);
            case 4:
                return Reflection.call(null, Validate.class, "getMessage", message, values);
            default:
                return Reflection.call(null, Validate.class, "getMessage", message, values);
        }
    }
}
