/*
 * Carries one untyped public data field, null until a caller assigns it.
 */
package unnamed;


public class FansGroupUpdateEvent {
    public Object data;
}
