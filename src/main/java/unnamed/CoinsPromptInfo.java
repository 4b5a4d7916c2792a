package unnamed;


public class CoinsPromptInfo {
    public boolean value0;
    public Object amount;
    public Object description;
    public Object modelType;
    public Object coins;
    public Object currentValue;
    public Object needDiamond;
    public Object price;
    public Object requiredCoins;
    public Object source;
    public Object targetValue;
    public Object type;
    public Object uid;
    public Object userId;
    public boolean show;

    public CoinsPromptInfo() {
    }

    public CoinsPromptInfo(boolean value0, long price, long userId) {
        this.value0 = value0;
        this.price = price;
        this.userId = userId;
    }

    public Object getCoins() {
        return coins;
    }

    public Object getCurrentValue() {
        return currentValue;
    }

    public Object getNeedDiamond() {
        return needDiamond;
    }

    public Object getPrice() {
        return price;
    }

    public Object getRequiredCoins() {
        return requiredCoins;
    }

    public Object getSource() {
        return source;
    }

    public Object getTargetValue() {
        return targetValue;
    }

    public Object getType() {
        return type;
    }

    public Object getUid() {
        return uid;
    }

    public Object getUserId() {
        return userId;
    }

    public boolean isShow() {
        return show;
    }
}
