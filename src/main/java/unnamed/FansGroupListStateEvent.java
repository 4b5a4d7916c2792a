/*
 * Carries a fans-group list as an untyped object; the no-argument constructor leaves it null.
 */
package unnamed;


public class FansGroupListStateEvent {
    public Object groupList;
    public FansGroupListStateEvent() {
    }

    public FansGroupListStateEvent(Object groupList) {
        this.groupList = groupList;
    }
}
