package unnamed;


public class ChatRoomDaoImpl {
    public Object mContext;
    public ChatRoomDaoImpl() {
    }

    public ChatRoomDaoImpl(Object mContext) {
        this.mContext = mContext;
    }
}
