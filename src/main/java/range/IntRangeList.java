/*
 * Presents the inclusive range start..end as items. For example, 3..5 has size 3 with items 3, 4
 * and 5.
 */
package range;

import adapter.ItemAdapter;

public class IntRangeList implements ItemAdapter {
    public int start;
    public int end;

    public IntRangeList(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int size() {
        return end - start + 1;
    }

    @Override
    public Object getItem(int i) {
        if (i >= 0 && i < size()) {
            return (start + i);
        }
        // An index outside the range returns 0 instead of throwing.
        return 0;
    }
}
