// Stand-in for the maker's ppim module: reads a MsgPic body, whether it came as IM content (IMMsgContent) or as a transport body (AigImBody).
package com.aig.ppim.logic.message.model.wrapper;

import com.aig.im.transport.protocol.AigImBody;
import com.ixdevex.garuda.im.proto.IMMsgContent;

public final class IMMsgPicWrapper {
    public static String getMsgPicOrigUrl(Object message) {
        if (message instanceof IMMsgContent.MsgPic) {
            return ((IMMsgContent.MsgPic) message).getOrigUrl();
        }
        if (message instanceof AigImBody.MsgPic) {
            return ((AigImBody.MsgPic) message).getOrigUrl();
        }
        return null;
    }
}
