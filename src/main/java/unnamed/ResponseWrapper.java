package unnamed;

import androidx.core.util.Pair;

/**
 * A pair of values (androidx Pair) under the name its users know.
 */
public class ResponseWrapper extends Pair<Object, Object> {

    public ResponseWrapper(Object first, Object second) {
        super(first, second);
    }
}
