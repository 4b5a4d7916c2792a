package com.ixdevex.uplive.model.mall;

import com.ixdevex.uplive.proto.ResultResponse;

/**
 * A Google Play Points reward row: the store product it is bought as, whether it was received,
 * and the server's code for the last validation (SC_MALL_TRANSACTIONID_REPEAT: received before).
 */
public class MallPointsProductInfo implements java.io.Serializable {
    private Product products;
    private boolean received;
    private ResultResponse.Code code;

    /** The store product: its store id (sku), name and the amount it gives (diamonds or days). */
    public static class Product implements java.io.Serializable {
        private String productId;
        private String name;
        private int amount;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    public Product getProducts() {
        return products;
    }

    public void setProducts(Product products) {
        this.products = products;
    }

    public boolean getReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }
}
