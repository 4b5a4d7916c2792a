/*
 * Base holding a name that is set once at construction; subclasses supply a TaggedRange entry and
 * an active flag.
 */
package unnamed;

public abstract class NamedItem {

   private String name;

   public NamedItem(String name) {
      this.name = name;
   }

   public String getName() {
      return this.name;
   }

   public abstract TaggedRange getEntry();

   public abstract boolean isActive();
}
