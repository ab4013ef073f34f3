package unnamed;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

/**
 * Static helpers for composing and applying int operators that may throw.
 */
public abstract class FailableIntUnaryOperators {
    /**
     * Returns a {@link FailableIntUnaryOperator} composed of {@code operator} and {@code before}.
     *
     * @param before the operator to combine with {@code operator}
     * @throws NullPointerException if before is null
     * @see #compose(org.apache.commons.lang3.function.FailableIntUnaryOperator, org.apache.commons.lang3.function.FailableIntUnaryOperator)
     */
    public static FailableIntUnaryOperator andThen(FailableIntUnaryOperator operator, final FailableIntUnaryOperator before) {
        Objects.requireNonNull(before);
        return operator.andThen(before);
    }

    /**
     * Returns a {@link FailableIntUnaryOperator} composed of {@code operator} and {@code before}.
     *
     * @param before the operator to combine with {@code operator}
     * @throws NullPointerException if before is null
     * @see #andThen(org.apache.commons.lang3.function.FailableIntUnaryOperator, org.apache.commons.lang3.function.FailableIntUnaryOperator)
     */
    public static FailableIntUnaryOperator compose(final FailableIntUnaryOperator operator, final FailableIntUnaryOperator before) {
        Objects.requireNonNull(before);
        return operator.compose(before);
    }

    /**
     * Applies {@code operator1} to the value and then {@code operator2} to the result.
     *
     * @param operator1 Called first.
     * @param operator2 Called second.
     * @param value The input value for {@code operator1}.
     * @return The return value of the second call.
     * @throws Throwable if {@code operator1} or {@code operator2} throws one.
     */
    public static int applyAndThen(final FailableIntUnaryOperator operator1, final FailableIntUnaryOperator operator2, final int value) throws Throwable {
        // If operator1 throws, operator2 is never called.
        return operator2.applyAsInt(operator1.applyAsInt(value));
    }

    /**
     * Applies {@code operator2} to the value and then {@code operator1} to the result.
     *
     * @param operator1 Receives the return value of {@code operator2} as a parameter.
     * @param operator2 Called first.
     * @param value The input value for {@code operator2}.
     * @return The return value of the second call.
     * @throws Throwable if {@code operator1} or {@code operator2} throws one.
     */
    public static int applyCompose(final FailableIntUnaryOperator operator1, final FailableIntUnaryOperator operator2, final int value) throws Throwable {
        // If operator2 throws, operator1 is never called.
        return operator1.applyAsInt(operator2.applyAsInt(value));
    }

    public static FailableIntUnaryOperator identityOperator() {
        return FailableIntUnaryOperator.identity();
    }

    public static int identity(final int argument) {
        return argument;
    }

    /**
     * Ignores its argument; for example, zero(42) is 0.
     */
    public static int zero(final int argument) {
        return 0;
    }

    /**
     * Gets the shared NOP instance.
     *
     * @return {@link FailableIntUnaryOperator#NOP}
     */
    public static FailableIntUnaryOperator noOp() {
        return FailableIntUnaryOperator.NOP;
    }
}
