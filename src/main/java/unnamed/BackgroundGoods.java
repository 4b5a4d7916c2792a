/*
 * A data holder whose untyped public fields describe one goods item and whose two lists use
 * MallBackgroundInfo types; it has no behaviour.
 */
package unnamed;

import com.ixdevex.uplive.proto.MallBackgroundInfo;

import java.util.ArrayList;
import java.util.List;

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
    /**
     * Both lists start empty, not null, until a caller replaces them.
     */
    public List<MallBackgroundInfo.Resources> resources = new ArrayList<>();
    public List<MallBackgroundInfo.BackgroundPriceConfig> prices = new ArrayList<>();
}
