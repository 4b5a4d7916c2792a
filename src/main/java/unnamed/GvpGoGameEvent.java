package unnamed;

/** Asks the member page to offer playing a game with the GVP reward just received (amount). */
public class GvpGoGameEvent {
    public Long amount;

    public GvpGoGameEvent(Long amount) {
        this.amount = amount;
    }
}
