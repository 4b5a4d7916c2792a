package com.ixdevex.uplive.model.mall;

import com.ixdevex.uplive.proto.ResultResponse;

/**
 * Mall order model: the fields its callers read and set.
 */
public class MallOrderModel implements java.io.Serializable {
    private long subEndTime;
    private ResultResponse.Code code;
    private String orderId;
    private String payConfig;
    private CON_TYPE conType;
    private String payUrl;
    private String info;
    private int type;
    private int productId;
    /** The store's purchase token, once the purchase is made. */
    private String purchaseToken;

    public ResultResponse.Code getCode() {
        return code;
    }

    /** The order's pay config (JSON with the store's product id). */
    public String getPayInfo() {
        return payConfig;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayConfig(String payConfig) {
        this.payConfig = payConfig;
    }

    public CON_TYPE getConType() {
        return conType;
    }

    public void setConType(CON_TYPE conType) {
        this.conType = conType;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public long getSubEndTime() {
        return subEndTime;
    }

    public void setSubEndTime(long subEndTime) {
        this.subEndTime = subEndTime;
    }

    /** A subscription order (an order the reply doesn't mark is none). */
    private Boolean isSub = false;
    /** The store's pay parameters, JSON (e.g. "iabProductId"). */
    private String payParams;

    public Boolean getIsSub() {
        return isSub;
    }

    public void setIsSub(Boolean isSub) {
        this.isSub = isSub;
    }

    public String getPayParams() {
        return payParams;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }
}
