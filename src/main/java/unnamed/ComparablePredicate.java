package unnamed;

import java.util.function.Predicate;

import org.apache.commons.lang3.compare.ComparableUtils;

public final class ComparablePredicate implements Predicate {
	public final int op;
	public final Comparable bound;
	
	public ComparablePredicate(final Comparable comparable, final int n) {
		this.op = n;
		this.bound = comparable;
	}
	
	@Override
	public final boolean test(final Object o) {
		// op 0, 1 and 2 select a, d and e, and any other value uses f. The bound is always the
		// first argument, and the tested object must be Comparable.
		switch (this.op) {
			case 0:
				return ComparableUtils.is((Comparable) o).greaterThanOrEqualTo(this.bound);
			case 1:
				return ComparableUtils.is((Comparable) o).greaterThan(this.bound);
			case 2:
				return ComparableUtils.is((Comparable) o).lessThanOrEqualTo(this.bound);
			default:
				return ComparableUtils.is((Comparable) o).lessThan(this.bound);
		}
	}
}
