/*
 * Helpers that take a Message from the inherited handler, fill what and optionally arg1, arg2 and
 * obj, and send it to that handler. Each call obtains its own message, and any field not passed
 * keeps the value obtainMessage gave it.
 */
package unnamed;

import android.os.Message;

/**
 * desc   : 消息发送
 */
public class MessageSender extends HandlerComponent {

    public MessageSender(LiveManager manager) {
        super(manager);
    }

    /** 发送Handler what */
    public void sendWhat(int what) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.sendToTarget();
    }

    /** 发送Handler what */
    public void sendWhatArg(int what, int arg1) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.sendToTarget();
    }

    /** 发送Handler what */
    public void sendWhatObj(int what, Object obj) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    /** 发送Handler what */
    public void sendWhatObjArg(int what, Object obj, int arg1) {
        // All fields are set before sendToTarget; the message belongs to the handler once sent.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        msg.sendToTarget();
    }

    public void sendWhatObjArgs(int what, Object obj, int arg1, int arg2) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        msg.sendToTarget();
    }
}
