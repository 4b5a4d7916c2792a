/*
 * Carries selected uids as an untyped object; the no-argument constructor leaves it null.
 */
package unnamed;


public class FansGroupSelectStateEvent {
    public Object selectedUids;
    public FansGroupSelectStateEvent() {
    }

    public FansGroupSelectStateEvent(Object selectedUids) {
        this.selectedUids = selectedUids;
    }
}
