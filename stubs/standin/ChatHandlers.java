/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of chat, social and games (jobs C), each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/chat.json, seed/common.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.proto.BaseUserInfoOuterClass;
import com.ixdevex.uplive.proto.FeedFamilyList;
import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass;
import com.ixdevex.uplive.proto.MallRechargeGamePage;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.family.FamilyApiApplyAccept;
import com.ixdevex.uplive.proto.family.FamilyApiContributeRank;
import com.ixdevex.uplive.proto.family.FamilyApiFollowAdd;
import com.ixdevex.uplive.proto.family.FamilyApiInfoPage;
import com.ixdevex.uplive.proto.family.FamilyApiInfoSave;
import com.ixdevex.uplive.proto.family.FamilyApiList;
import com.ixdevex.uplive.proto.family.FamilyApiMemberList;
import com.ixdevex.uplive.proto.family.FamilyInfoOuterClass;
import com.ixdevex.uplive.proto.family.FamilyMemberInfoOuterClass;
import com.ixdevex.uplive.proto.family.FamilyTaskInfoOuterClass;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ChatHandlers {

    private ChatHandlers() {
    }

    static void register(ApiStandIn api) {
        registerFamily(api);
        registerSharkHome(api);
    }

    // ---- shared look-ups ----

    /** The signed-in caller, or the server's token refusal. */
    static JsonObject me(ApiStandIn a) throws ApiStandIn.Refusal {
        JsonObject caller = a.caller();
        if (caller == null) {
            throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUTN_USER_TOKEN_NOTMATCH, "not signed in");
        }
        return caller;
    }

    static long uid(JsonObject user) {
        return user.get("uid").getAsLong();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static JsonArray array(ApiStandIn a, String key) {
        if (!a.data.has(key)) a.data.add(key, new JsonArray());
        return a.data.getAsJsonArray(key);
    }

    static List<JsonObject> objects(ApiStandIn a, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(a, key)) list.add(e.getAsJsonObject());
        return list;
    }

    /** The seed user of a uid, or null. */
    static JsonObject user(ApiStandIn a, long uid) {
        for (JsonObject user : objects(a, "users")) {
            if (uid(user) == uid) return user;
        }
        return null;
    }

    static BaseUserInfoOuterClass.BaseUserInfo baseUser(JsonObject user) {
        return BaseUserInfoOuterClass.BaseUserInfo.newBuilder()
                .setUid(uid(user))
                .setUsername(str(user, "username"))
                .setAvatar(str(user, "avatar"))
                .setGender((int) num(user, "gender"))
                .setGrade((int) num(user, "grade"))
                .setSignature(str(user, "signature"))
                .build();
    }

    /** The next free id of a list's id field (at least start). */
    static long nextId(ApiStandIn a, String key, String idField, long start) {
        long next = start;
        for (JsonObject o : objects(a, key)) next = Math.max(next, num(o, idField) + 1);
        return next;
    }

    static <T> List<T> page(List<T> all, int pageNo, int pageSize, int firstPage) {
        int size = pageSize > 0 ? pageSize : 20;
        int from = Math.max(0, (pageNo - firstPage) * size);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- family (unnamed/FamilyRepository) ----

    static JsonObject family(ApiStandIn a, long familyId) {
        for (JsonObject family : objects(a, "chatFamilies")) {
            if (num(family, "familyId") == familyId) return family;
        }
        return null;
    }

    /** The members of a family, highest contribution first. */
    static List<JsonObject> familyMembers(ApiStandIn a, long familyId) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject member : objects(a, "chatFamilyMembers")) {
            if (num(member, "familyId") == familyId) members.add(member);
        }
        members.sort(Comparator.comparingLong((JsonObject m) -> num(m, "point")).reversed());
        return members;
    }

    /** The family the user belongs to, or null. */
    static JsonObject familyOf(ApiStandIn a, long uid) {
        for (JsonObject member : objects(a, "chatFamilyMembers")) {
            if (num(member, "uid") == uid) return family(a, num(member, "familyId"));
        }
        return null;
    }

    static FamilyInfoOuterClass.FamilyInfo familyInfo(ApiStandIn a, JsonObject family) throws Exception {
        List<JsonObject> members = familyMembers(a, num(family, "familyId"));
        long point = 0;
        for (JsonObject member : members) point += num(member, "point");
        return ApiStandIn.message(family, FamilyInfoOuterClass.FamilyInfo.newBuilder())
                .setMemberNumber(members.size())
                .setPoint(point)
                .build();
    }

    static FamilyMemberInfoOuterClass.FamilyMemberInfo familyMember(ApiStandIn a, JsonObject member) {
        FamilyMemberInfoOuterClass.FamilyMemberInfo.Builder info = FamilyMemberInfoOuterClass.FamilyMemberInfo.newBuilder()
                .setUid(num(member, "uid"))
                .setPoint(num(member, "point"));
        JsonObject user = user(a, num(member, "uid"));
        if (user != null) {
            info.setUsername(str(user, "username")).setAvatar(str(user, "avatar"))
                    .setGender((int) num(user, "gender")).setGrade((int) num(user, "grade"));
        }
        for (JsonObject room : objects(a, "rooms")) {
            if (num(room, "uid") == num(member, "uid")) info.setRoomId(num(room, "roomId"));
        }
        return info.build();
    }

    private static void registerFamily(ApiStandIn api) {
        // The family list (FamilyApiList): families by points, pages from 1.
        api.on("/family/family/follow/list", (a, body) -> {
            FamilyApiList.Request request = FamilyApiList.Request.parseFrom(body);
            List<FamilyInfoOuterClass.FamilyInfo> families = new ArrayList<>();
            for (JsonObject family : objects(a, "chatFamilies")) families.add(familyInfo(a, family));
            families.sort(Comparator.comparingLong(FamilyInfoOuterClass.FamilyInfo::getPoint).reversed());
            return FamilyApiList.Response.newBuilder()
                    .addAllFamilyInfo(page(families, request.getPage(), request.getPageSize(), 1)).build();
        });
        // A family's page (FamilyApiInfoPage); id 0 is the caller's own family (status 0: none).
        api.on("/family/family/info/page", (a, body) -> {
            FamilyApiInfoPage.Request request = FamilyApiInfoPage.Request.parseFrom(body);
            JsonObject me = me(a);
            JsonObject family = request.getFamilyId() == 0 ? familyOf(a, uid(me)) : family(a, request.getFamilyId());
            FamilyApiInfoPage.Response.Builder response = FamilyApiInfoPage.Response.newBuilder();
            if (family == null) {
                if (request.getFamilyId() != 0) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "no such family");
                return response.build();
            }
            long familyId = num(family, "familyId");
            JsonObject mine = familyOf(a, uid(me));
            response.setFamilyInfo(familyInfo(a, family))
                    .setFamilyStatus(mine != null && num(mine, "familyId") == familyId ? 1 : 0)
                    .setTotalPointToday((int) num(family, "pointToday"));
            JsonObject parent = user(a, num(family, "parentId"));
            if (parent != null) response.setParentInfo(baseUser(parent));
            int rankNo = 1;
            for (JsonObject other : objects(a, "chatFamilies")) {
                if (familyInfo(a, other).getPoint() > response.getFamilyInfo().getPoint()) rankNo++;
            }
            response.setFamilyRank(FamilyInfoOuterClass.FamilyRank.newBuilder().setRankNo(rankNo).setPoint(response.getFamilyInfo().getPoint()));
            List<JsonObject> members = familyMembers(a, familyId);
            for (JsonObject member : page(members, 0, 3, 0)) response.addContributes(familyMember(a, member));
            if (family.has("tasks")) {
                for (JsonElement task : family.getAsJsonArray("tasks")) {
                    response.addTaskList(ApiStandIn.message(task, FamilyTaskInfoOuterClass.FamilyTaskInfo.newBuilder()));
                }
            }
            for (JsonObject group : objects(a, "chatGroups")) {
                if (num(group, "familyId") == familyId) {
                    FamilyInfoOuterClass.IMGroupInfo.Builder imGroup = FamilyInfoOuterClass.IMGroupInfo.newBuilder()
                            .setGid(num(group, "gid")).setGuid(num(group, "guid")).setName(str(group, "name"))
                            .setLimit((int) num(group, "limit")).setCreateTime(num(group, "createTime"))
                            .setTotal(group.getAsJsonArray("members").size());
                    response.setImGroupInfo(imGroup);
                }
            }
            response.setIsNewApply(uid(me) == num(family, "parentId") && family.has("applies") && family.getAsJsonArray("applies").size() > 0);
            return response.build();
        });
        // A family's members (FamilyApiMemberList), by contribution, pages from 1.
        api.on("/family/family/member/list", (a, body) -> {
            FamilyApiMemberList.Request request = FamilyApiMemberList.Request.parseFrom(body);
            FamilyApiMemberList.Response.Builder response = FamilyApiMemberList.Response.newBuilder();
            for (JsonObject member : page(familyMembers(a, request.getFamilyId()), request.getPageNo(), request.getPageSize(), 1)) {
                response.addMemberInfos(familyMember(a, member));
            }
            return response.build();
        });
        // The contribution rank of a family's members (FamilyApiContributeRank), pages from 1.
        api.on("/family/family/contribute/rank", (a, body) -> {
            FamilyApiContributeRank.Request request = FamilyApiContributeRank.Request.parseFrom(body);
            FamilyApiContributeRank.Response.Builder response = FamilyApiContributeRank.Response.newBuilder();
            for (JsonObject member : page(familyMembers(a, request.getFamilyId()), request.getPageNo(), request.getPageSize(), 1)) {
                response.addMemberInfos(familyMember(a, member));
            }
            return response.build();
        });
        // The live rooms of a family's members (FeedFamilyList).
        api.on("/service/feed/family/list", (a, body) -> {
            FeedFamilyList.Request request = FeedFamilyList.Request.parseFrom(body);
            List<Long> uids = new ArrayList<>();
            for (JsonObject member : familyMembers(a, request.getFamilyId())) uids.add(num(member, "uid"));
            List<LiveDetailInfoOuterClass.LiveDetailInfo> lives = new ArrayList<>();
            for (JsonObject room : objects(a, "rooms")) {
                if (uids.contains(num(room, "uid"))) lives.add(ApiStandIn.message(room, LiveDetailInfoOuterClass.LiveDetailInfo.newBuilder()).build());
            }
            return FeedFamilyList.Response.newBuilder().addAllLives(page(lives, request.getPage(), request.getPageSize(), 0)).build();
        });
        // Create (familyId 0: the caller becomes its owner) or edit a family (FamilyApiInfoSave).
        api.on("/family/family/info/save", (a, body) -> {
            FamilyApiInfoSave.Request request = FamilyApiInfoSave.Request.parseFrom(body);
            JsonObject me = me(a);
            for (JsonObject other : objects(a, "chatFamilies")) {
                if (num(other, "familyId") == request.getFamilyId()) continue;
                if (request.getIsUpdateName() == 1 && str(other, "name").equalsIgnoreCase(request.getName())) {
                    throw new ApiStandIn.Refusal(ResultResponse.Code.FAMILY_NAME_REPEAT, "name taken");
                }
                if (request.getIsUpdateBrand() == 1 && str(other, "brand").equalsIgnoreCase(request.getBrand())) {
                    throw new ApiStandIn.Refusal(ResultResponse.Code.FAMILY_BRAND_REPEAT, "brand taken");
                }
            }
            JsonObject family;
            if (request.getFamilyId() == 0) {
                if (familyOf(a, uid(me)) != null) throw new ApiStandIn.Refusal(ResultResponse.Code.FAMILY_FOLLOW_HANDLE, "already in a family");
                family = new JsonObject();
                family.addProperty("familyId", String.valueOf(nextId(a, "chatFamilies", "familyId", 5001)));
                family.addProperty("parentId", str(me, "uid"));
                family.addProperty("avatar", str(me, "avatar"));
                family.addProperty("countryCode", str(me, "countryCode"));
                array(a, "chatFamilies").add(family);
                JsonObject member = new JsonObject();
                member.addProperty("familyId", family.get("familyId").getAsString());
                member.addProperty("uid", str(me, "uid"));
                member.addProperty("point", "0");
                array(a, "chatFamilyMembers").add(member);
            } else {
                family = family(a, request.getFamilyId());
                if (family == null || num(family, "parentId") != uid(me)) {
                    throw new ApiStandIn.Refusal(ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW, "not the owner");
                }
            }
            family.addProperty("name", request.getName());
            family.addProperty("brand", request.getBrand());
            family.addProperty("notice", request.getNotice());
            family.addProperty("examineFlag", request.getExamineFlag());
            return FamilyApiInfoSave.Response.newBuilder().setLimit(0).setUpdateEndTime(num(family, "updateEndTime")).build();
        });
        // The answer to an invitation of the caller or, for the family's owner, to an application
        // (FamilyApiApplyAccept): operType 1 agrees (the user joins), 0 refuses.
        api.on("/family/family/apply/accept", (a, body) -> {
            FamilyApiApplyAccept.Request request = FamilyApiApplyAccept.Request.parseFrom(body);
            JsonObject me = me(a);
            JsonObject family = family(a, request.getFamilyId());
            long joining = 0;
            for (JsonObject invite : objects(a, "chatFamilyInvites")) {
                if (num(invite, "inviteId") == request.getInviteId() && num(invite, "familyId") == request.getFamilyId()
                        && num(invite, "uid") == uid(me)) {
                    array(a, "chatFamilyInvites").remove(invite);
                    joining = uid(me);
                }
            }
            if (joining == 0 && family != null && num(family, "parentId") == uid(me) && family.has("applies")) {
                for (JsonElement apply : family.getAsJsonArray("applies").deepCopy()) {
                    if (num(apply.getAsJsonObject(), "uid") == request.getUid()) {
                        family.getAsJsonArray("applies").remove(apply);
                        joining = request.getUid();
                    }
                }
            }
            if (joining == 0 || family == null) throw new ApiStandIn.Refusal(ResultResponse.Code.FAMILY_APPLY_IM_END, "invitation expired");
            if (request.getOperType() == 1) {
                if (num(family, "memberLimit") > 0 && familyMembers(a, request.getFamilyId()).size() >= num(family, "memberLimit")) {
                    throw new ApiStandIn.Refusal(ResultResponse.Code.FAMILY_FOLLOW_LIMIT, "family full");
                }
                JsonObject member = new JsonObject();
                member.addProperty("familyId", String.valueOf(request.getFamilyId()));
                member.addProperty("uid", String.valueOf(joining));
                member.addProperty("point", "0");
                array(a, "chatFamilyMembers").add(member);
            }
            return null;
        });
        // Apply to join a family (FamilyApiFollowAdd): kept in the family's applies for its owner.
        api.on("/family/family/follow/add", (a, body) -> {
            FamilyApiFollowAdd.Request request = FamilyApiFollowAdd.Request.parseFrom(body);
            JsonObject me = me(a);
            JsonObject family = family(a, request.getFamilyId());
            if (family == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "no such family");
            if (familyOf(a, uid(me)) != null) throw new ApiStandIn.Refusal(ResultResponse.Code.FAMILY_FOLLOW_HANDLE, "already in a family");
            if (!family.has("applies")) family.add("applies", new JsonArray());
            JsonObject apply = new JsonObject();
            apply.addProperty("uid", str(me, "uid"));
            apply.addProperty("inviteId", String.valueOf(request.getInviteId()));
            apply.addProperty("applyTime", String.valueOf(System.currentTimeMillis() / 1000));
            family.getAsJsonArray("applies").add(apply);
            return FamilyApiFollowAdd.Response.newBuilder().setApplyTime(num(apply, "applyTime")).build();
        });
    }

    // ---- Ludo home (sharkhome) ----

    private static void registerSharkHome(ApiStandIn api) {
        // The home's recharge packs (MallRechargeGamePage: the page as JSON). A limited-time pack
        // ends endInSeconds after the request; the first-recharge pack is gone once the caller has
        // recharged (the user's "recharged").
        api.on("/mall/mall/recharge/game/page", (a, body) -> {
            MallRechargeGamePage.Request.parseFrom(body);
            JsonObject caller = a.caller();
            JsonObject page = a.data.getAsJsonObject("chatRechargeGamePage").deepCopy();
            JsonArray packs = new JsonArray();
            for (JsonElement element : page.getAsJsonObject("data").getAsJsonArray("packs")) {
                JsonObject pack = element.getAsJsonObject();
                if (num(pack, "packType") == 0 && caller != null && caller.has("recharged") && caller.get("recharged").getAsBoolean()) continue;
                if (pack.has("endInSeconds")) {
                    pack.addProperty("endDate", System.currentTimeMillis() + num(pack, "endInSeconds") * 1000);
                    pack.remove("endInSeconds");
                }
                packs.add(pack);
            }
            page.getAsJsonObject("data").add("packs", packs);
            return MallRechargeGamePage.Response.newBuilder().setData(page.toString()).build();
        });
    }
}
