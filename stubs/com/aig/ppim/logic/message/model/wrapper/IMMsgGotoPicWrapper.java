// Stand-in for the maker's ppim module: reads a MsgGotoPic body, whether it came as IM content (IMMsgContent) or as a transport body (AigImBody).
package com.aig.ppim.logic.message.model.wrapper;

import com.aig.im.transport.protocol.AigImBody;
import com.ixdevex.garuda.im.proto.IMMsgContent;

public final class IMMsgGotoPicWrapper {
    public static int getMsgGotoPicGotoType(Object message) {
        if (message instanceof IMMsgContent.MsgGotoPic) {
            return ((IMMsgContent.MsgGotoPic) message).getGotoType();
        }
        if (message instanceof AigImBody.MsgGotoPic) {
            return ((AigImBody.MsgGotoPic) message).getGotoType();
        }
        return 0;
    }

    public static String getMsgGotoPicBizBody(Object message) {
        if (message instanceof IMMsgContent.MsgGotoPic) {
            return ((IMMsgContent.MsgGotoPic) message).getBizBody();
        }
        if (message instanceof AigImBody.MsgGotoPic) {
            return ((AigImBody.MsgGotoPic) message).getBizBody();
        }
        return null;
    }

    public static String getMsgGotoPicContent(Object message) {
        if (message instanceof IMMsgContent.MsgGotoPic) {
            return ((IMMsgContent.MsgGotoPic) message).getContent();
        }
        if (message instanceof AigImBody.MsgGotoPic) {
            return ((AigImBody.MsgGotoPic) message).getContent();
        }
        return null;
    }

    public static String getMsgGotoPicUrl(Object message) {
        if (message instanceof IMMsgContent.MsgGotoPic) {
            return ((IMMsgContent.MsgGotoPic) message).getUrl();
        }
        if (message instanceof AigImBody.MsgGotoPic) {
            return ((AigImBody.MsgGotoPic) message).getUrl();
        }
        return null;
    }

    public static String getMsgGotoPicButtonText(Object message) {
        if (message instanceof IMMsgContent.MsgGotoPic) {
            return ((IMMsgContent.MsgGotoPic) message).getButtonText();
        }
        if (message instanceof AigImBody.MsgGotoPic) {
            return ((AigImBody.MsgGotoPic) message).getButtonText();
        }
        return null;
    }
}
