package unnamed;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.utils.PPThirdUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Which share and login channels the app offers, in the order the buttons show them. */
public final class ShareHelper {
    private static final List<PP_SHARE_CHANNEL> SHARE_ORDER = Arrays.asList(PP_SHARE_CHANNEL.FACEBOOK, PP_SHARE_CHANNEL.MESSENGER,
            PP_SHARE_CHANNEL.WEIXIN, PP_SHARE_CHANNEL.WEIXIN_CIRCLE, PP_SHARE_CHANNEL.TWITTER, PP_SHARE_CHANNEL.QQ, PP_SHARE_CHANNEL.QZONE,
            PP_SHARE_CHANNEL.LINE, PP_SHARE_CHANNEL.SINA, PP_SHARE_CHANNEL.WHATSAPP, PP_SHARE_CHANNEL.KAKAO, PP_SHARE_CHANNEL.INS);

    private ShareHelper() {
    }

    /** Fills channels with the share channels whose app is on the device, then copy-link when asked. */
    public static void loadAvailableChannels(LiveManager host, ArrayList<PP_SHARE_CHANNEL> channels, boolean withCopyLink) {
        for (PP_SHARE_CHANNEL channel : SHARE_ORDER) {
            if (PPThirdUtils.isChannelAvailable(host.context, channel)) {
                channels.add(channel);
            }
        }
        if (withCopyLink) {
            channels.add(PP_SHARE_CHANNEL.COPY_LINK);
        }
    }

    /**
     * The login channels: the phone first, then the Chinese third-party ones in the restricted region,
     * the international ones (with email and Telegram) elsewhere.
     */
    public static List<PP_SHARE_CHANNEL> getLoginChannels(boolean regionRestricted) {
        List<PP_SHARE_CHANNEL> channels = new ArrayList<>();
        channels.add(PP_SHARE_CHANNEL.SMS);
        if (regionRestricted) {
            channels.addAll(Arrays.asList(PP_SHARE_CHANNEL.WEIXIN, PP_SHARE_CHANNEL.QQ, PP_SHARE_CHANNEL.SINA));
        } else {
            channels.addAll(Arrays.asList(PP_SHARE_CHANNEL.FACEBOOK, PP_SHARE_CHANNEL.GOOGLE_PLUS, PP_SHARE_CHANNEL.TWITTER,
                    PP_SHARE_CHANNEL.KAKAO, PP_SHARE_CHANNEL.LINE, PP_SHARE_CHANNEL.INS, PP_SHARE_CHANNEL.EMAIL, PP_SHARE_CHANNEL.OTHER));
        }
        return channels;
    }
}
