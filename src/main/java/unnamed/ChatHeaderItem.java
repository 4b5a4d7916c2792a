package unnamed;


public class ChatHeaderItem {
    public Object tiiconTopList;
    public ChatHeaderItem() {
    }

    public ChatHeaderItem(Object tiiconTopList) {
        this.tiiconTopList = tiiconTopList;
    }
}
