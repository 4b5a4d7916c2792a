/*
 * Plain holder for a third-party account's id, token and profile fields (avatar, HD avatar, name,
 * gender, detail, extension). Each field has a getter and a setter that store values as given,
 * with no checks.
 */
package unnamed;

public class ThirdUserInfoModel {
    private String thirdId;
    private String thirdToken;
    private String extension;

    private String avatar;

    private String avatarHd;

    private String name;

    private int gender;

    private String detail;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarHd() {
        return avatarHd;
    }

    public String getDetail() {
        return detail;
    }

    public String getExtension() {
        return extension;
    }

    public int getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarHd(String avatarHd) {
        this.avatarHd = avatarHd;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }

    @Override
    public String toString() {
        // Every field appears in the output, token included, under the label PPThirdUserInfoModel;
        // detail is printed without quotes, unlike the other strings.
        return "PPThirdUserInfoModel{" +
                "thirdId='" + thirdId + '\'' +
                ", thirdToken='" + thirdToken + '\'' +
                ", extension='" + extension + '\'' +
                ", avatar='" + avatar + '\'' +
                ", avatarHD='" + avatarHd + '\'' +
                ", name='" + name + '\'' +
                ", gender=" + gender +
                ", detail=" + detail +
                '}';
    }
}
