/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of chat, social and games, each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/chat.json, seed/common.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.garuda.im.proto.IMSensitiveWords;
import com.ixdevex.uplive.proto.BaseUserInfoOuterClass;
import com.ixdevex.uplive.proto.BatchUserinfoGet;
import com.ixdevex.uplive.proto.FollowMutualConcernList;
import com.ixdevex.uplive.proto.FollowMutualConcernUids;
import com.ixdevex.uplive.proto.FollowOpenIdList;
import com.ixdevex.game.source.proto.GameSource;
import com.ixdevex.uplive.proto.oauth.OauthV1Authorize;
import com.ixdevex.uplive.proto.shark.SharkGameLiveRoom;
import com.ixdevex.uplive.proto.shark.SharkGameMatch;
import com.ixdevex.uplive.proto.ActivitySharkRegisterReward;
import com.ixdevex.uplive.proto.shark.SharkGameInvite;
import com.ixdevex.uplive.proto.shark.SharkGameResume;
import com.ixdevex.uplive.proto.shark.third.SharkGameFetch;
import com.ixdevex.uplive.proto.shark.SharkOpenid2Uid;
import com.ixdevex.uplive.proto.shark.SharkGameMatchCancel;
import com.ixdevex.uplive.proto.shark.SharkGameMatchRecord;
import com.ixdevex.uplive.proto.ImGroupAdmin;
import com.ixdevex.uplive.proto.ImGroupApply;
import com.ixdevex.uplive.proto.ImGroupConfirm;
import com.ixdevex.uplive.proto.ImGroupCreate;
import com.ixdevex.uplive.proto.ImGroupDismiss;
import com.ixdevex.uplive.proto.ImGroupInfo;
import com.ixdevex.uplive.proto.ImGroupList;
import com.ixdevex.uplive.proto.ImGroupModify;
import com.ixdevex.uplive.proto.ImGroupOnoff;
import com.ixdevex.uplive.proto.ImGroupOwnerchange;
import com.ixdevex.uplive.proto.ImGroupPermission;
import com.ixdevex.uplive.proto.ImGroupQuit;
import com.ixdevex.uplive.proto.ImGroupShutUp;
import com.ixdevex.uplive.proto.ImGroupUsers;
import com.ixdevex.uplive.proto.ImServiceWhitelist;
import com.ixdevex.uplive.proto.ImUserFeedback;
import com.ixdevex.uplive.proto.ProfileUserCoreInfoOuterClass;
import com.ixdevex.uplive.proto.FeedFamilyList;
import com.ixdevex.uplive.proto.FeedHotList;
import com.ixdevex.uplive.proto.FeedPartyList;
import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass;
import com.ixdevex.uplive.proto.MallRechargeGamePage;
import com.ixdevex.uplive.proto.mall.MallDiamondExchangeSilver;
import com.ixdevex.uplive.proto.mall.MallDiamondExchangeSilverConfig;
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
        registerGroups(api);
        registerImUsers(api);
        registerFriends(api);
        registerShark(api);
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
        // Returns one above the largest id in the list, or start when the list is empty or every
        // id is lower. For example, families 5001 and 5003 give 5004. If the highest entry is
        // removed, its id can be handed out again.
        long next = start;
        for (JsonObject o : objects(a, key)) next = Math.max(next, num(o, idField) + 1);
        return next;
    }

    /**
     * The request message of a body, also when the app sent it packed in a protobuf Any
     * (RequestEncoder.encrypt, as the game's friend list does).
     */
    static <B extends com.google.protobuf.Message.Builder> B request(byte[] body, B builder) throws Exception {
        // A body that parses as an Any whose type URL ends in this message's full name is
        // unwrapped. A body that fails to parse as an Any, or names another type, is merged as the
        // plain message instead.
        try {
            com.google.protobuf.Any any = com.google.protobuf.Any.parseFrom(body);
            if (any.getTypeUrl().endsWith("/" + builder.getDescriptorForType().getFullName())) {
                builder.mergeFrom(any.getValue());
                return builder;
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // a plain request
        }
        builder.mergeFrom(body);
        return builder;
    }

    static <T> List<T> page(List<T> all, int pageNo, int pageSize, int firstPage) {
        // A page size of zero or less falls back to 20. Pages are counted from firstPage. With
        // pageNo 2, size 10 and firstPage 1, items 10 to 19 are returned. A pageNo below firstPage
        // gives a negative start, which is clamped to 0, so the first page comes back.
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
        // Sorted on the member's point, highest first. The top three of this order become the
        // contributors on a family page.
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
                // The rank is one plus the number of families with strictly more points, so
                // families with equal points share a rank.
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
            // objects() returns a fresh list, so removing the matched invite from the live array
            // does not disturb this loop.
            for (JsonObject invite : objects(a, "chatFamilyInvites")) {
                if (num(invite, "inviteId") == request.getInviteId() && num(invite, "familyId") == request.getFamilyId()
                        && num(invite, "uid") == uid(me)) {
                    array(a, "chatFamilyInvites").remove(invite);
                    joining = uid(me);
                }
            }
            if (joining == 0 && family != null && num(family, "parentId") == uid(me) && family.has("applies")) {
                // The loop walks a deep copy so that removing from the live applies array is safe.
                // JsonArray.remove matches by equality, so the copied element still finds its
                // original.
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
                // packType 0 is the first-recharge pack. It is dropped only when the caller is
                // signed in and has recharged set to true.
                if (num(pack, "packType") == 0 && caller != null && caller.has("recharged") && caller.get("recharged").getAsBoolean()) continue;
                if (pack.has("endInSeconds")) {
                    // The relative endInSeconds becomes an absolute endDate in epoch milliseconds.
                    // The page is a deep copy, so the seed keeps its relative value for the next
                    // request.
                    pack.addProperty("endDate", System.currentTimeMillis() + num(pack, "endInSeconds") * 1000);
                    pack.remove("endInSeconds");
                }
                packs.add(pack);
            }
            page.getAsJsonObject("data").add("packs", packs);
            return MallRechargeGamePage.Response.newBuilder().setData(page.toString()).build();
        });
    }

    // ---- IM groups (chat/dao/GroupApi, chat/group/edit/GroupEditApi, GroupEditNewEngine) ----

    static JsonObject group(ApiStandIn a, long gid) {
        for (JsonObject group : objects(a, "chatGroups")) {
            if (num(group, "gid") == gid) return group;
        }
        return null;
    }

    static JsonObject groupMember(JsonObject group, long uid) {
        for (JsonElement member : group.getAsJsonArray("members")) {
            if (num(member.getAsJsonObject(), "uid") == uid) return member.getAsJsonObject();
        }
        return null;
    }

    /** The group of a request that the caller belongs to, else the server's refusal. */
    static JsonObject myGroup(ApiStandIn a, long gid, JsonObject me) throws ApiStandIn.Refusal {
        JsonObject group = group(a, gid);
        if (group == null || groupMember(group, uid(me)) == null) {
            throw new ApiStandIn.Refusal(ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW, "not in the group");
        }
        return group;
    }

    static void requireOwner(JsonObject group, JsonObject me) throws ApiStandIn.Refusal {
        if (num(group, "guid") != uid(me)) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW, "not the owner");
    }

    static JsonObject addMember(JsonObject group, long uid, int identity) {
        JsonObject member = groupMember(group, uid);
        if (member == null) {
            member = new JsonObject();
            member.addProperty("uid", String.valueOf(uid));
            member.addProperty("identity", identity);
            group.getAsJsonArray("members").add(member);
        }
        return member;
    }

    /** A group as the caller sees it (its identity and message switch in it). */
    static ImGroupInfo.Group groupInfo(ApiStandIn a, JsonObject group, JsonObject me) {
        ImGroupInfo.Group.Builder info = ImGroupInfo.Group.newBuilder()
                .setGid(num(group, "gid")).setName(str(group, "name")).setGuid(num(group, "guid"))
                .setGroupType((int) num(group, "groupType")).setLimit((int) num(group, "limit"))
                .setCreateTime(num(group, "createTime")).setAnnouncement(str(group, "announcement"))
                .setTotal(group.getAsJsonArray("members").size()).setGroupAdminNumLimit(3);
        for (JsonElement element : group.getAsJsonArray("members")) {
            JsonObject user = user(a, num(element.getAsJsonObject(), "uid"));
            if (user != null && info.getAvatarsCount() < 9) info.addAvatars(str(user, "avatar"));
        }
        JsonObject member = me == null ? null : groupMember(group, uid(me));
        if (member != null) {
            info.setIdentity((int) num(member, "identity")).setMsgOnoff((int) num(member, "msgOnoff"));
        }
        return info.build();
    }

    private static void registerGroups(ApiStandIn api) {
        // Groups by id (ImGroupInfo); unknown ids are left out.
        api.on("/im/group/info", (a, body) -> {
            ImGroupInfo.Request request = ImGroupInfo.Request.parseFrom(body);
            JsonObject me = a.caller();
            ImGroupInfo.Response.Builder response = ImGroupInfo.Response.newBuilder();
            for (long gid : request.getGidList()) {
                JsonObject group = group(a, gid);
                if (group != null) response.addGroup(groupInfo(a, group, me));
            }
            return response.build();
        });
        // The caller's groups (ImGroupList).
        api.on("/im/group/list", (a, body) -> {
            ImGroupList.Request.parseFrom(body);
            JsonObject me = me(a);
            ImGroupList.Response.Builder response = ImGroupList.Response.newBuilder();
            for (JsonObject group : objects(a, "chatGroups")) {
                if (groupMember(group, uid(me)) != null) response.addGroups(groupInfo(a, group, me));
            }
            return response.build();
        });
        // What the caller may do with groups (ImGroupPermission): permission 1 above grade 5, the
        // groups the caller owns and may own, the member limit of a new group.
        api.on("/im/group/permission", (a, body) -> {
            JsonObject me = me(a);
            int owned = 0;
            for (JsonObject group : objects(a, "chatGroups")) {
                if (num(group, "guid") == uid(me)) owned++;
            }
            return ImGroupPermission.Response.newBuilder().setPermission(num(me, "grade") > 5 ? 1 : 0)
                    .setGnum(owned).setGlnum(GROUP_OWN_LIMIT).setLimit(GROUP_MEMBER_LIMIT).build();
        });
        // A new group of the caller with the invited users (ImGroupCreate).
        api.on("/im/group/create", (a, body) -> {
            ImGroupCreate.Request request = ImGroupCreate.Request.parseFrom(body);
            JsonObject me = me(a);
            int owned = 0;
            for (JsonObject group : objects(a, "chatGroups")) {
                if (num(group, "guid") == uid(me)) owned++;
            }
            if (owned >= GROUP_OWN_LIMIT) throw new ApiStandIn.Refusal(ResultResponse.Code.IM_BEYOND_GROUP_NUM_LIMIT, "too many groups");
            if (request.getUidsCount() + 1 > GROUP_MEMBER_LIMIT) throw new ApiStandIn.Refusal(ResultResponse.Code.IM_BEYOND_GROUP_USER_NUM_LIMIT, "too many members");
            if (request.getGname().trim().isEmpty()) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SENSITIVE_CONTENT, "no name");
            JsonObject group = new JsonObject();
            group.addProperty("gid", String.valueOf(nextId(a, "chatGroups", "gid", 8001)));
            group.addProperty("name", request.getGname());
            group.addProperty("guid", str(me, "uid"));
            group.addProperty("groupType", 0);
            group.addProperty("limit", GROUP_MEMBER_LIMIT);
            group.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
            group.addProperty("announcement", "");
            group.add("members", new JsonArray());
            addMember(group, uid(me), 1);
            for (long uid : request.getUidsList()) {
                if (user(a, uid) != null) addMember(group, uid, 0);
            }
            array(a, "chatGroups").add(group);
            return ImGroupCreate.Response.newBuilder().setGid(num(group, "gid"))
                    .setTotal(group.getAsJsonArray("members").size()).setLimit(GROUP_MEMBER_LIMIT).build();
        });
        // The caller accepts an invitation into a group (ImGroupConfirm).
        api.on("/im/group/confirm", (a, body) -> {
            ImGroupConfirm.Request request = ImGroupConfirm.Request.parseFrom(body);
            JsonObject me = me(a);
            JsonObject group = group(a, request.getGid());
            if (group == null || groupMember(group, request.getInviter()) == null) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW, "invitation expired");
            }
            if (group.getAsJsonArray("members").size() >= num(group, "limit")) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.IM_BEYOND_GROUP_USER_NUM_LIMIT, "group full");
            }
            addMember(group, uid(me), 0);
            return null;
        });
        // A page of a group's members, owner and admins first (ImGroupUsers).
        api.on("/im/group/users", (a, body) -> {
            ImGroupUsers.Request request = ImGroupUsers.Request.parseFrom(body);
            JsonObject group = group(a, request.getGid());
            if (group == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "no such group");
            List<JsonObject> members = new ArrayList<>();
            for (JsonElement member : group.getAsJsonArray("members")) members.add(member.getAsJsonObject());
            // The sort key is 2 for identity 1 (owner), 1 for identity 2 (admin) and 0 for
            // identity 0 (member). Reversed, this puts the owner first, then admins, then members.
            // The stable sort keeps the join order within each identity.
            members.sort(Comparator.comparingLong((JsonObject m) -> num(m, "identity") == 0 ? 0 : 3 - num(m, "identity")).reversed());
            ImGroupUsers.Response.Builder response = ImGroupUsers.Response.newBuilder();
            int limit = request.getLimit() > 0 ? request.getLimit() : 20;
            for (int i = request.getOffset(); i < members.size() && i < request.getOffset() + limit; i++) {
                JsonObject user = user(a, num(members.get(i), "uid"));
                if (user == null) continue;
                response.addUsers(ImGroupUsers.User.newBuilder().setUid(uid(user)).setUserName(str(user, "username"))
                        .setAvatar(str(user, "avatar")).setGender((int) num(user, "gender")).setGrade((int) num(user, "grade"))
                        .setIdentity((int) num(members.get(i), "identity")));
            }
            return response.build();
        });
        // A member adds users to the group (ImGroupApply); the owner's groups take them at once.
        api.on("/im/group/apply", (a, body) -> {
            ImGroupApply.Request request = ImGroupApply.Request.parseFrom(body);
            JsonObject me = me(a);
            JsonObject group = myGroup(a, request.getGid(), me);
            if (group.getAsJsonArray("members").size() + request.getUidsCount() > num(group, "limit")) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.IM_BEYOND_GROUP_USER_NUM_LIMIT, "group full");
            }
            ImGroupApply.Response.Builder response = ImGroupApply.Response.newBuilder();
            for (long uid : request.getUidsList()) {
                JsonObject user = user(a, uid);
                if (user == null) continue;
                addMember(group, uid, 0);
                response.addConfirmUserName(str(user, "username"));
            }
            return response.setTotal(group.getAsJsonArray("members").size()).build();
        });
        // The caller leaves the group (ImGroupQuit); the owner hands it to the next member.
        api.on("/im/group/quit", (a, body) -> {
            ImGroupQuit.Request request = ImGroupQuit.Request.parseFrom(body);
            JsonObject me = me(a);
            JsonObject group = myGroup(a, request.getGid(), me);
            group.getAsJsonArray("members").remove(groupMember(group, uid(me)));
            // After the owner leaves, the first remaining member in join order is made the owner.
            // If nobody remains, the group stays in chatGroups with no members.
            if (num(group, "guid") == uid(me) && group.getAsJsonArray("members").size() > 0) {
                JsonObject next = group.getAsJsonArray("members").get(0).getAsJsonObject();
                next.addProperty("identity", 1);
                group.addProperty("guid", next.get("uid").getAsString());
            }
            return ImGroupQuit.Response.newBuilder().setTotal(group.getAsJsonArray("members").size()).build();
        });
        // The owner dismisses the group (ImGroupDismiss).
        api.on("/im/group/dismiss", (a, body) -> {
            ImGroupDismiss.Request request = ImGroupDismiss.Request.parseFrom(body);
            JsonObject me = me(a);
            JsonObject group = myGroup(a, request.getGid(), me);
            requireOwner(group, me);
            array(a, "chatGroups").remove(group);
            return null;
        });
        // The owner or an admin renames the group or sets its announcement (ImGroupModify).
        api.on("/im/group/modify", (a, body) -> {
            ImGroupModify.Request request = ImGroupModify.Request.parseFrom(body);
            JsonObject me = me(a);
            JsonObject group = myGroup(a, request.getGid(), me);
            if (num(groupMember(group, uid(me)), "identity") == 0) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW, "not an admin");
            if (!request.getGname().isEmpty()) group.addProperty("name", request.getGname());
            if (!request.getAnnouncement().isEmpty()) group.addProperty("announcement", request.getAnnouncement());
            return null;
        });
        // The caller's message notifications of the group on (status 0) or off (1) (ImGroupOnoff).
        api.on("/im/group/onoff", (a, body) -> {
            ImGroupOnoff.Request request = ImGroupOnoff.Request.parseFrom(body);
            JsonObject me = me(a);
            JsonObject group = myGroup(a, request.getGid(), me);
            groupMember(group, uid(me)).addProperty("msgOnoff", request.getStatus());
            return null;
        });
        // The owner hands the group to a member (ImGroupOwnerchange).
        api.on("/im/group/ownerchange", (a, body) -> {
            ImGroupOwnerchange.Request request = ImGroupOwnerchange.Request.parseFrom(body);
            JsonObject me = me(a);
            JsonObject group = myGroup(a, request.getGid(), me);
            requireOwner(group, me);
            JsonObject next = groupMember(group, request.getTuid());
            if (next == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW, "not a member");
            groupMember(group, uid(me)).addProperty("identity", 0);
            next.addProperty("identity", 1);
            group.addProperty("guid", String.valueOf(request.getTuid()));
            return null;
        });
        // The owner or an admin mutes members (ImGroupShutUp).
        api.on("/im/group/shutup", (a, body) -> {
            ImGroupShutUp.Request request = ImGroupShutUp.Request.parseFrom(body);
            JsonObject me = me(a);
            JsonObject group = myGroup(a, request.getGid(), me);
            if (num(groupMember(group, uid(me)), "identity") == 0) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW, "not an admin");
            for (long uid : request.getUidsList()) {
                JsonObject member = groupMember(group, uid);
                if (member != null) member.addProperty("muted", true);
            }
            return null;
        });
        // The owner names the group's admins (ImGroupAdmin), at most 3.
        api.on("/im/group/admin", (a, body) -> {
            ImGroupAdmin.Request request = ImGroupAdmin.Request.parseFrom(body);
            JsonObject me = me(a);
            JsonObject group = myGroup(a, request.getGid(), me);
            requireOwner(group, me);
            if (request.getAdminUidsCount() > 3) throw new ApiStandIn.Refusal(ResultResponse.Code.IM_BEYOND_GROUP_ADMIN_NUM_LIMIT, "too many admins");
            for (long uid : request.getAdminUidsList()) {
                JsonObject member = groupMember(group, uid);
                if (member != null && num(member, "identity") == 0) member.addProperty("identity", 2);
            }
            return null;
        });
    }

    static final int GROUP_OWN_LIMIT = 5;
    static final int GROUP_MEMBER_LIMIT = 50;

    // ---- IM users (chat/dao/UserApi, ImAuthDao) ----

    /** The uids the user follows that follow the user back. */
    static List<Long> mutualFollows(ApiStandIn a, long uid) {
        List<Long> following = new ArrayList<>();
        List<Long> followers = new ArrayList<>();
        for (JsonObject follow : objects(a, "follows")) {
            if (num(follow, "uid") == uid) following.add(num(follow, "followUid"));
            if (num(follow, "followUid") == uid) followers.add(num(follow, "uid"));
        }
        following.retainAll(followers);
        return following;
    }

    private static void registerImUsers(ApiStandIn api) {
        // The users of the asked uids (BatchUserinfoGet); unknown uids are left out.
        api.on("/safe/batch/userinfo/get", (a, body) -> {
            BatchUserinfoGet.Request request = BatchUserinfoGet.Request.parseFrom(body);
            BatchUserinfoGet.Response.Builder response = BatchUserinfoGet.Response.newBuilder();
            for (long uid : request.getUidsList()) {
                JsonObject user = user(a, uid);
                if (user != null) {
                    response.addProfileUserCoreInfos(ApiStandIn.message(user, ProfileUserCoreInfoOuterClass.ProfileUserCoreInfo.newBuilder()).build());
                }
            }
            return response.build();
        });
        // The caller's friends: the users the caller and they follow each other (FollowMutualConcernUids).
        api.on("/service/follow/mutual/concern/uids", (a, body) -> {
            JsonObject me = me(a);
            return FollowMutualConcernUids.Response.newBuilder().addAllUids(mutualFollows(a, uid(me))).build();
        });
        // The official accounts a user may always message (ImServiceWhitelist).
        api.on("/im/service/whitelist", (a, body) -> {
            ImServiceWhitelist.Response.Builder response = ImServiceWhitelist.Response.newBuilder();
            for (JsonElement element : array(a, "chatImWhitelist")) {
                response.addUsers(ApiStandIn.message(element, ImServiceWhitelist.User.newBuilder()));
            }
            return response.build();
        });
        // A complaint or feedback about a chat partner (ImUserFeedback), kept for the service.
        api.on("/im/user/feedback", (a, body) -> {
            ImUserFeedback.Request request = ImUserFeedback.Request.parseFrom(body);
            JsonObject me = me(a);
            if (request.getType() == 2 && request.getDescription().trim().isEmpty()) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "empty feedback");
            }
            JsonObject feedback = ApiStandIn.json(request);
            feedback.addProperty("uid", str(me, "uid"));
            array(a, "chatImFeedback").add(feedback);
            return null;
        });
        // A sensitive-word hit reported by the chat (IMSensitiveWords), kept for review.
        api.on("/im/sensitive/words", (a, body) -> {
            IMSensitiveWords.Request request = IMSensitiveWords.Request.parseFrom(body);
            JsonObject report = ApiStandIn.json(request);
            JsonObject caller = a.caller();
            if (caller != null) report.addProperty("uid", str(caller, "uid"));
            array(a, "chatSensitiveReports").add(report);
            return null;
        });
    }

    // ---- friends (FriendListEngine, RecentDaoImpl, GameSharkDaoImpl's friend lists) ----

    static boolean follows(ApiStandIn a, long uid, long other) {
        for (JsonObject follow : objects(a, "follows")) {
            if (num(follow, "uid") == uid && num(follow, "followUid") == other) return true;
        }
        return false;
    }

    /** The openId a game knows a user by. */
    static String openId(long uid) {
        return "open" + uid;
    }

    static boolean isLive(ApiStandIn a, long uid) {
        for (JsonObject room : objects(a, "rooms")) {
            if (num(room, "uid") == uid) return true;
        }
        return false;
    }

    static FollowMutualConcernList.Response.Infos friendInfo(ApiStandIn a, JsonObject user) {
        return FollowMutualConcernList.Response.Infos.newBuilder()
                .setUid(uid(user)).setUsername(str(user, "username")).setAvatar(str(user, "avatar"))
                .setGender((int) num(user, "gender")).setGrade((int) num(user, "grade"))
                .setOpenId(openId(uid(user))).setIsOnline(isLive(a, uid(user))).setIsCanInvite(true).build();
    }

    private static void registerFriends(ApiStandIn api) {
        // The caller's friends (mutual follows) with their profiles (FollowMutualConcernList), pages from 1.
        api.on("/service/follow/mutual/concern/list", (a, body) -> {
            FollowMutualConcernList.Request request = request(body, FollowMutualConcernList.Request.newBuilder()).build();
            JsonObject me = me(a);
            List<FollowMutualConcernList.Response.Infos> friends = new ArrayList<>();
            for (long uid : mutualFollows(a, uid(me))) {
                JsonObject user = user(a, uid);
                if (user != null) friends.add(friendInfo(a, user));
            }
            return FollowMutualConcernList.Response.newBuilder()
                    .addAllInfos(page(friends, Math.max(request.getPage(), 1), request.getPageSize(), 1)).build();
        });
        // The users the caller follows, by the openIds the games know them by (FollowOpenIdList).
        // The game page asks as it opens, also for nobody signed in: then there are none.
        api.on("/service/follow/openid/list", (a, body) -> {
            JsonObject me = a.caller();
            FollowOpenIdList.Response.Builder response = FollowOpenIdList.Response.newBuilder();
            for (JsonObject follow : objects(a, "follows")) {
                JsonObject user = me != null && num(follow, "uid") == uid(me) ? user(a, num(follow, "followUid")) : null;
                if (user != null) response.addInfos(friendInfo(a, user));
            }
            return response.build();
        });
        // The caller's recent Ludo opponents, newest first, with the caller's follow state of each
        // (SharkGameMatchRecord: followType 1 followed, 3 each other).
        api.on("/match/shark/game/match/record", (a, body) -> {
            SharkGameMatchRecord.Request.parseFrom(body);
            JsonObject me = me(a);
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject record : objects(a, "chatMatchRecords")) {
                if (num(record, "uid") == uid(me)) records.add(record);
            }
            records.sort(Comparator.comparingLong((JsonObject r) -> num(r, "matchTime")).reversed());
            SharkGameMatchRecord.Response.Builder response = SharkGameMatchRecord.Response.newBuilder();
            for (JsonObject record : records) {
                JsonObject user = user(a, num(record, "opponent"));
                if (user == null) continue;
                boolean out = follows(a, uid(me), uid(user));
                boolean in = follows(a, uid(user), uid(me));
                response.addMatchRecordInfos(SharkGameMatchRecord.MatchRecordInfo.newBuilder()
                        .setMatchTime(num(record, "matchTime")).setFollowType(out && in ? 3 : out ? 1 : in ? 2 : 0)
                        .setUserDetailInfos(SharkGameMatchRecord.UserDetailInfo.newBuilder().setUid(uid(user))
                                .setUsername(str(user, "username")).setAvatar(str(user, "avatar"))
                                .setGender((int) num(user, "gender")).setGrade((int) num(user, "grade"))
                                .setSignature(str(user, "signature"))));
            }
            return response.build();
        });
    }

    // ---- Ludo matching and rooms (GameSharkDaoImpl through GameRoomApiImpl) ----

    static JsonObject waitingOf(ApiStandIn a, long uid) {
        for (JsonObject waiting : objects(a, "chatSharkWaiting")) {
            if (num(waiting, "uid") == uid) return waiting;
        }
        return null;
    }

    /** The room the user plays in (not finished), or null. */
    static JsonObject sharkRoomOf(ApiStandIn a, long uid) {
        for (JsonObject room : objects(a, "chatSharkRooms")) {
            if (room.has("finished") && room.get("finished").getAsBoolean()) continue;
            for (JsonElement player : room.getAsJsonArray("players")) {
                if (player.getAsLong() == uid) return room;
            }
        }
        return null;
    }

    static SharkGameMatch.Response.MatchUserInfo matchUser(JsonObject user) {
        return SharkGameMatch.Response.MatchUserInfo.newBuilder().setUid(uid(user)).setUsername(str(user, "username"))
                .setAvatar(str(user, "avatar")).setGender((int) num(user, "gender")).setOpenId(openId(uid(user))).build();
    }

    static SharkGameMatch.Response matchReply(ApiStandIn a, JsonObject room, JsonObject waiting, JsonObject me) {
        SharkGameMatch.Response.Builder response = SharkGameMatch.Response.newBuilder();
        if (room != null) {
            response.setRoomId(num(room, "roomId")).setGameMatchId(num(room, "gameMatchId")).setRoomType((int) num(room, "roomType"))
                    .setRoomOwner(num(room, "owner") == uid(me) ? 1 : 0);
            for (JsonElement player : room.getAsJsonArray("players")) {
                JsonObject user = user(a, player.getAsLong());
                if (user != null) response.addMatchUserInfo(matchUser(user));
            }
        } else if (waiting != null) {
            response.addMatchUserInfo(matchUser(me));
        }
        return response.build();
    }

    /** The live rooms of a country ("" all) and type (-1 all), most watched first. */
    static List<LiveDetailInfoOuterClass.LiveDetailInfo> liveRooms(ApiStandIn a, String countryCode, int type) throws Exception {
        List<LiveDetailInfoOuterClass.LiveDetailInfo> rooms = new ArrayList<>();
        for (JsonObject room : objects(a, "rooms")) {
            if ((countryCode.isEmpty() || countryCode.equalsIgnoreCase(str(room, "countryCode"))) && (type < 0 || num(room, "type") == type)) {
                rooms.add(ApiStandIn.message(room, LiveDetailInfoOuterClass.LiveDetailInfo.newBuilder()).build());
            }
        }
        rooms.sort(Comparator.comparingLong(LiveDetailInfoOuterClass.LiveDetailInfo::getOnlineTotal).reversed());
        return rooms;
    }

    private static void registerShark(ApiStandIn api) {
        // A seat in a live room whose host plays the game (SharkGameLiveRoom, the live match): the caller
        // takes a free seat in the first such room of chatGameLiveRooms ({roomId, gameId, seats, players})
        // that is not the caller's own, and gets the room, its host and a new match id; with no free seat
        // the room id is 0 (the app then opens the caller's own live).
        api.on("/match/shark/game/live/room", (a, body) -> {
            SharkGameLiveRoom.Request request = SharkGameLiveRoom.Request.parseFrom(body);
            JsonObject me = me(a);
            for (JsonObject game : objects(a, "chatGameLiveRooms")) {
                JsonArray players = game.getAsJsonArray("players");
                JsonObject room = null;
                for (JsonObject live : objects(a, "rooms")) {
                    if (str(live, "roomId").equals(str(game, "roomId"))) room = live;
                }
                // A game room is skipped when it has another gameId or no live room, when the
                // caller hosts it, or when it is full and the caller is not already seated. A
                // caller already seated is matched again and gets a new match id.
                if (num(game, "gameId") != request.getGameIdValue() || room == null || str(room, "uid").equals(str(me, "uid"))
                        || (players.size() >= num(game, "seats") && !players.contains(me.get("uid")))) {
                    continue;
                }
                if (!players.contains(me.get("uid"))) players.add(str(me, "uid"));
                long matchId = nextId(a, "chatGameLiveMatches", "gameMatchId", 400001);
                JsonObject match = new JsonObject();
                match.addProperty("gameMatchId", String.valueOf(matchId));
                match.addProperty("roomId", str(room, "roomId"));
                match.addProperty("uid", str(me, "uid"));
                array(a, "chatGameLiveMatches").add(match);
                return SharkGameLiveRoom.Response.newBuilder().setGameMatchId(matchId)
                        .setRoomId(num(room, "roomId")).setRoomUid(num(room, "uid")).build();
            }
            return SharkGameLiveRoom.Response.getDefaultInstance();
        });
        // Ludo matching (SharkGameMatch). With settings: the caller joins players waiting with the
        // same settings; once there are "peoples" of them a room is made (each pays "amount" game
        // coins, each pair becomes the other's recent opponent), else the caller waits. Without
        // settings: the caller's current room or wait.
        api.on("/match/shark/game/match", (a, body) -> {
            SharkGameMatch.Request request = SharkGameMatch.Request.parseFrom(body);
            if (request.getPeoples().isEmpty()) {
                // The game page checks its match as it opens, also for nobody signed in: no match.
                JsonObject caller = a.caller();
                if (caller == null) return SharkGameMatch.Response.getDefaultInstance();
                return matchReply(a, sharkRoomOf(a, uid(caller)), waitingOf(a, uid(caller)), caller);
            }
            JsonObject me = me(a);
            int peoples = Integer.parseInt(request.getPeoples());
            long amount = request.getAmount().isEmpty() ? 0 : Long.parseLong(request.getAmount());
            JsonObject balance = me.getAsJsonObject("balance");
            if (balance == null || num(balance, "sharkGameCoin") < amount) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH, "not enough coins");
            }
            JsonObject mine = waitingOf(a, uid(me));
            // A new request replaces any earlier wait of the caller, so one caller never waits
            // twice.
            if (mine != null) array(a, "chatSharkWaiting").remove(mine);
            mine = ApiStandIn.json(request);
            mine.addProperty("uid", str(me, "uid"));
            List<JsonObject> group = new ArrayList<>();
            for (JsonObject waiting : objects(a, "chatSharkWaiting")) {
                // Waiting players join only when peoples, modelType, amount and isprop all match
                // as strings. The loop stops collecting at peoples minus one, leaving room for the
                // caller. For example, with peoples "4", three matching waiters fill the room and
                // a fourth keeps waiting.
                if (group.size() < peoples - 1 && str(waiting, "peoples").equals(request.getPeoples())
                        && str(waiting, "modelType").equals(request.getModelType()) && str(waiting, "amount").equals(request.getAmount())
                        && str(waiting, "isprop").equals(request.getIsprop())) {
                    group.add(waiting);
                }
            }
            if (group.size() < peoples - 1) {
                array(a, "chatSharkWaiting").add(mine);
                return matchReply(a, null, mine, me);
            }
            group.add(0, mine);
            JsonObject room = new JsonObject();
            room.addProperty("roomId", String.valueOf(nextId(a, "chatSharkRooms", "roomId", 900001)));
            room.addProperty("gameMatchId", String.valueOf(nextId(a, "chatSharkRooms", "gameMatchId", 300001)));
            room.addProperty("roomType", 1);
            // The caller is put first in the group, so the owner is the last matched waiter, in
            // chatSharkWaiting order.
            room.addProperty("owner", str(group.get(group.size() - 1), "uid"));
            room.addProperty("amount", amount);
            JsonArray players = new JsonArray();
            long now = System.currentTimeMillis();
            for (JsonObject player : group) {
                array(a, "chatSharkWaiting").remove(player);
                players.add(num(player, "uid"));
                JsonObject user = user(a, num(player, "uid"));
                // Each player must have a seed user with a balance object. Only the caller's
                // balance is checked beforehand. Each player pays amount, and one record per
                // ordered pair of players is added.
                JsonObject coins = user.getAsJsonObject("balance");
                coins.addProperty("sharkGameCoin", String.valueOf(num(coins, "sharkGameCoin") - amount));
                for (JsonObject other : group) {
                    if (other == player) continue;
                    JsonObject record = new JsonObject();
                    record.addProperty("uid", str(player, "uid"));
                    record.addProperty("opponent", str(other, "uid"));
                    record.addProperty("matchTime", String.valueOf(now));
                    array(a, "chatMatchRecords").add(record);
                }
            }
            room.add("players", players);
            array(a, "chatSharkRooms").add(room);
            return matchReply(a, room, null, me);
        });
        // The caller stops waiting for a match (SharkGameMatchCancel).
        api.on("/match/shark/game/cancel", (a, body) -> {
            SharkGameMatchCancel.Request.parseFrom(body);
            JsonObject me = me(a);
            JsonObject waiting = waitingOf(a, uid(me));
            if (waiting == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "not matching");
            array(a, "chatSharkWaiting").remove(waiting);
            return null;
        });
        // The caller invites a friend into a VIP / private game room (SharkGameInvite); the app then
        // sends the friend the invite bubble over IM. Only friends (mutual follows) may be invited.
        api.on("/match/shark/game/invite", (a, body) -> {
            SharkGameInvite.Request request = SharkGameInvite.Request.parseFrom(body);
            JsonObject me = me(a);
            if (!mutualFollows(a, uid(me)).contains(request.getVuid())) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW, "not a friend");
            }
            JsonObject invite = ApiStandIn.json(request);
            invite.addProperty("uid", str(me, "uid"));
            array(a, "chatSharkInvites").add(invite);
            return null;
        });
        // The hot live rooms (FeedHotList): the rooms of the asked country ("" all), most watched
        // first, pages from 1.
        api.on("/service/feed/hot/list", (a, body) -> {
            FeedHotList.Request request = FeedHotList.Request.parseFrom(body);
            return FeedHotList.Response.newBuilder()
                    .addAllInfos(page(liveRooms(a, request.getCountryCode(), -1), Math.max(request.getPage(), 1), request.getPageSize(), 1)).build();
        });
        // The voice party rooms (FeedPartyList, type 2) of the asked country ("" all), most watched first.
        api.on("/service/feed/party/list", (a, body) -> {
            FeedPartyList.Request request = FeedPartyList.Request.parseFrom(body);
            return FeedPartyList.Response.newBuilder()
                    .addAllInfos(page(liveRooms(a, request.getCountryCode(), 2), Math.max(request.getPage(), 1), request.getPageSize(), 1)).build();
        });
        // The caller's unfinished games (SharkGameResume): the rooms the caller plays in.
        api.on("/match/shark/game/resume", (a, body) -> {
            SharkGameResume.Request.parseFrom(body);
            JsonObject me = me(a);
            SharkGameResume.Response.Builder response = SharkGameResume.Response.newBuilder();
            JsonObject room = sharkRoomOf(a, uid(me));
            if (room != null) {
                SharkGameResume.Response.UserGame.Builder game = SharkGameResume.Response.UserGame.newBuilder()
                        .setRoomId(num(room, "roomId")).setGameMatchId(str(room, "gameMatchId")).setRoomType((int) num(room, "roomType"))
                        .setRoomOwner(num(room, "owner")).setGameIdValue(2).setUid(uid(me)).setOpenId(openId(uid(me)));
                for (JsonElement player : room.getAsJsonArray("players")) {
                    JsonObject user = user(a, player.getAsLong());
                    if (user != null) game.addMatchUserInfo(matchUser(user));
                }
                response.addUserGameList(game);
            }
            return response.build();
        });
        // The caller's sign-up coin reward (ActivitySharkRegisterReward): shown once (showStatus 0,
        // then 1); a caller without one has 0 coins.
        api.on("/activity/activity/shark/register/reward", (a, body) -> {
            ActivitySharkRegisterReward.Request.parseFrom(body);
            JsonObject me = me(a);
            for (JsonObject reward : objects(a, "chatSharkRewards")) {
                if (num(reward, "uid") == uid(me)) {
                    ActivitySharkRegisterReward.Response response = ActivitySharkRegisterReward.Response.newBuilder()
                            .setCoinAmount((int) num(reward, "coinAmount")).setShowStatus((int) num(reward, "showStatus")).build();
                    reward.addProperty("showStatus", 1);
                    return response;
                }
            }
            return ActivitySharkRegisterReward.Response.newBuilder().setShowStatus(1).build();
        });
        // The battle pass of the player the game knows by the openId, else the caller's (SharkGameFetch:
        // the game's data as JSON).
        api.on("/match/shark/game/fetch", (a, body) -> {
            SharkGameFetch.Request request = SharkGameFetch.Request.parseFrom(body);
            JsonObject me = me(a);
            // An openId of the form "open" followed by a uid is read back to that uid. Any other
            // openId falls back to the caller.
            long uid = request.getOpenId().startsWith("open") ? Long.parseLong(request.getOpenId().substring(4)) : uid(me);
            for (JsonObject pass : objects(a, "chatBattlePasses")) {
                if (num(pass, "uid") == uid) return SharkGameFetch.Response.newBuilder().setFetchData(pass.getAsJsonObject("data").toString()).build();
            }
            return SharkGameFetch.Response.newBuilder().setFetchData("{}").build();
        });
        // The uid of the user a game knows by the openId (SharkOpenid2Uid); an openId no user has is refused.
        api.on("/account/shark/openid2uid", (a, body) -> {
            SharkOpenid2Uid.Request request = SharkOpenid2Uid.Request.parseFrom(body);
            me(a);
            for (JsonObject user : objects(a, "users")) {
                if (openId(uid(user)).equals(request.getOpenId())) return SharkOpenid2Uid.Response.newBuilder().setUid(uid(user)).build();
            }
            throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_USER_NOT_EXIST, "no user " + request.getOpenId());
        });
        // The game authorization code of the caller (OauthV1Authorize): a new one each time, kept
        // with its user so the game server can redeem it.
        api.on("/authopen/oauth/v1/authorize", (a, body) -> {
            OauthV1Authorize.Request.parseFrom(body);
            JsonObject me = me(a);
            String code = "ac" + str(me, "uid") + "-" + (array(a, "chatOauthCodes").size() + 1);
            JsonObject issued = new JsonObject();
            issued.addProperty("code", code);
            issued.addProperty("uid", str(me, "uid"));
            array(a, "chatOauthCodes").add(issued);
            return OauthV1Authorize.Response.newBuilder().setAuthCode(code).build();
        });
        // The diamond-to-silver offers (MallDiamondExchangeSilverConfig, from chatSilverOffers).
        api.on("/mall/mall/diamond/exchange/silver/config", (a, body) -> {
            MallDiamondExchangeSilverConfig.Request.parseFrom(body);
            me(a);
            MallDiamondExchangeSilverConfig.Response.Builder response = MallDiamondExchangeSilverConfig.Response.newBuilder();
            for (JsonObject offer : objects(a, "chatSilverOffers")) {
                response.addConfig(MallDiamondExchangeSilverConfig.Response.Config.newBuilder()
                        .setDiamond(num(offer, "diamond")).setSilver(num(offer, "silver")));
            }
            return response.build();
        });
        // Diamonds to silver (MallDiamondExchangeSilver): an offer's silver costs its diamonds, a custom
        // amount one diamond per 1000 silver; the caller's diamonds go down and silver (the game coins,
        // sharkGameCoin) up. Too few diamonds is SC_MALL_MONEY_NOT_ENOUGH, an unknown offer or a
        // transaction id seen before is refused.
        api.on("/mall/mall/diamond/exchange/silver", (a, body) -> {
            MallDiamondExchangeSilver.Request request = MallDiamondExchangeSilver.Request.parseFrom(body);
            JsonObject me = me(a);
            long cost = -1;
            if (request.getCustom() == 1) {
                // For a custom amount, the silver must be a positive multiple of 1000. For
                // example, 5000 silver costs 5 diamonds, while 1500 leaves the cost at -1 and is
                // refused as no such offer.
                if (request.getSilver() > 0 && request.getSilver() % 1000 == 0) cost = request.getSilver() / 1000;
            } else {
                for (JsonObject offer : objects(a, "chatSilverOffers")) {
                    // When several offers share the same silver amount, the last one in the list
                    // sets the cost.
                    if (num(offer, "silver") == request.getSilver()) cost = num(offer, "diamond");
                }
            }
            if (cost < 0) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "no such offer");
            JsonArray done = array(a, "chatSilverExchanges");
            for (JsonElement e : done) {
                if (e.getAsJsonObject().get("transactionId").getAsString().equals(request.getTransactionId())) {
                    throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_TRANSACTION_REPEATED, "done before");
                }
            }
            if (!me.has("balance")) me.add("balance", new JsonObject());
            JsonObject balance = me.getAsJsonObject("balance");
            if (num(balance, "diamond") < cost) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH, "not enough diamonds");
            long diamond = num(balance, "diamond") - cost;
            long silver = num(balance, "sharkGameCoin") + request.getSilver();
            balance.addProperty("diamond", String.valueOf(diamond));
            balance.addProperty("sharkGameCoin", String.valueOf(silver));
            JsonObject exchange = new JsonObject();
            exchange.addProperty("transactionId", request.getTransactionId());
            exchange.addProperty("uid", str(me, "uid"));
            exchange.addProperty("diamond", cost);
            exchange.addProperty("silver", request.getSilver());
            done.add(exchange);
            return MallDiamondExchangeSilver.Response.newBuilder().setDiamond(diamond).setSilver(silver).build();
        });
        // The newest published build of a game (GameSource: its zip, md5 and versions), when it is newer
        // than the app version the client reports; none newer is a refusal. Builds are published into
        // chatGameSources ({gameId, appVersion, buildVersion, md5, zip, mandatoryUpgrade}). The game
        // sync asks without a signed-in context.
        api.on("/service/game/source/zip", (a, body) -> {
            GameSource.Request request = GameSource.Request.parseFrom(body);
            JsonObject newest = null;
            for (JsonObject build : objects(a, "chatGameSources")) {
                // Only builds whose appVersion is above the client's are eligible. Among those,
                // the highest buildVersion wins. If two builds share it, the first one listed is
                // kept.
                if (num(build, "gameId") == request.getGameId() && num(build, "appVersion") > request.getAppVersion()
                        && (newest == null || num(build, "buildVersion") > num(newest, "buildVersion"))) {
                    newest = build;
                }
            }
            if (newest == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "no newer build");
            return GameSource.Response.newBuilder().setAppVersion((int) num(newest, "appVersion"))
                    .setBuildVersion((int) num(newest, "buildVersion")).setMd5(str(newest, "md5")).setZip(str(newest, "zip"))
                    .setMandatoryUpgrade((int) num(newest, "mandatoryUpgrade")).build();
        });
    }
}
