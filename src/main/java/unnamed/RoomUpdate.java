/*
 * Holds one reply about the room's fixed gift content: a result code, a list of content ids, an
 * on/off switch and a single gift, all filled through setters with no logic of their own; getGift
 * and getGifts read the same field, which setGifts writes.
 */
package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomConf;

import java.util.ArrayList;
import java.util.List;

/** The room's fixed gift content (MallGiftFixedContentList): the code, content ids, the switch and the gift. */
public class RoomUpdate {
    private ResultResponse.Code code;
    /**
     * Starts as an empty list, so getContents returns non-null until setContents is given null.
     */
    private List<Integer> contents = new ArrayList<>();
    private boolean fixedSwitch;
    private RoomConf.Gift gift;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public List<Integer> getContents() {
        return contents;
    }

    public void setContents(List<Integer> contents) {
        this.contents = contents;
    }

    public boolean isFixedSwitch() {
        return fixedSwitch;
    }

    public void setFixedSwitch(boolean fixedSwitch) {
        this.fixedSwitch = fixedSwitch;
    }

    public RoomConf.Gift getGift() {
        return gift;
    }

    public RoomConf.Gift getGifts() {
        return gift;
    }

    public void setGifts(RoomConf.Gift gift) {
        this.gift = gift;
    }
}
