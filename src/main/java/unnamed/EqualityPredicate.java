package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Objects;

public final class EqualityPredicate implements io.reactivex.rxjava3.functions.Predicate {
    public final Object valueOf;

    public EqualityPredicate(Object obj) {
        this.valueOf = obj;
    }

    /**
     * Wraps a non-hierarchical CollectionInfo built from a row count, a column count and a
     * selection mode.
     */
    public static EqualityPredicate create(int i, int i2, int i3) {
        return new EqualityPredicate(AccessibilityNodeInfo.CollectionInfo.obtain(i, i2, false, i3));
    }

    @Override
    public boolean test(Object obj) {
        // Uses Objects.equals, so a null value matches only null.
        return Objects.equals(obj, this.valueOf);
    }
}
