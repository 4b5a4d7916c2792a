/*
 * Callback that receives one clicked item of any type.
 */
package unnamed;


public interface ItemListener {
    void onItemClick(Object arg0);
}
