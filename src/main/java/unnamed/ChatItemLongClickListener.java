package unnamed;


public class ChatItemLongClickListener {
    public Object context;
    public Object item;
    public Object value2;
    public ChatItemLongClickListener() {
    }

    public ChatItemLongClickListener(Object context, Object item, Object value2) {
        this.context = context;
        this.item = item;
        this.value2 = value2;
    }
}
