/*
 * Holds the withdraw summary fields. Each private field has a matching getter and setter, with no
 * checks or conversions.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.mall.WithdrawRecordModel;
import java.util.List;

/** The withdraw summary (MallWithdrawSummary): the withdraw records and the total, with its currency. */
public class ProfileResult extends ResponseBaseModel {
    /**
     * Null until set: a reader gets null, not an empty list, when no records were given.
     */
    private List<WithdrawRecordModel> records;
    /**
     * Defaults to 0 until set. It is shown together with currency and currencySymbol.
     */
    private long totalMoney;
    private String currency;
    /**
     * The currency and its display symbol are kept apart, so neither is derived from the other.
     */
    private String currencySymbol;

    public List<WithdrawRecordModel> getRecords() {
        return records;
    }

    public void setRecords(List<WithdrawRecordModel> records) {
        this.records = records;
    }

    public long getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(long totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }
}
