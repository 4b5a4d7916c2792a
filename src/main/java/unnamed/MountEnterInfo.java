package unnamed;

import com.ixdevex.garuda.chatroom.proto.Constant;

/**
 * A user's mount entrance as the entrance bar (MountEnterAnimHolder) shows it: the
 * entrance text and the user who enters.
 */
public class MountEnterInfo {
    private final CharSequence content;
    private final User user;

    public MountEnterInfo(CharSequence content, User user) {
        this.content = content;
        this.user = user;
    }

    /** The entrance text. */
    public CharSequence getContent() {
        return content;
    }

    /** The user who enters. */
    public User getUser() {
        return user;
    }

    /** The entering user: avatar url, chosen avatar frame, the user's info, name and grade. */
    public static class User {
        private final String avatar;
        private final String avatarFrame;
        private final Constant.UserInfo userInfo;
        private final String name;
        private final int grade;

        public User(String avatar, String avatarFrame, Constant.UserInfo userInfo, String name, int grade) {
            this.avatar = avatar;
            this.avatarFrame = avatarFrame;
            this.userInfo = userInfo;
            this.name = name;
            this.grade = grade;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAvatarFrame() {
            return avatarFrame;
        }

        public Constant.UserInfo getUserInfo() {
            return userInfo;
        }

        public String getName() {
            return name;
        }

        public int getGrade() {
            return grade;
        }
    }
}
