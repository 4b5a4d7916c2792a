package unnamed;


public class BackgroundGoods {
    public Object expireTime;
    public Object goodsId;
    public Object name;
    public Object price;
    public Object originalPrice;
    public Object timeUnit;
    public Object discountType;
    public Object discountValue;
    public Object payType;
    public Object status;
    public Object isInPack;
    public Object bannerUrl;
    public Object iconUrl;
    public Object showUrl;
    public Object resources;
    public Object prices;
}
