/*
 * Holds one restart message as a mutable bean: the request type, the optional consent and timeout
 * values, and the users involved, each a nested User that only has getters.
 */
package com.ixdevex.uplive.live.model;

/** A "one more game" request after a multi-PK: type 1 asks, 3 refuses; allAccept once everyone agreed. */
public class MultiPkReStart {
    private int type;
    /**
     * allAccept and timeout are boxed, so they stay null when absent, which is distinct from false
     * or 0. Unboxing a null one throws NullPointerException.
     */
    private Boolean allAccept;
    private Integer timeout;
    private User userInfo;
    private User initiatorUserInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Boolean getAllAccept() {
        return allAccept;
    }

    public void setAllAccept(Boolean allAccept) {
        this.allAccept = allAccept;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public User getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }

    public User getInitiatorUserInfo() {
        return initiatorUserInfo;
    }

    public void setInitiatorUserInfo(User initiatorUserInfo) {
        this.initiatorUserInfo = initiatorUserInfo;
    }

    /**
     * Has getters only, and nothing in this class writes uid or username.
     */
    public static class User {
        private long uid;
        private String username;

        public long getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }
    }
}
