package unnamed;


public class CurrencyChangeEvent {
    public int value0;
    public boolean value1;
    public CurrencyChangeEvent() {
    }

    public CurrencyChangeEvent(int value0, boolean value1) {
        this.value0 = value0;
        this.value1 = value1;
    }
}
