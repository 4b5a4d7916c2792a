/*
 * Describes one share button as immutable values: either a third-party share channel or an in-app
 * share type, the resource ids of its on and off icons and its label, and a channel name string.
 * All public constructors go through the private one. getChannel, channel() and getPpChannel
 * return the same field, as do getChannelName and channelName(). ShareHolder reads getChannel and
 * treats null as no channel.
 */
package unnamed;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.common.SHARE_TYPE;

/** One share button: the channel (or in-app share type), its on/off icons, its label and the channel key used in reports. */
public class ShareChannelItem {
    private final PP_SHARE_CHANNEL channel;
    private final SHARE_TYPE shareType;
    private final int openIcon;
    private final int closeIcon;
    private final int nameRes;
    private final String channelName;

    public ShareChannelItem(PP_SHARE_CHANNEL channel, int openIcon, int closeIcon, int nameRes, String channelName) {
        this(channel, null, openIcon, closeIcon, nameRes, channelName);
    }

    /**
     * Same as the constructor above with nameRes and channelName swapped in the parameter list;
     * the arguments land in the same fields.
     */
    public ShareChannelItem(PP_SHARE_CHANNEL channel, int openIcon, int closeIcon, String channelName, int nameRes) {
        this(channel, null, openIcon, closeIcon, nameRes, channelName);
    }

    /**
     * Leaves channel null, so getChannel returns null for in-app share types.
     */
    public ShareChannelItem(SHARE_TYPE shareType, int openIcon, int closeIcon, int nameRes, String channelName) {
        this(null, shareType, openIcon, closeIcon, nameRes, channelName);
    }

    private ShareChannelItem(PP_SHARE_CHANNEL channel, SHARE_TYPE shareType, int openIcon, int closeIcon, int nameRes, String channelName) {
        this.channel = channel;
        this.shareType = shareType;
        this.openIcon = openIcon;
        this.closeIcon = closeIcon;
        this.nameRes = nameRes;
        this.channelName = channelName;
    }

    public PP_SHARE_CHANNEL getChannel() {
        return channel;
    }

    public PP_SHARE_CHANNEL channel() {
        return channel;
    }

    public PP_SHARE_CHANNEL getPpChannel() {
        return channel;
    }

    public SHARE_TYPE getShareType() {
        return shareType;
    }

    public int getOpenIcon() {
        return openIcon;
    }

    public int getCloseIcon() {
        return closeIcon;
    }

    public int getNameRes() {
        return nameRes;
    }

    public String getChannelName() {
        return channelName;
    }

    public String channelName() {
        return channelName;
    }
}
