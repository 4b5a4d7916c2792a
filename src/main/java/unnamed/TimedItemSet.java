/*
 * Defines an ordered set of BaseSlider items with range views, first and last access, and listener
 * registration, along with comparators that can order such items. TimedItemComparator runs an
 * optional duplicate check before delegating to BaseSliderUtils.compare. Its ascending and
 * descending subclasses instead order by position. AsyncTaskBase listeners map a value to one of
 * four status codes.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;

public interface TimedItemSet {
    Collection<BaseSlider> getItems();
    boolean remove(BaseSlider item);
    void clear();
    void setDescending(boolean descending);
    Object copy();
    TimedItemSet subSet(long start, long end);
    BaseSlider first();
    boolean add(BaseSlider item);
    void addListener(AsyncTaskBase<? super BaseSlider, ?> listener);
    void removeListener(AsyncTaskBase<? super BaseSlider, ?> listener);
    boolean isEmpty();
    TimedItemSet tailSet(long start, long toInclusive);
    boolean contains(BaseSlider item);
    BaseSlider last();
    int size();

    static abstract class AsyncTaskBase<Progress, Result> {
        public static final int STATUS_CONTINUE = 0;
        public static final int STATUS_BREAK = 1;
        public static final int STATUS_REMOVE = 2;
        /**
         * 3 equals STATUS_BREAK | STATUS_REMOVE, the two single bits combined.
         */
        public static final int STATUS_REMOVE_AND_BREAK = 3;

        public void onPostExecute() {
        }

        public abstract int mapToStatus(Progress progress);

        public Result doInBackground() {
            return null;
        }

        public void onPreExecute() {
        }
    }

    static abstract class VoidAsyncTask<Progress> extends AsyncTaskBase<Progress, Void> {
    }

    static class PlainTimedItemComparator extends TimedItemComparator {
        public PlainTimedItemComparator(boolean considerEqual) {
            super(considerEqual);
        }

        @Override
        public int compare(BaseSlider first, BaseSlider second) {
            return super.compare(first, second);
        }
    }

    static class DescendingTimedItemComparator extends TimedItemComparator {
        public DescendingTimedItemComparator(boolean considerEqual) {
            super(considerEqual);
        }

        @Override
        public int compare(BaseSlider first, BaseSlider second) {
            // With considerEqual set, duplicates compare as 0 before positions are checked, so two
            // duplicates at different positions still count as equal.
            if (considerEqual && BaseSliderUtils.isDuplicate(first, second)) {
                return 0;
            }
            // The arguments are swapped for descending order: positions 1.5 and 3.0 give a
            // positive result, which puts 3.0 first.
            return Float.compare(second.getPosition(), first.getPosition());
        }
    }

    static class AscendingTimedItemComparator extends TimedItemComparator {
        public AscendingTimedItemComparator(boolean considerEqual) {
            super(considerEqual);
        }

        @Override
        public int compare(BaseSlider first, BaseSlider second) {
            if (considerEqual && BaseSliderUtils.isDuplicate(first, second)) {
                return 0;
            }
            // Float.compare orders -0.0 before 0.0 and NaN after every other value, unlike the <
            // operator.
            return Float.compare(first.getPosition(), second.getPosition());
        }
    }

    static class TimedItemComparator implements Comparator<BaseSlider> {
        /**
         * Public and mutable: setConsiderEqual can change it after construction, which changes how
         * an existing comparator treats duplicates.
         */
        public boolean considerEqual;

        public TimedItemComparator(boolean considerEqual) {
            setConsiderEqual(considerEqual);
        }

        @Override
        public int compare(BaseSlider first, BaseSlider second) {
            if (considerEqual && BaseSliderUtils.isDuplicate(first, second)) {
                return 0;
            }
            return BaseSliderUtils.compare(first, second);
        }

        public void setConsiderEqual(boolean considerEqual) {
            this.considerEqual = considerEqual;
        }
    }

    /**
     * MODE_FIRST, MODE_LAST and MODE_ALL are the separate bits 1, 2 and 4, so they can be combined
     * with OR; MODE_NONE is 0.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_LAST = 1 << 1;
    public static final int MODE_ALL = 1 << 2;

}
