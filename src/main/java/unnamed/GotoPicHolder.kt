/*
 * A mutable holder for one MsgGotoPic, which can be replaced in place.
 */
package unnamed

import com.ixdevex.garuda.im.proto.IMMsgContent

class GotoPicHolder(var gotoPic: IMMsgContent.MsgGotoPic)
