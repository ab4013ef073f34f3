/*
 * Tests items against one stored value with Objects.equals, so two nulls match; create stores a
 * non-hierarchical AccessibilityNodeInfo.CollectionInfo built from the given row count, column
 * count and selection mode.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Objects;

public final class EqualityPredicate implements io.reactivex.rxjava3.functions.Predicate {
    public final Object value;

    public EqualityPredicate(Object value) {
        this.value = value;
    }

    public static EqualityPredicate create(int rowCount, int columnCount, int selectionMode) {
        return new EqualityPredicate(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }

    @Override
    public boolean test(Object item) {
        return Objects.equals(item, this.value);
    }
}
