package unnamed;


public class FamilyHostModel {
    public String avatar;
    public Object desc;
    public Object familyId;
    public Object hot;
    public Object name;

    public String getAvatar() {
        return avatar;
    }

    public Object getDesc() {
        return desc;
    }

    public Object getFamilyId() {
        return familyId;
    }

    public Object getHot() {
        return hot;
    }

    public Object getName() {
        return name;
    }
}
