/*
 * Callback that receives a user's media state change as one int and two booleans.
 */
package unnamed;


public interface ChatListener {
    void onUserMediaStateChanged(int arg0, boolean arg1, boolean arg2);
}
