/*
 * Turns a follow response into UI feedback: a null model or any code other than the two recognised
 * follow errors sends message 10021, while those errors show their own message and then dismiss
 * the loading indicator.
 */
package unnamed;

import com.aig.ludoup.R;
import com.ixdevex.uplive.init.dao.user.UserRepository;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.proto.ResultResponse;

public class FollowPresenter extends MessageSender {
    public FollowDataSource followDao;


    public FollowPresenter(LiveManager manager) {
        super(manager);
        followDao = new UserRepository(manager.context);
    }

    public void handleFollowResult(FollowUserModel model) {
        if (model != null) {
            if (checkFollowError(model.getCode())) {
                ((LiveManager)context).dismissLoading();
            }else{
                sendWhat(10021);
            }
        } else {
            sendWhat(10021);
        }
    }

    /**
     * Shows the matching message and returns true only for the max-follow and blacklist codes; any
     * other code, null included, returns false with no UI.
     */
    public boolean checkFollowError(ResultResponse.Code code){
        boolean result = false;

        if (ResultResponse.Code.SC_FOLLOW_ALREADY_REACH_MAX_FOLLOW == code) {
            ((LiveManager)context).showToastSys(R.string.follow_response_max_num);
            result = true;
        } else if (ResultResponse.Code.SC_FOLLOW_YOU_ARE_IN_OTHERS_BLACKLIST == code) {
            ((LiveManager)context).showAlertSingleBtn(R.string.live_attention_failure, R.string.follow_response_in_blacklist, R.string.know);
            result = true;
        }
        return result;
    }
}
