package com.ixdevex.uplive.profile.model;

/**
 * One row of the silver to U-coin exchange list: either the balance header (type 1, the user's
 * silver) or an offer (type 0: silver it costs, U coins it gives, its config id).
 */
public class UCoinModel {
    public static final int TYPE_OFFER = 0;
    public static final int TYPE_BALANCE = 1;

    private final int itemType;
    private long silver;
    private long uCoin;
    private long configId;

    private UCoinModel(int itemType) {
        this.itemType = itemType;
    }

    /** The balance header showing the given silver. */
    public static UCoinModel balance(long silver) {
        UCoinModel model = new UCoinModel(TYPE_BALANCE);
        model.silver = silver;
        return model;
    }

    /** An offer: silver in, U coins out. */
    public static UCoinModel offer(long configId, long silver, long uCoin) {
        UCoinModel model = new UCoinModel(TYPE_OFFER);
        model.configId = configId;
        model.silver = silver;
        model.uCoin = uCoin;
        return model;
    }

    public int getItemType() {
        return itemType;
    }

    public long getSilver() {
        return silver;
    }

    public void setSilver(long silver) {
        this.silver = silver;
    }

    public long getUCoin() {
        return uCoin;
    }

    public long getConfigId() {
        return configId;
    }
}
