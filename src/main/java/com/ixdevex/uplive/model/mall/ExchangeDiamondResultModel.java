/*
 * Carries the outcome of a diamond exchange: the result code plus the diamond and bill amounts.
 */
package com.ixdevex.uplive.model.mall;

import com.ixdevex.uplive.proto.ResultResponse;

/**
 * Exchange diamond result model: the fields its callers read and set.
 */
public class ExchangeDiamondResultModel implements java.io.Serializable {
    /**
     * A ResultResponse.Code value that is null until set. diamond and bill default to 0.
     */
    private ResultResponse.Code code;
    private long diamond;
    private long bill;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public long getBill() {
        return bill;
    }

    public void setBill(long bill) {
        this.bill = bill;
    }
}

