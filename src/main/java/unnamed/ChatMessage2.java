package unnamed;


public class ChatMessage2 {
    public Object amount;
    public Object gift;
    public Object record;

    public Object getAmount() {
        return amount;
    }

    public Object getGift() {
        return gift;
    }

    public Object getRecord() {
        return record;
    }
}
