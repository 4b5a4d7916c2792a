package unnamed;

import com.ixdevex.garuda.chatroom.proto.Constant;

/**
 * A user's mount entrance as the entrance bar (MountEnterAnimHolder) shows it, under the short
 * accessor names the bar reads: a() the entrance text, b() the user who enters.
 */
public class MountEnterInfo {
    private final CharSequence content;
    private final User user;

    public MountEnterInfo(CharSequence content, User user) {
        this.content = content;
        this.user = user;
    }

    /** The entrance text. */
    public CharSequence a() {
        return content;
    }

    /** The user who enters. */
    public User b() {
        return user;
    }

    /** The entering user: b() avatar url, c() chosen avatar frame, g() the user's info, h() name, i() grade. */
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

        public String b() {
            return avatar;
        }

        public String c() {
            return avatarFrame;
        }

        public Constant.UserInfo g() {
            return userInfo;
        }

        public String h() {
            return name;
        }

        public int i() {
            return grade;
        }
    }
}
