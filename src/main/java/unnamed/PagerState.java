/*
 * Immutable snapshot of a page list with a scroll fraction, a current index and a target index.
 * The getters look up pages by position in a read-only view of the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PagerState
{
    public final float fraction;
    public final int index;
    public final List items;
    public final int targetIndex;

    public PagerState(float fraction, ArrayList list, int index, int targetIndex)
    {
        this.fraction = fraction;
        // The view wraps the caller's list without copying it, so later changes to that ArrayList
        // still show here. An empty list makes each getter throw.
        this.items = Collections.unmodifiableList(list);
        this.index = index;
        this.targetIndex = targetIndex;
    }

    public final PageItem getCurrent()
    {
        return (PageItem)items.get(index);
    }

    public final PageItem getFirst()
    {
        return (PageItem)items.get(0);
    }

    public final PageItem getTarget()
    {
        return (PageItem)items.get(targetIndex);
    }

    public final PageItem getLast()
    {
        List list = items;
        return (PageItem)list.get(list.size() - 1);
    }
}
