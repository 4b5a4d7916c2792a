package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixdevex.uplive.gd.PermissionConfigInfoDao;
import com.ixdevex.uplive.live.model.LabelInfoModel;
import com.ixdevex.uplive.live.model.PermissionInfoModel;
import com.ixdevex.uplive.model.db.PermissionConfigInfo;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.PermissionInfoOuterClass;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the user tags the server sends with a profile: VIP labels ("vip3"), the premium
 * membership (premiumInfo: a JSON object whose "level" is the membership level, or a bare
 * number; empty or 0 = no membership), the GVP member flag (userMemberCollection) and the
 * permission lists, and stores them on the profile.
 */
public final class LabelConfigStore {
    /** The room config's label ids and permission configs (ConfiginfoGet), kept for the room's cards. */
    private static List<Integer> roomLabels = new ArrayList<>();
    private static List<com.ixdevex.uplive.proto.PermissionInfoOuterClass.PermissionInfo> roomPermissions = new ArrayList<>();

    public LabelConfigStore() {
    }

    public void setLabels(List<Integer> labels) {
        roomLabels = labels == null ? new ArrayList<>() : new ArrayList<>(labels);
    }

    public List<Integer> getLabels() {
        return roomLabels;
    }

    /** Also replaces the permission configs in the user's database (key and menu text), which the room's cards read. */
    public void setPermissions(List<com.ixdevex.uplive.proto.PermissionInfoOuterClass.PermissionInfo> permissions) {
        roomPermissions = permissions == null ? new ArrayList<>() : new ArrayList<>(permissions);
        try {
            PermissionConfigInfoDao dao = DbHelper.getSession().getPermissionConfigInfoDao();
            dao.deleteAll();
            for (PermissionInfoOuterClass.PermissionInfo p : roomPermissions) dao.insert(new PermissionConfigInfo(p.getPermission(), p.getName(), 0));
        } catch (RuntimeException e) {
            Logger.e(e);
        }
    }

    public List<com.ixdevex.uplive.proto.PermissionInfoOuterClass.PermissionInfo> getPermissions() {
        return roomPermissions;
    }

    /** The room-permission configs (name and icon per permission) kept in the user's database. */
    public List<PermissionConfigInfo> getPermissionConfigs() {
        try {
            List<PermissionConfigInfo> list = DbHelper.getSession().getPermissionConfigInfoDao().loadAll();
            return list != null ? list : new ArrayList<>();
        } catch (RuntimeException e) {
            Logger.e(e);
            return new ArrayList<>();
        }
    }

    /** The membership level in a premiumInfo text (0 = none). */
    public static int getPremiumLevel(String premiumInfo) {
        if (TextUtils.isEmpty(premiumInfo)) return 0;
        try {
            JsonElement json = JsonParser.parseString(premiumInfo);
            if (json.isJsonObject()) {
                JsonElement level = json.getAsJsonObject().get("level");
                return level == null || level.isJsonNull() ? 0 : level.getAsInt();
            }
            return json.isJsonPrimitive() ? json.getAsInt() : 0;
        } catch (RuntimeException e) {
            Logger.e(e);
            return 0;
        }
    }

    public static int parsePremium(String premiumInfo) {
        return getPremiumLevel(premiumInfo);
    }

    public static int parsePremiumInfo(String premiumInfo) {
        return getPremiumLevel(premiumInfo);
    }

    public static int parseMemberShip(String premiumInfo) {
        return getPremiumLevel(premiumInfo);
    }

    public static int getMemberShip(String premiumInfo) {
        return getPremiumLevel(premiumInfo);
    }

    public static boolean isPremium(String premiumInfo) {
        return getPremiumLevel(premiumInfo) > 0;
    }

    /** The GVP member level of a user (userMemberCollection; 0 = not a member). */
    public static int parseGvpMember(int memberCollection) {
        return Math.max(memberCollection, 0);
    }

    public static int getGvpMember(int memberCollection) {
        return parseGvpMember(memberCollection);
    }

    /** The level a label names ("vip3" gives 3; other labels 0). */
    public static int getLabelId(String label) {
        return FeatureFlags.getVipLevel(label);
    }

    /** Stores the labels on the profile (as LabelInfoModels, which its readers take) and returns the highest VIP level among them. */
    public static int applyUserLabels(ProfileModel model, List<String> labels) {
        int vip = 0;
        List<LabelInfoModel> infos = new ArrayList<>();
        if (labels != null) for (String label : labels) {
            vip = Math.max(vip, getLabelId(label));
            infos.add(new LabelInfoModel(label));
        }
        model.setLabelInfoModels(infos);
        return vip;
    }

    /** Stores the premiumInfo and its membership level on the profile; returns the level. */
    public static int applyPremiumInfo(ProfileModel model, String premiumInfo) {
        int level = getPremiumLevel(premiumInfo);
        model.setPremiumInfo(premiumInfo);
        model.setMemberShip(level);
        return level;
    }

    /** The allowed permissions (as PermissionInfoModels) replace the profile's list; the disabled ones are then taken out of it by key. */
    @SuppressWarnings("unchecked")
    public static void applyPermissions(ProfileModel model, List<PermissionInfoOuterClass.PermissionInfo> permissions, boolean allowed) {
        List<PermissionInfoModel> kept = new ArrayList<>();
        if (!allowed && model.getPermissionInfoModels() != null) kept.addAll(model.getPermissionInfoModels());
        if (permissions != null) for (PermissionInfoOuterClass.PermissionInfo p : permissions) {
            if (allowed) {
                PermissionInfoModel info = new PermissionInfoModel(p.getPermission(), null, false);
                info.setCount(p.hasCount() ? p.getCount() : -1);
                info.setDuration(p.getDuration());
                info.setHidden(p.getHidden());
                kept.add(info);
            } else {
                for (Iterator<PermissionInfoModel> it = kept.iterator(); it.hasNext(); ) {
                    if (p.getPermission().equals(it.next().getPermission())) it.remove();
                }
            }
        }
        model.setPermissionInfoModels(kept);
    }

    /** Stores the GVP member level on the profile and returns it. */
    public static long applyMemberCollection(ProfileModel model, int memberCollection) {
        int gvp = parseGvpMember(memberCollection);
        model.setGvpMember(gvp);
        return gvp;
    }
}
