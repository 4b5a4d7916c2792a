/*
 * A plain bean over ResponseBaseModel: each field has one getter and one setter that store and
 * return it as given, with no checks. diamond and winAmount are long; the other amounts are int.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import java.util.List;

/** The answer to a small-video gift: balances after it, the top senders and what was won. */
public class SmallVideoSend extends ResponseBaseModel {
    private long diamond;
    private int moneyAll;
    private int hostAccBill;
    /**
     * Holds whatever list the setter got, null included; the getter returns that same reference.
     */
    private List<Integer> sendTopList;
    private long winAmount;

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public int getMoneyAll() {
        return moneyAll;
    }

    public void setMoneyAll(int moneyAll) {
        this.moneyAll = moneyAll;
    }

    public int getHostAccBill() {
        return hostAccBill;
    }

    public void setHostAccBill(int hostAccBill) {
        this.hostAccBill = hostAccBill;
    }

    public List<Integer> getSendTopList() {
        return sendTopList;
    }

    public void setSendTopList(List<Integer> sendTopList) {
        this.sendTopList = sendTopList;
    }

    public long getWinAmount() {
        return winAmount;
    }

    public void setWinAmount(long winAmount) {
        this.winAmount = winAmount;
    }
}
