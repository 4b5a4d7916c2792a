/*
 * An Iterable of LiveItem entries that also reports a count and a total.
 */
package unnamed;

public interface CountableList extends Iterable<LiveItem> {

    int getCount();

    int getTotal();
}
