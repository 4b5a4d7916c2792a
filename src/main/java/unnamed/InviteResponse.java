/*
 * Holds an untyped code and an invited user id, read through getters.
 */
package unnamed;


public class InviteResponse {
    public Object code;
    public long invitedUid;

    public Object getCode() {
        return code;
    }

    public long getInvitedUid() {
        return invitedUid;
    }
}
