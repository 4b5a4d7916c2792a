// Stand-in for the maker's ppim module: reads a MsgGotoText body, whether it came as IM content (IMMsgContent) or as a transport body (AigImBody).
package com.aig.ppim.logic.message.model.wrapper;

import com.aig.im.transport.protocol.AigImBody;
import com.ixdevex.garuda.im.proto.IMMsgContent;

public final class IMMsgGotoTextWrapper {
    public static int getMsgGotoTextGotoType(Object message) {
        if (message instanceof IMMsgContent.MsgGotoText) {
            return ((IMMsgContent.MsgGotoText) message).getGotoType();
        }
        if (message instanceof AigImBody.MsgGotoText) {
            return ((AigImBody.MsgGotoText) message).getGotoType();
        }
        return 0;
    }

    public static String getMsgGotoTextBizBody(Object message) {
        if (message instanceof IMMsgContent.MsgGotoText) {
            return ((IMMsgContent.MsgGotoText) message).getBizBody();
        }
        if (message instanceof AigImBody.MsgGotoText) {
            return ((AigImBody.MsgGotoText) message).getBizBody();
        }
        return null;
    }

    public static String getMsgGotoTextContent(Object message) {
        if (message instanceof IMMsgContent.MsgGotoText) {
            return ((IMMsgContent.MsgGotoText) message).getContent();
        }
        if (message instanceof AigImBody.MsgGotoText) {
            return ((AigImBody.MsgGotoText) message).getContent();
        }
        return null;
    }

    public static String getMsgGotoTextButtonText(Object message) {
        if (message instanceof IMMsgContent.MsgGotoText) {
            return ((IMMsgContent.MsgGotoText) message).getButtonText();
        }
        if (message instanceof AigImBody.MsgGotoText) {
            return ((AigImBody.MsgGotoText) message).getButtonText();
        }
        return null;
    }
}
