/*
 * Stores one holder per thread in a ThreadLocal and creates the object getBeansWrapper returns on
 * first use, caching it in that holder.
 */
package unnamed;

public class TemplateContextHolder {

   private static final ThreadLocal CURRENT = new ThreadLocal();

   public static void setCurrent(TemplateContextHolder current) {
      CURRENT.set(current);
   }

   public static TemplateContextHolder getCurrent() {
      Object tl = CURRENT.get();
      // With nothing set, a new holder is returned but not stored, so each such call gets a fresh
      // one.
      return tl != null ? (TemplateContextHolder)tl : new TemplateContextHolder();
   }

   public static TemplateContextHolder replaceCurrent() {
      // Returns the previous holder, possibly null, after putting a fresh one in place for this
      // thread.
      TemplateContextHolder current = (TemplateContextHolder)CURRENT.get();
      CURRENT.set(new TemplateContextHolder());
      return current;
   }

   private freemarker.ext.beans.e beansWrapper;

   public freemarker.ext.beans.e getBeansWrapper() {
      if (this.beansWrapper == null) {
         this.beansWrapper = new freemarker.ext.beans.e(freemarker.template.b.O7);
      }

      return this.beansWrapper;
   }
}
