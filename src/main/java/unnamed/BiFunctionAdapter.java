/*
 * Adapts a failable two-argument function from Commons Lang to java.util.function.BiFunction. The
 * mode given at construction decides which Commons Lang helper calls the held function.
 */
package unnamed;

import java.util.function.BiFunction;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiFunction;

public final class BiFunctionAdapter implements BiFunction {
    public BiFunctionAdapter(Object function,int mode) {
        this.mode = mode;
        this.function = function;
    }
    public final Object function;
    public final int mode;

    @Override
    public final Object apply(Object arg1, Object arg2) {
        Object result;
        // Mode 0 casts the function to the function-package FailableBiFunction. Every other mode
        // casts it to Functions.FailableBiFunction, so a function of the other type throws
        // ClassCastException here.
        switch (mode) {
            case 0:
                result = Failable.apply((FailableBiFunction) this.function, arg1, arg2);
                break;
            default:
                result = Functions.apply((Functions.FailableBiFunction) this.function,arg1,arg2);
        }
        return result;
    }

}
