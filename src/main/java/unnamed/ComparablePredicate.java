package unnamed;

import java.util.function.Predicate;

import org.apache.commons.lang3.compare.ComparableUtils;

public final class ComparablePredicate implements Predicate {
	public final int op;
	public final Comparable bound;
	
	public ComparablePredicate(final Comparable bound, final int op) {
		this.op = op;
		this.bound = bound;
	}
	
	@Override
	public final boolean test(final Object o) {
		// op 0, 1 and 2 test o >= bound, o > bound, o <= bound, else o < bound. The bound is always the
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
