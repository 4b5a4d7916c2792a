package unnamed;

import com.ixdevex.pplive.stream.StreamEvent;

/**
 * Stream listener
 */
public interface StreamListener extends PlayerCallback{
    /**
     * @param active 是否活跃
     */
    void setActive(boolean active);

    /**
     * 流事件回调
     *
     * @param m 事件类型
     */
    void onStreamEvent(StreamEvent m);

}
