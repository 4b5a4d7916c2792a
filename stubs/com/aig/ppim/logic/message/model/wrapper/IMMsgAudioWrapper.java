// Stand-in for the maker's ppim module: reads a MsgAudio body, whether it came as IM content (IMMsgContent) or as a transport body (AigImBody).
package com.aig.ppim.logic.message.model.wrapper;

import com.aig.im.transport.protocol.AigImBody;
import com.ixdevex.garuda.im.proto.IMMsgContent;

public final class IMMsgAudioWrapper {
    public static long getMsgAudioDuration(Object message) {
        if (message instanceof IMMsgContent.MsgAudio) {
            return ((IMMsgContent.MsgAudio) message).getDuration();
        }
        if (message instanceof AigImBody.MsgAudio) {
            return ((AigImBody.MsgAudio) message).getDuration();
        }
        return 0;
    }

    public static com.google.protobuf.ByteString getMsgAudioAudioFile(Object message) {
        if (message instanceof IMMsgContent.MsgAudio) {
            return ((IMMsgContent.MsgAudio) message).getAudioFile();
        }
        if (message instanceof AigImBody.MsgAudio) {
            return ((AigImBody.MsgAudio) message).getAudioFile();
        }
        return null;
    }

    public static String getMsgAudioOrigUrl(Object message) {
        if (message instanceof IMMsgContent.MsgAudio) {
            return ((IMMsgContent.MsgAudio) message).getOrigUrl();
        }
        if (message instanceof AigImBody.MsgAudio) {
            return ((AigImBody.MsgAudio) message).getOrigUrl();
        }
        return null;
    }
}
