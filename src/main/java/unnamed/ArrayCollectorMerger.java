/*
 * Merges two partial List results of a stream collector. apply casts both arguments to List, so
 * any other type throws ClassCastException, and hands them to the combiner of a commons-lang3
 * ArrayCollector over Object.
 */
package unnamed;

import java.util.List;
import java.util.function.BinaryOperator;

import org.apache.commons.lang3.stream.Streams;

public final class ArrayCollectorMerger implements BinaryOperator {
    public final int type;

    public ArrayCollectorMerger(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object left, Object right) {
        List leftList = (List) left;
        List rightList = (List) right;
        // Type 0 picks the ArrayCollector of the stream package; every other value picks the one
        // in the older top-level Streams class.
        switch (this.type) {
            case 0:
                return new Streams.ArrayCollector<>(Object.class).combiner().apply(leftList, rightList);
            default:
                return new org.apache.commons.lang3.Streams.ArrayCollector<>(Object.class).combiner().apply(leftList, rightList);
        }
    }
}
