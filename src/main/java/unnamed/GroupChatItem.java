package unnamed;


public class GroupChatItem {
    public Object value0;
    public GroupChatItem() {
    }

    public GroupChatItem(Object value0) {
        this.value0 = value0;
    }
}
