/*
 * Holds one IMMessage.GMessage and adds its mType and ext to toString.
 */
package unnamed

import com.ixdevex.garuda.im.proto.IMMessage

class MessageHolder(var message: IMMessage.GMessage) {

    override fun toString(): String {
        return super.toString() + " mType = " + message.mType + ",ext = " + message.ext
    }

}
