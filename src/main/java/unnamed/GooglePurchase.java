/*
 * Three public Object fields, json, mall and purchaseToken, with no behaviour.
 */
package unnamed;


public class GooglePurchase {
    public Object json;
    public Object mall;
    public Object purchaseToken;
}
