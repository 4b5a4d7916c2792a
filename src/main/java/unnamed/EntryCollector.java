/*
 * Collects every TaggedRange passed to add into one list, keeping arrival order and duplicates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EntryCollector implements TaggedRangeSink {

   private List<TaggedRange> items = new ArrayList();

   @Override
   public void add(TaggedRange taggedRange) {
      this.items.add(taggedRange);
   }

   /**
    * Returns the live list rather than a copy.
    */
   public List<TaggedRange> getItems() {
      return this.items;
   }
}
