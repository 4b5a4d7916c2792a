/*
 * Mutable single-boolean box that callees can update in place.
 */
package unnamed;

public class BooleanHolder {
    public boolean value = false;
    public BooleanHolder(boolean val){
        value = val;
    }
}
