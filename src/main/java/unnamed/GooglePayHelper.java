package unnamed;

import com.ixdevex.uplive.profile.pay.ThirdPayBaseUtil;

@kotlin.Metadata(
        bv = {1, 0, 3},
        d1 = {"\u0000\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u001b\u0012\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002\u0012\b\u0010\u0005\u001a\u0004\u0018\u00010\u0004¢\u0006\u0004\b\u0006\u0010\u0007¨\u0006\b"},
        d2 = {"Lal3;", "Lcom/ixdevex/uplive/profile/pay/ThirdPayBaseUtil;", "Lcom/ixdevex/uplive/profile/pay/ThirdPayBaseUtil$c;", "payCallBack", "Lcom/ixdevex/uplive/profile/pay/ThirdPayBaseUtil$b;", "googlePayCallBack", "<init>", "(Lcom/ixdevex/uplive/profile/pay/ThirdPayBaseUtil$c;Lcom/ixdevex/uplive/profile/pay/ThirdPayBaseUtil$b;)V", "uplive_ludoV1UpGlobalGoogleRelease"},
        k = 1,
        mv = {1, 5, 1}
)
public final class GooglePayHelper extends ThirdPayBaseUtil {
    public GooglePayHelper(@Nullable2 ThirdPayBaseUtil.PayCallback payCallback, @Nullable2 ThirdPayBaseUtil.PayResultCallback googlePayCallBack) {
        super(payCallback, googlePayCallBack);
    }
}
