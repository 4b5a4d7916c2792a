/*
 * Callbacks for pk events: start, end, invite and result each pass the match info, while a message
 * passes the pk message itself.
 */
package unnamed;

public interface PkEventListener {
    /**
     * pk开始
     */
    void onPkStart(PkMatchInfo pkMatch);

    /**
     * pk结束
     */
    void onPkEnd(PkMatchInfo pkMatch);

    /**
     * 收到消息
     */
    void onPkMessage(PkMessage pkMessage);

    /**
     * 收到邀请
     */
    void onPkInvite(PkMatchInfo pkMatch);

    /**
     * 收到结果
     */
    void onPkResult(PkMatchInfo pkMatch);

}
