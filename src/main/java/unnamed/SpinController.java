package unnamed;

import android.content.Context;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.live.animation.animation.spin.LiveSpinAnimation;

import java.util.List;

/** The truth-or-dare pop's wheel (SpinTruthPopup): the turntable wheel over the seated users. */
public class SpinController extends LiveSpinAnimation {
    public SpinController(Context context, List<Constant.UserInfo> users) {
        super(context, users);
    }
}
