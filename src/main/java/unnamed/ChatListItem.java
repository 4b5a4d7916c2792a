package unnamed;


public class ChatListItem {
    public Object value0;
    public ChatListItem() {
    }

    public ChatListItem(Object value0) {
        this.value0 = value0;
    }
}
