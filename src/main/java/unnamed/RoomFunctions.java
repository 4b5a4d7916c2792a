package unnamed;

/** A room decoration gift (gift types 23 and 24): what the anchor earns from it comes with it. */
public class RoomFunctions extends PanelGift {
    private int hostBill;

    public int getHostBill() {
        return hostBill;
    }

    public void setHostBill(int hostBill) {
        this.hostBill = hostBill;
    }
}
