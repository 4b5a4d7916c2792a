// Stand-in for the maker's ppim module: reads a MsgExpression body, whether it came as IM content (IMMsgContent) or as a transport body (AigImBody).
package com.aig.ppim.logic.message.model.wrapper;

import com.aig.im.transport.protocol.AigImBody;
import com.ixdevex.garuda.im.proto.IMMsgContent;

public final class IMMsgExpressionWrapper {
    public static String getMsgExpressionShowPic(Object message) {
        if (message instanceof IMMsgContent.MsgExpression) {
            return ((IMMsgContent.MsgExpression) message).getShowPic();
        }
        if (message instanceof AigImBody.MsgExpression) {
            return ((AigImBody.MsgExpression) message).getShowPic();
        }
        return null;
    }

    public static String getMsgExpressionResultPic(Object message) {
        if (message instanceof IMMsgContent.MsgExpression) {
            return ((IMMsgContent.MsgExpression) message).getResultPic();
        }
        if (message instanceof AigImBody.MsgExpression) {
            return ((AigImBody.MsgExpression) message).getResultPic();
        }
        return null;
    }
}
