package unnamed;


public class FamilyListModel {
    public Object familyList;
}
