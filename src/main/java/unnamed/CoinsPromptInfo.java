package unnamed;

/**
 * Asks for the "not enough diamonds" prompt: whether to show it, the diamonds the purchase needs
 * and the user it is for. type 0 is the recharge prompt; source says which screen asked.
 */
public class CoinsPromptInfo {
    public boolean show;
    public long needDiamond;
    public long uid;
    public int type;
    public int source;
    public Object currentValue;
    public Object targetValue;
    /** The prompt's own text; none lets the dialog say what the purchase still needs. */
    public String description;

    public CoinsPromptInfo() {
    }

    public CoinsPromptInfo(boolean show, long needDiamond, long uid) {
        this.show = show;
        this.needDiamond = needDiamond;
        this.uid = uid;
    }

    public long getAmount() {
        return needDiamond;
    }

    public String getDescription() {
        return description;
    }

    public long getCoins() {
        return needDiamond;
    }

    public Object getCurrentValue() {
        return currentValue;
    }

    public long getNeedDiamond() {
        return needDiamond;
    }

    public long getPrice() {
        return needDiamond;
    }

    public long getRequiredCoins() {
        return needDiamond;
    }

    public int getSource() {
        return source;
    }

    public Object getTargetValue() {
        return targetValue;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public long getUserId() {
        return uid;
    }

    public boolean isShow() {
        return show;
    }
}
