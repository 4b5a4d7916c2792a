/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of main, feed, record, media and push, each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/main.json, seed/common.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.proto.BaseUserInfoOuterClass;
import com.ixdevex.uplive.proto.BatchUserinfoGet;
import com.ixdevex.uplive.proto.CountryLiveList;
import com.ixdevex.uplive.proto.DynamicAdd;
import com.ixdevex.uplive.proto.DynamicClickLike;
import com.ixdevex.uplive.proto.DynamicCountrys;
import com.ixdevex.uplive.proto.DynamicCommentAdd;
import com.ixdevex.uplive.proto.DynamicCommentList;
import com.ixdevex.uplive.proto.DynamicDelete;
import com.ixdevex.uplive.proto.DynamicDetail;
import com.ixdevex.uplive.proto.DynamicGetShareUrl;
import com.ixdevex.uplive.proto.DynamicInfoOuterClass;
import com.ixdevex.uplive.proto.DynamicLikeList;
import com.ixdevex.uplive.proto.DynamicList;
import com.ixdevex.uplive.proto.DynamicNewList;
import com.ixdevex.uplive.proto.DynamicRecommendUsers;
import com.ixdevex.uplive.proto.DynamicReport;
import com.ixdevex.uplive.proto.DynamicShare;
import com.ixdevex.uplive.proto.DynamicShareInfoOuterClass;
import com.ixdevex.uplive.proto.DynamicSquareList;
import com.ixdevex.uplive.proto.DynamicSquareReginoCodeList;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;
import com.ixdevex.uplive.proto.DynamicTypeOuterClass;
import com.ixdevex.uplive.proto.DynamicVideoList;
import com.ixdevex.uplive.proto.FeedTopList;
import com.ixdevex.uplive.proto.FlashChatConfigGet;
import com.ixdevex.uplive.proto.fans.FansPopularRankAnchor;
import com.ixdevex.uplive.proto.fans.FansPopularRankFans;
import com.ixdevex.uplive.proto.news.NewsInfoList;
import com.ixdevex.uplive.proto.feed.FeedPlainList;
import com.ixdevex.uplive.proto.feed.FeedRookieList;
import com.ixdevex.uplive.proto.FeedGameMergeList;
import com.ixdevex.uplive.proto.FeedLatestCountryList;
import com.ixdevex.uplive.proto.FeedMergeList;
import com.ixdevex.uplive.proto.FollowInfoOuterClass;
import com.ixdevex.uplive.proto.FollowUserList;
import com.ixdevex.uplive.proto.FollowUserMultiAdd;
import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass;
import com.ixdevex.uplive.proto.ProfileUserCoreInfoOuterClass;
import com.ixdevex.uplive.proto.RecommendedList;
import com.ixdevex.uplive.proto.ReportAppEventV2;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.SearchUser;
import com.ixdevex.uplive.proto.UserFastMatchDelete;
import com.ixdevex.uplive.proto.UserMatchingCancel;
import com.ixdevex.uplive.proto.UserMatchingGet;
import com.ixdevex.uplive.proto.UserConfigInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class MainHandlers {

    private MainHandlers() {
    }

    static void register(ApiStandIn api) {
        registerFeed(api);
        // The user config the home screen loads (UserConfigInfo): the server's switches (seed
        // mainUserConfig); hasYouth tells whether the caller has set a youth-mode password, and a
        // youth-mode client gets multi-guest live off. The face SDK's licence key is never handed out.
        api.on("/service/user/config/info", (a, body) -> {
            UserConfigInfo.Request request = UserConfigInfo.Request.parseFrom(body);
            UserConfigInfo.Response.Builder response = ApiStandIn.message(a.data.get("mainUserConfig"), UserConfigInfo.Response.newBuilder());
            JsonObject caller = a.caller();
            response.setHasYouth(caller != null && caller.has("youthPassword"));
            if (request.getIsYouthMode()) response.setMultipleLiveOpened(false);
            return response.build();
        });
        // The games tab (FeedGameMergeList): the server's game modules (seed mainGameModules) and the
        // games the caller played last (mainLastPlayGames, newest first).
        api.on("/service/feed/game/merge/list", (a, body) -> {
            FeedGameMergeList.Request.parseFrom(body);
            FeedGameMergeList.Response.Builder response = FeedGameMergeList.Response.newBuilder();
            for (JsonElement module : a.data.getAsJsonArray("mainGameModules")) {
                response.addModuleInfos(ApiStandIn.message(module, FeedGameMergeList.Response.ModuleInfos.newBuilder()));
            }
            JsonObject caller = a.caller();
            JsonArray played = a.data.getAsJsonArray("mainLastPlayGames");
            for (int i = played.size() - 1; caller != null && i >= 0; i--) {
                JsonObject game = played.get(i).getAsJsonObject();
                if (game.get("uid").getAsLong() == ProfileHandlers.uid(caller)) {
                    response.addLastPlayGames(FeedGameMergeList.LastPlayGame.newBuilder().setUrl(game.get("url").getAsString()));
                }
            }
            return response.build();
        });
        // The hot live list (FeedMergeList): the live rooms, those of the asked country first, then
        // by viewers; one page of pageSize (pages from 1).
        api.on("/service/feed/merge/list", (a, body) -> {
            FeedMergeList.Request request = FeedMergeList.Request.parseFrom(body);
            return roomPage(a, request, room -> true, request.getCountryCode());
        });
        // The followed lives (FeedMergeList): the rooms of the hosts the caller follows.
        api.on("/service/feed/follow/list", (a, body) -> {
            FeedMergeList.Request request = FeedMergeList.Request.parseFrom(body);
            JsonObject caller = a.caller();
            return roomPage(a, request, room -> caller != null
                    && ProfileHandlers.follows(a, ProfileHandlers.uid(caller), room.get("uid").getAsLong()), request.getCountryCode());
        });
        // Rooms recommended on the follow page (FeedMergeList): the live rooms of hosts the caller
        // does not follow yet (nor the caller's own).
        api.on("/feed/follow/recommend/list", (a, body) -> {
            FeedMergeList.Request request = FeedMergeList.Request.parseFrom(body);
            JsonObject caller = a.caller();
            long me = caller == null ? 0 : ProfileHandlers.uid(caller);
            return roomPage(a, request, room -> room.get("uid").getAsLong() != me
                    && !ProfileHandlers.follows(a, me, room.get("uid").getAsLong()), request.getCountryCode());
        });
        // The discover page's countries (FeedLatestCountryList): those with live rooms now (seed
        // mainCountries names them), the most watched first.
        api.on("/service/feed/latest/country/list", (a, body) -> {
            FeedLatestCountryList.Request.parseFrom(body);
            List<JsonObject> countries = new ArrayList<>();
            for (JsonElement country : a.data.getAsJsonArray("mainCountries")) {
                if (viewers(a, country.getAsJsonObject().get("countryCode").getAsString()) > 0) countries.add(country.getAsJsonObject());
            }
            countries.sort(Comparator.comparing(country -> -viewers(a, country.get("countryCode").getAsString())));
            FeedLatestCountryList.Response.Builder response = FeedLatestCountryList.Response.newBuilder();
            for (JsonObject country : countries) response.addCountryIcons(ApiStandIn.message(country, FeedLatestCountryList.CountryICon.newBuilder()));
            return response.build();
        });
        // The live rooms of one country (CountryLiveList), by viewers; one page of pageSize.
        api.on("/service/country/live/list", (a, body) -> {
            CountryLiveList.Request request = CountryLiveList.Request.parseFrom(body);
            FeedMergeList.Response page = roomPage(a, FeedMergeList.Request.newBuilder().setPage(request.getPage()).setPageSize(request.getPageSize()).build(),
                    room -> room.get("countryCode").getAsString().equalsIgnoreCase(request.getCountry()), request.getCountry());
            return CountryLiveList.Response.newBuilder().addAllInfos(page.getInfosList()).build();
        });
        // Users by uid (BatchUserinfoGet), as the IM push and the web page's chat look them up: the
        // known ones, with the room they are live in.
        api.on("/safe/batch/userinfo/get", (a, body) -> {
            BatchUserinfoGet.Request request = BatchUserinfoGet.Request.parseFrom(body);
            BatchUserinfoGet.Response.Builder response = BatchUserinfoGet.Response.newBuilder();
            for (long uid : request.getUidsList()) {
                JsonObject user = ProfileHandlers.user(a, uid);
                if (user == null) continue;
                ProfileUserCoreInfoOuterClass.ProfileUserCoreInfo.Builder info = ProfileUserCoreInfoOuterClass.ProfileUserCoreInfo.newBuilder()
                        .setUid(uid).setUsername(user.get("username").getAsString()).setAvatar(user.get("avatar").getAsString())
                        .setGender(user.get("gender").getAsInt()).setGrade(user.get("grade").getAsInt())
                        .setCountry(user.get("countryCode").getAsString());
                JsonObject room = roomOf(a, uid);
                if (room != null) info.setRoomId(room.get("roomId").getAsLong());
                response.addProfileUserCoreInfos(info);
            }
            return response.build();
        });
        // Hosts and users to follow (RecommendedList, the one-click follow page): those the caller does
        // not follow yet (nor the caller), the live ones first, by their viewers.
        api.on("/service/recommended/list", (a, body) -> {
            RecommendedList.Request.parseFrom(body);
            JsonObject caller = a.caller();
            long me = caller == null ? 0 : ProfileHandlers.uid(caller);
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement u : a.data.getAsJsonArray("users")) {
                long uid = ProfileHandlers.uid(u.getAsJsonObject());
                if (uid != me && !ProfileHandlers.follows(a, me, uid)) users.add(u.getAsJsonObject());
            }
            users.sort(Comparator.comparing(user -> {
                JsonObject room = roomOf(a, ProfileHandlers.uid(user));
                return room == null ? 1 : -room.get("onlineTotal").getAsLong();
            }));
            RecommendedList.Response.Builder response = RecommendedList.Response.newBuilder();
            for (JsonObject user : users) {
                FollowInfoOuterClass.FollowInfo.Builder info = ApiStandIn.message(user, FollowInfoOuterClass.FollowInfo.newBuilder());
                JsonObject room = roomOf(a, ProfileHandlers.uid(user));
                if (room != null) info.setRoomId(room.get("roomId").getAsLong());
                response.addRecommends(info);
            }
            return response.build();
        });
        // The caller follows several users at once (FollowUserMultiAdd); each unknown user is refused.
        api.on("/service/follow/user/multi/add", (a, body) -> {
            FollowUserMultiAdd.Request request = FollowUserMultiAdd.Request.parseFrom(body);
            long me = ProfileHandlers.uid(ProfileHandlers.signedIn(a));
            for (long fuid : request.getFuidsList()) {
                if (ProfileHandlers.user(a, fuid) == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_USER_NOT_EXIST, "no user " + fuid);
            }
            for (long fuid : request.getFuidsList()) {
                if (fuid == me || ProfileHandlers.follows(a, me, fuid)) continue;
                JsonObject follow = new JsonObject();
                follow.addProperty("uid", String.valueOf(me));
                follow.addProperty("followUid", String.valueOf(fuid));
                a.data.getAsJsonArray("follows").add(follow);
            }
            return null;
        });
        // Users found by a keyword (SearchUser): a name that holds it, or the exact uid or user code,
        // with the room they are live in; one page of pageSize (pages from 1).
        api.on("/service/search/user", (a, body) -> {
            SearchUser.Request request = SearchUser.Request.parseFrom(body);
            String keyword = request.getKeyword().trim().toLowerCase(java.util.Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement u : a.data.getAsJsonArray("users")) {
                JsonObject user = u.getAsJsonObject();
                if (keyword.isEmpty()) continue;
                if (user.get("username").getAsString().toLowerCase(java.util.Locale.ROOT).contains(keyword)
                        || user.get("uid").getAsString().equals(keyword)
                        || (user.has("upliveCode") && user.get("upliveCode").getAsString().equalsIgnoreCase(keyword))) {
                    found.add(user);
                }
            }
            SearchUser.Response.Builder response = SearchUser.Response.newBuilder();
            for (JsonObject user : page(found, request.getPage(), request.getPageSize())) {
                FollowInfoOuterClass.FollowInfo.Builder info = ApiStandIn.message(user, FollowInfoOuterClass.FollowInfo.newBuilder());
                JsonObject room = roomOf(a, ProfileHandlers.uid(user));
                if (room != null) info.setRoomId(room.get("roomId").getAsLong());
                response.addInfos(info);
            }
            return response.build();
        });
        // The new hosts' live rooms (FeedRookieList; seed mainRookieHosts), by viewers.
        api.on("/service/feed/rookie/list", (a, body) -> {
            FeedRookieList.Request.parseFrom(body);
            return FeedRookieList.Response.newBuilder().addAllInfos(hostRooms(a, "mainRookieHosts")).build();
        });
        // The potential hosts' live rooms (FeedPlainList; seed mainPotentialHosts), by viewers.
        api.on("/service/feed/plain/list", (a, body) -> {
            FeedPlainList.Request.parseFrom(body);
            return FeedPlainList.Response.newBuilder().addAllInfos(hostRooms(a, "mainPotentialHosts")).build();
        });
        // The app's event statistics (ReportAppEventV2): each group of events is kept (seed list
        // mainReportedEvents) under the user whose token names the group ("0": no user); a token of
        // nobody is refused.
        api.on("/service/report/app/event", (a, body) -> {
            ReportAppEventV2.Request request = ReportAppEventV2.Request.parseFrom(body);
            for (java.util.Map.Entry<String, ReportAppEventV2.EventBody> group : request.getBodyGroupMap().entrySet()) {
                long uid = 0;
                if (!"0".equals(group.getKey())) {
                    JsonObject user = null;
                    for (JsonElement u : a.data.getAsJsonArray("users")) {
                        JsonElement token = u.getAsJsonObject().get("userToken");
                        if (token != null && token.getAsString().equals(group.getKey())) user = u.getAsJsonObject();
                    }
                    if (user == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUTN_USER_TOKEN_NOTMATCH, "unknown token");
                    uid = ProfileHandlers.uid(user);
                }
                for (ReportAppEventV2.EventInfo info : group.getValue().getInfosList()) {
                    JsonObject event = ApiStandIn.json(info);
                    event.addProperty("reportedBy", String.valueOf(uid));
                    a.data.getAsJsonArray("mainReportedEvents").add(event);
                }
            }
            return null;
        });
        // Flash chat matching (UserMatchingGet): the caller is matched with the first user waiting
        // (seed mainFlashChatWaiting) whose match with the caller was not deleted; with nobody the
        // caller waits (status 2: the app asks again). A match (status 1) is kept in mainFlashChatMatches.
        api.on("/service/user/matching/get", (a, body) -> {
            UserMatchingGet.Request.parseFrom(body);
            long me = ProfileHandlers.uid(ProfileHandlers.signedIn(a));
            JsonArray waiting = a.data.getAsJsonArray("mainFlashChatWaiting");
            for (int i = 0; i < waiting.size(); i++) {
                long other = waiting.get(i).getAsLong();
                JsonObject user = ProfileHandlers.user(a, other);
                if (other == me || user == null || flashMatched(a, "mainFlashChatDeleted", me, other)) continue;
                waiting.remove(i);
                removeValue(waiting, me);
                JsonObject match = new JsonObject();
                match.addProperty("uid", String.valueOf(me));
                match.addProperty("matchUid", String.valueOf(other));
                a.data.getAsJsonArray("mainFlashChatMatches").add(match);
                return UserMatchingGet.Response.newBuilder().setStatus(1).setUserInfo(UserMatchingGet.MatchUser.newBuilder()
                        .setUid(other).setUsername(user.get("username").getAsString()).setAvatar(user.get("avatar").getAsString())
                        .setGender(user.get("gender").getAsInt()).setSignature(user.get("signature").getAsString()).setIsOnline(true)).build();
            }
            boolean queued = false;
            for (JsonElement w : waiting) queued |= w.getAsLong() == me;
            if (!queued) waiting.add(String.valueOf(me));
            return UserMatchingGet.Response.newBuilder().setStatus(2).build();
        });
        // The caller stops matching (UserMatchingCancel): they wait no longer.
        api.on("/service/user/matching/cancel", (a, body) -> {
            UserMatchingCancel.Request.parseFrom(body);
            removeValue(a.data.getAsJsonArray("mainFlashChatWaiting"), ProfileHandlers.uid(ProfileHandlers.signedIn(a)));
            return null;
        });
        // The caller drops their matches with these users (UserFastMatchDelete): they are not matched again.
        api.on("/service/user/fastmatch/delete", (a, body) -> {
            UserFastMatchDelete.Request request = UserFastMatchDelete.Request.parseFrom(body);
            long me = ProfileHandlers.uid(ProfileHandlers.signedIn(a));
            for (long uid : request.getUidsList()) {
                ProfileHandlers.remove(a.data.getAsJsonArray("mainFlashChatMatches"), "uid", me, "matchUid", uid);
                JsonObject deleted = new JsonObject();
                deleted.addProperty("uid", String.valueOf(me));
                deleted.addProperty("matchUid", String.valueOf(uid));
                a.data.getAsJsonArray("mainFlashChatDeleted").add(deleted);
            }
            return null;
        });
        // The flash chat switch and match timeout (FlashChatConfigGet; seed mainFlashChatConfig).
        api.on("/service/flashchat/config/get", (a, body) -> {
            FlashChatConfigGet.Request.parseFrom(body);
            return ApiStandIn.message(a.data.get("mainFlashChatConfig"), FlashChatConfigGet.Response.newBuilder()).build();
        });
        // The fan groups' popularity ranking (FansPopularRankAnchor; seed mainFansGroups): the groups by
        // popularity, one page (pages from 1), with the asked group as the own row and its rank; the
        // period ends at the next midnight (UTC).
        api.on("/events/ranking/fans/group/rank", (a, body) -> {
            FansPopularRankAnchor.Request request = FansPopularRankAnchor.Request.parseFrom(body);
            List<JsonObject> groups = new ArrayList<>();
            for (JsonElement g : a.data.getAsJsonArray("mainFansGroups")) groups.add(g.getAsJsonObject());
            groups.sort(Comparator.comparing(g -> -g.get("popularNum").getAsLong()));
            FansPopularRankAnchor.Response.Builder response = FansPopularRankAnchor.Response.newBuilder()
                    .setLeftTime((int) (86400 - (System.currentTimeMillis() / 1000) % 86400));
            for (JsonObject group : page(groups, request.getPageNo(), request.getPageSize())) response.addRankInfos(anchorRank(a, group));
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).get("groupId").getAsLong() == request.getGroupId()) {
                    response.setSelfInfo(anchorRank(a, groups.get(i))).setSelfRank(i + 1);
                }
            }
            return response.build();
        });
        // A fan group's contributors (FansPopularRankFans; seed mainFansGroups' fans): its fans by the
        // popularity they gave, one page, with the caller's own row and rank and the group's place in
        // the popularity ranking; the period ends at the next midnight (UTC).
        api.on("/events/ranking/fans/group/contribution", (a, body) -> {
            FansPopularRankFans.Request request = FansPopularRankFans.Request.parseFrom(body);
            List<JsonObject> groups = new ArrayList<>();
            for (JsonElement g : a.data.getAsJsonArray("mainFansGroups")) groups.add(g.getAsJsonObject());
            groups.sort(Comparator.comparing(g -> -g.get("popularNum").getAsLong()));
            JsonObject group = null;
            for (JsonObject g : groups) if (g.get("groupId").getAsLong() == request.getGroupId()) group = g;
            if (group == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "no fan group " + request.getGroupId());
            List<JsonObject> fans = new ArrayList<>();
            if (group.has("fans")) for (JsonElement f : group.getAsJsonArray("fans")) fans.add(f.getAsJsonObject());
            fans.sort(Comparator.comparing(f -> -f.get("popularNum").getAsLong()));
            FansPopularRankFans.Response.Builder response = FansPopularRankFans.Response.newBuilder().setAssistUserNum(fans.size())
                    .setLeftTime((int) (86400 - (System.currentTimeMillis() / 1000) % 86400)).setAnchorRankNumPreHour(groups.indexOf(group) + 1);
            for (JsonObject fan : page(fans, request.getPageNo(), request.getPageSize())) response.addRankInfos(fanRank(a, fan));
            JsonObject caller = a.caller();
            for (int i = 0; caller != null && i < fans.size(); i++) {
                if (fans.get(i).get("uid").getAsLong() == ProfileHandlers.uid(caller)) response.setSelfInfo(fanRank(a, fans.get(i))).setSelfRank(i + 1);
            }
            return response.build();
        });
        // The users a user follows (FollowUserList, vuid): each with the room they are live in and
        // how the caller and they follow each other; one page of pageSize.
        api.on("/service/follow/user/list", (a, body) -> {
            FollowUserList.Request request = FollowUserList.Request.parseFrom(body);
            JsonObject caller = a.caller();
            List<JsonObject> followed = new ArrayList<>();
            for (JsonElement row : a.data.getAsJsonArray("follows")) {
                JsonObject follow = row.getAsJsonObject();
                if (follow.get("uid").getAsLong() != request.getVuid()) continue;
                JsonObject user = ProfileHandlers.user(a, follow.get("followUid").getAsLong());
                if (user != null) followed.add(user);
            }
            FollowUserList.Response.Builder response = FollowUserList.Response.newBuilder();
            for (JsonObject user : page(followed, request.getPage(), request.getPageSize())) {
                FollowInfoOuterClass.FollowInfo.Builder info = ApiStandIn.message(user, FollowInfoOuterClass.FollowInfo.newBuilder());
                JsonObject room = roomOf(a, ProfileHandlers.uid(user));
                if (room != null) info.setRoomId(room.get("roomId").getAsLong());
                if (caller != null) info.setFollowType(ProfileHandlers.followType(a, ProfileHandlers.uid(caller), ProfileHandlers.uid(user)));
                response.addInfos(info);
            }
            return response.build();
        });
        // The news list (NewsInfoList): the stories of seed mainNews, newest first; live=1 keeps those
        // about a room, personal=1 those about a user (vuid: that user's only); a page after lastId.
        api.on("/app_web/news/info/list", (a, body) -> {
            NewsInfoList.Request request = NewsInfoList.Request.parseFrom(body);
            NewsInfoList.Response.Builder response = NewsInfoList.Response.newBuilder();
            boolean started = request.getLastId().isEmpty();
            for (JsonElement item : a.data.getAsJsonArray("mainNews")) {
                NewsInfoList.NewsInfo news = ApiStandIn.message(item, NewsInfoList.NewsInfo.newBuilder()).build();
                if ((request.getLive() == 1 && news.getRoomId() == 0) || (request.getPersonal() == 1 && news.getVuid() == 0)
                        || (request.getVuid() > 0 && news.getVuid() != request.getVuid())) continue;
                if (!started) {
                    started = news.getNid().equals(request.getLastId());
                } else if (response.getNewsListCount() < FEED_PAGE) {
                    response.addNewsList(news);
                } else {
                    response.setHasMore(true);
                }
            }
            return response.build();
        });
    }

    /** The feed's paths: posts (seed mainFeeds, each with its author's uid), their likes, comments and reports. */
    static void registerFeed(ApiStandIn api) {
        // A user's posts (DynamicList, vuid), newest first, a page after lastRid (0: the first).
        api.on("/dynamic/dynamic/list", (a, body) -> {
            DynamicList.Request request = DynamicList.Request.parseFrom(body);
            List<JsonObject> posts = posts(a, post -> post.get("uid").getAsLong() == request.getVuid());
            List<JsonObject> page = after(posts, request.getLastRid());
            DynamicList.Response.Builder response = DynamicList.Response.newBuilder().setTotal(posts.size());
            for (JsonObject post : page) response.addDynamicList(dynamic(a, post));
            if (!page.isEmpty()) response.setLastRid(page.get(page.size() - 1).get("rid").getAsLong());
            return response.build();
        });
        // The square (DynamicSquareList): every post, of the asked authors' gender (0 all) and region
        // (the author's country, "" all), the most liked first when isHot, else the newest; pages from 1.
        api.on("/dynamic/dynamic/square/list", (a, body) -> {
            DynamicSquareList.Request request = DynamicSquareList.Request.parseFrom(body);
            List<JsonObject> posts = posts(a, post -> {
                JsonObject author = ProfileHandlers.user(a, post.get("uid").getAsLong());
                return author != null && (request.getGender() == 0 || author.get("gender").getAsInt() == request.getGender())
                        && (request.getRegionCode().isEmpty() || author.get("countryCode").getAsString().equalsIgnoreCase(request.getRegionCode()));
            });
            if (request.getIsHot()) posts.sort(Comparator.comparing(post -> -count(a, "mainFeedLikes", post)));
            List<JsonObject> page = page(posts, request.getPage(), FEED_PAGE);
            DynamicSquareList.Response.Builder response = DynamicSquareList.Response.newBuilder().setTotal(posts.size());
            for (JsonObject post : page) response.addDynamicList(dynamic(a, post));
            if (!page.isEmpty()) response.setLastRid(page.get(page.size() - 1).get("rid").getAsLong());
            return response.build();
        });
        // How many regions the square can be filtered by (DynamicSquareReginoCodeList): the countries
        // of the posts' authors.
        api.on("/dynamic/dynamic/square/regioncode/list", (a, body) -> {
            DynamicSquareReginoCodeList.Request.parseFrom(body);
            java.util.Set<String> regions = new java.util.HashSet<>();
            for (JsonObject post : posts(a, post -> true)) {
                JsonObject author = ProfileHandlers.user(a, post.get("uid").getAsLong());
                if (author != null) regions.add(author.get("countryCode").getAsString());
            }
            return DynamicSquareReginoCodeList.Response.newBuilder().setRegionCodeListCount(regions.size()).build();
        });
        // The pinned posts over the feed (FeedTopList, seed mainFeedTop: their rids).
        api.on("/service/feed/top/list", (a, body) -> {
            FeedTopList.Request.parseFrom(body);
            FeedTopList.Response.Builder response = FeedTopList.Response.newBuilder();
            for (JsonElement rid : a.data.getAsJsonArray("mainFeedTop")) {
                JsonObject post = post(a, rid.getAsLong());
                if (post != null) response.addItems(dynamic(a, post));
            }
            return response.build();
        });
        // Recommended short videos (DynamicVideoList): the video posts, the most liked first; pages from 1.
        api.on("/dynamic/dynamic/video/list", (a, body) -> {
            DynamicVideoList.Request request = DynamicVideoList.Request.parseFrom(body);
            List<JsonObject> videos = posts(a, MainHandlers::isVideo);
            videos.sort(Comparator.comparing(post -> -count(a, "mainFeedLikes", post)));
            List<JsonObject> page = page(videos, request.getPage(), request.getPageSize() > 0 ? request.getPageSize() : FEED_PAGE);
            DynamicVideoList.Response.Builder response = DynamicVideoList.Response.newBuilder();
            for (JsonObject post : page) response.addDynamicList(dynamic(a, post));
            if (!page.isEmpty()) response.setLastRid(page.get(page.size() - 1).get("rid").getAsLong());
            return response.build();
        });
        // The newest short videos (DynamicNewList); pages from 1.
        api.on("/dynamic/dynamic/new/list", (a, body) -> {
            DynamicNewList.Request request = DynamicNewList.Request.parseFrom(body);
            List<JsonObject> page = page(posts(a, MainHandlers::isVideo), request.getPage(), FEED_PAGE);
            DynamicNewList.Response.Builder response = DynamicNewList.Response.newBuilder();
            for (JsonObject post : page) response.addDynamicList(dynamic(a, post));
            if (!page.isEmpty()) response.setLastRid(page.get(page.size() - 1).get("rid").getAsLong());
            return response.build();
        });
        // The short videos of a country's users (DynamicCountrys), the newest first.
        api.on("/dynamic/dynamic/countrys", (a, body) -> {
            DynamicCountrys.Request request = DynamicCountrys.Request.parseFrom(body);
            DynamicCountrys.Response.Builder response = DynamicCountrys.Response.newBuilder();
            for (JsonObject post : posts(a, post -> {
                JsonObject author = ProfileHandlers.user(a, post.get("uid").getAsLong());
                return isVideo(post) && author != null && author.get("countryCode").getAsString().equalsIgnoreCase(request.getCountryCode());
            })) {
                response.addDynamicList(dynamic(a, post));
            }
            return response.build();
        });
        // A post as it stands now (DynamicDetail).
        api.on("/dynamic/dynamic/detail", (a, body) -> {
            DynamicDetail.Request request = DynamicDetail.Request.parseFrom(body);
            return DynamicDetail.Response.newBuilder().setDynamic(dynamic(a, existing(a, request.getRid()))).build();
        });
        // The caller likes a post, or takes the like back (DynamicClickLike): the new state and count.
        api.on("/dynamic/dynamic/click/like", (a, body) -> {
            DynamicClickLike.Request request = DynamicClickLike.Request.parseFrom(body);
            long me = ProfileHandlers.uid(ProfileHandlers.signedIn(a));
            JsonObject post = existing(a, request.getRid());
            JsonArray likes = a.data.getAsJsonArray("mainFeedLikes");
            boolean liked = ProfileHandlers.count(a, "mainFeedLikes", "rid", request.getRid()) > 0 && likedBy(a, request.getRid(), me);
            if (liked) {
                ProfileHandlers.remove(likes, "rid", request.getRid(), "uid", me);
            } else {
                JsonObject like = new JsonObject();
                like.addProperty("rid", String.valueOf(request.getRid()));
                like.addProperty("uid", String.valueOf(me));
                likes.add(like);
            }
            return DynamicClickLike.Response.newBuilder().setLiked(!liked).setLikeNum(count(a, "mainFeedLikes", post)).build();
        });
        // The users who liked a post (DynamicLikeList), the latest first; pages from 1.
        api.on("/dynamic/dynamic/like/list", (a, body) -> {
            DynamicLikeList.Request request = DynamicLikeList.Request.parseFrom(body);
            existing(a, request.getRid());
            List<JsonObject> users = new ArrayList<>();
            JsonArray likes = a.data.getAsJsonArray("mainFeedLikes");
            for (int i = likes.size() - 1; i >= 0; i--) {
                JsonObject like = likes.get(i).getAsJsonObject();
                JsonObject user = ProfileHandlers.user(a, like.get("uid").getAsLong());
                if (like.get("rid").getAsLong() == request.getRid() && user != null) users.add(user);
            }
            DynamicLikeList.Response.Builder response = DynamicLikeList.Response.newBuilder();
            for (JsonObject user : page(users, request.getPage(), 20)) response.addUsers(baseUser(a, user));
            return response.build();
        });
        // A post's comments (DynamicCommentList), the newest first, a page after lastId (0: the first).
        api.on("/dynamic/dynamic/comment/list", (a, body) -> {
            DynamicCommentList.Request request = DynamicCommentList.Request.parseFrom(body);
            existing(a, request.getRid());
            List<JsonObject> comments = new ArrayList<>();
            JsonArray all = a.data.getAsJsonArray("mainFeedComments");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject comment = all.get(i).getAsJsonObject();
                if (comment.get("rid").getAsLong() == request.getRid()) comments.add(comment);
            }
            DynamicCommentList.Response.Builder response = DynamicCommentList.Response.newBuilder().setTotal(comments.size());
            boolean started = request.getLastId() == 0;
            for (JsonObject comment : comments) {
                if (started && response.getCommentsCount() < 20) response.addComments(comment(a, comment));
                if (comment.get("commentId").getAsLong() == request.getLastId()) started = true;
            }
            return response.build();
        });
        // The caller comments on a post, or replies to a comment (DynamicCommentAdd); an empty text is refused.
        api.on("/dynamic/dynamic/comment/add", (a, body) -> {
            DynamicCommentAdd.Request request = DynamicCommentAdd.Request.parseFrom(body);
            long me = ProfileHandlers.uid(ProfileHandlers.signedIn(a));
            existing(a, request.getRid());
            if (request.getContent().trim().isEmpty()) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "empty comment");
            JsonArray comments = a.data.getAsJsonArray("mainFeedComments");
            long id = 0;
            for (JsonElement c : comments) id = Math.max(id, c.getAsJsonObject().get("commentId").getAsLong());
            JsonObject comment = new JsonObject();
            comment.addProperty("commentId", String.valueOf(id + 1));
            comment.addProperty("rid", String.valueOf(request.getRid()));
            comment.addProperty("uid", String.valueOf(me));
            comment.addProperty("content", request.getContent());
            comment.addProperty("commentTime", String.valueOf(System.currentTimeMillis()));
            if (request.getReplyUid() != 0) comment.addProperty("replyUid", String.valueOf(request.getReplyUid()));
            if (request.getReplyCommentId() != 0) comment.addProperty("replyCommentId", String.valueOf(request.getReplyCommentId()));
            comments.add(comment);
            return DynamicCommentAdd.Response.newBuilder().setComment(comment(a, comment)).build();
        });
        // The caller deletes one of their own posts (DynamicDelete), with its likes and comments; or, with
        // dynamicType 3, a comment (dynamicId) on the post rid, their own or one on their post.
        api.on("/dynamic/dynamic/delete", (a, body) -> {
            DynamicDelete.Request request = DynamicDelete.Request.parseFrom(body);
            long me = ProfileHandlers.uid(ProfileHandlers.signedIn(a));
            JsonObject post = existing(a, request.getRid());
            if (request.getDynamicType() == 3) {
                JsonArray comments = a.data.getAsJsonArray("mainFeedComments");
                for (int i = comments.size() - 1; i >= 0; i--) {
                    JsonObject comment = comments.get(i).getAsJsonObject();
                    if (comment.get("commentId").getAsLong() != request.getDynamicId()) continue;
                    if (comment.get("uid").getAsLong() != me && post.get("uid").getAsLong() != me) {
                        throw new ApiStandIn.Refusal(ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW, "not your comment");
                    }
                    comments.remove(i);
                    return null;
                }
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_DYNAMIC_NOT_EXIST_OR_DELETED, "no comment " + request.getDynamicId());
            }
            if (post.get("uid").getAsLong() != me) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW, "not your post");
            removeAll(a.data.getAsJsonArray("mainFeeds"), "rid", request.getRid());
            removeAll(a.data.getAsJsonArray("mainFeedLikes"), "rid", request.getRid());
            removeAll(a.data.getAsJsonArray("mainFeedComments"), "rid", request.getRid());
            return null;
        });
        // The caller reports a post (DynamicReport) for a reason; once a post.
        api.on("/dynamic/dynamic/report", (a, body) -> {
            DynamicReport.Request request = DynamicReport.Request.parseFrom(body);
            long me = ProfileHandlers.uid(ProfileHandlers.signedIn(a));
            existing(a, request.getRid());
            JsonArray reports = a.data.getAsJsonArray("mainFeedReports");
            for (JsonElement r : reports) {
                JsonObject report = r.getAsJsonObject();
                if (report.get("rid").getAsLong() == request.getRid() && report.get("uid").getAsLong() == me) {
                    throw new ApiStandIn.Refusal(ResultResponse.Code.SC_REPORT_COUNT_LIMIT, "already reported");
                }
            }
            JsonObject report = new JsonObject();
            report.addProperty("rid", String.valueOf(request.getRid()));
            report.addProperty("uid", String.valueOf(me));
            report.addProperty("reportType", request.getReportType());
            reports.add(report);
            return null;
        });
        // A post was shared (DynamicShare): its share count goes up.
        api.on("/dynamic/dynamic/share", (a, body) -> {
            DynamicShare.Request request = DynamicShare.Request.parseFrom(body);
            JsonObject post = existing(a, request.getRid());
            post.addProperty("shares", (post.has("shares") ? post.get("shares").getAsInt() : 0) + 1);
            return null;
        });
        // A post's share page (DynamicGetShareUrl).
        api.on("/dynamic/dynamic/get/shareUrl", (a, body) -> {
            DynamicGetShareUrl.Request request = DynamicGetShareUrl.Request.parseFrom(body);
            return DynamicGetShareUrl.Response.newBuilder().setShareInfo(shareInfo(a, existing(a, request.getRid()))).build();
        });
        // Users to follow from the feed (DynamicRecommendUsers): those with posts whom the caller
        // does not follow yet (nor the caller).
        api.on("/dynamic/dynamic/recommend/users", (a, body) -> {
            DynamicRecommendUsers.Request.parseFrom(body);
            JsonObject caller = a.caller();
            long me = caller == null ? 0 : ProfileHandlers.uid(caller);
            DynamicRecommendUsers.Response.Builder response = DynamicRecommendUsers.Response.newBuilder();
            for (JsonElement u : a.data.getAsJsonArray("users")) {
                long uid = ProfileHandlers.uid(u.getAsJsonObject());
                if (uid != me && !ProfileHandlers.follows(a, me, uid) && !posts(a, post -> post.get("uid").getAsLong() == uid).isEmpty()) {
                    response.addUsers(baseUser(a, u.getAsJsonObject()));
                }
            }
            return response.build();
        });
        // The caller publishes a post (DynamicAdd): text and pictures, or a video with its cover.
        api.on("/dynamic/dynamic/add", (a, body) -> {
            DynamicAdd.Request request = DynamicAdd.Request.parseFrom(body);
            long me = ProfileHandlers.uid(ProfileHandlers.signedIn(a));
            if (request.getDynamicContent().getText().trim().isEmpty() && request.getDynamicContent().getResourceUrlsCount() == 0) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "empty post");
            }
            JsonArray feeds = a.data.getAsJsonArray("mainFeeds");
            long rid = 900000;
            for (JsonElement f : feeds) rid = Math.max(rid, f.getAsJsonObject().get("rid").getAsLong());
            JsonObject post = new JsonObject();
            post.addProperty("rid", String.valueOf(rid + 1));
            post.addProperty("dynamicId", String.valueOf(rid + 1));
            post.addProperty("dynamicType", request.getDynamicType());
            post.addProperty("uid", String.valueOf(me));
            post.add("content", ApiStandIn.json(request.getDynamicContent()));
            post.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            if (request.getTopicId() != 0) post.addProperty("topicId", String.valueOf(request.getTopicId()));
            feeds.add(post);
            return DynamicAdd.Response.newBuilder().build();
        });
    }

    static final int FEED_PAGE = 10;

    /** The posts that pass the filter, newest first. */
    static List<JsonObject> posts(ApiStandIn a, Predicate<JsonObject> filter) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement post : a.data.getAsJsonArray("mainFeeds")) {
            if (filter.test(post.getAsJsonObject())) posts.add(post.getAsJsonObject());
        }
        posts.sort(Comparator.comparing(post -> -post.get("rid").getAsLong()));
        return posts;
    }

    /** A short video post (DynamicType VIDEO_CAPTURE). */
    static boolean isVideo(JsonObject post) {
        return post.get("dynamicType").getAsInt() == DynamicTypeOuterClass.DynamicType.VIDEO_CAPTURE_VALUE;
    }

    /** A page of posts after the one with lastRid (0: from the first). */
    static List<JsonObject> after(List<JsonObject> posts, long lastRid) {
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject post : posts) {
            if ((lastRid == 0 || post.get("rid").getAsLong() < lastRid) && page.size() < FEED_PAGE) page.add(post);
        }
        return page;
    }

    static JsonObject post(ApiStandIn a, long rid) {
        for (JsonElement post : a.data.getAsJsonArray("mainFeeds")) {
            if (post.getAsJsonObject().get("rid").getAsLong() == rid) return post.getAsJsonObject();
        }
        return null;
    }

    /** The post, or the server's refusal for one that is not there (any more). */
    static JsonObject existing(ApiStandIn a, long rid) throws ApiStandIn.Refusal {
        JsonObject post = post(a, rid);
        if (post == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_DYNAMIC_NOT_EXIST_OR_DELETED, "no post " + rid);
        return post;
    }

    /** Rows of a list (likes, comments) that belong to the post. */
    static int count(ApiStandIn a, String list, JsonObject post) {
        return ProfileHandlers.count(a, list, "rid", post.get("rid").getAsLong());
    }

    static boolean likedBy(ApiStandIn a, long rid, long uid) {
        for (JsonElement like : a.data.getAsJsonArray("mainFeedLikes")) {
            if (like.getAsJsonObject().get("rid").getAsLong() == rid && like.getAsJsonObject().get("uid").getAsLong() == uid) return true;
        }
        return false;
    }

    static void removeAll(JsonArray list, String key, long value) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsJsonObject().get(key).getAsLong() == value) list.remove(i);
        }
    }

    static BaseUserInfoOuterClass.BaseUserInfo baseUser(ApiStandIn a, JsonObject user) throws Exception {
        BaseUserInfoOuterClass.BaseUserInfo.Builder info = ApiStandIn.message(user, BaseUserInfoOuterClass.BaseUserInfo.newBuilder());
        JsonObject room = roomOf(a, ProfileHandlers.uid(user));
        if (room != null) info.setRoomId(room.get("roomId").getAsLong());
        return info.build();
    }

    static DynamicShareInfoOuterClass.DynamicShareInfo shareInfo(ApiStandIn a, JsonObject post) {
        JsonObject author = ProfileHandlers.user(a, post.get("uid").getAsLong());
        return DynamicShareInfoOuterClass.DynamicShareInfo.newBuilder()
                .setShareUrl("https://h5.appmain.example/dynamic/" + post.get("rid").getAsString())
                .setTitle(author == null ? "" : author.get("username").getAsString())
                .setDesc(post.getAsJsonObject("content").has("text") ? post.getAsJsonObject("content").get("text").getAsString() : "")
                .build();
    }

    /** A stored post as the caller sees it: author, counts, whether the caller liked it and follows the author. */
    static DynamicInfoOuterClass.DynamicInfo dynamic(ApiStandIn a, JsonObject post) throws Exception {
        long rid = post.get("rid").getAsLong();
        DynamicInfoOuterClass.DynamicInfo.Builder info = ApiStandIn.message(post, DynamicInfoOuterClass.DynamicInfo.newBuilder());
        JsonObject author = ProfileHandlers.user(a, post.get("uid").getAsLong());
        if (author != null) info.setUserInfo(baseUser(a, author));
        info.setShareInfo(shareInfo(a, post));
        info.setLikeNum(count(a, "mainFeedLikes", post)).setCommentNum(count(a, "mainFeedComments", post));
        JsonObject caller = a.caller();
        if (caller != null) {
            long me = ProfileHandlers.uid(caller);
            info.setIsLiked(likedBy(a, rid, me)).setFollowStatus(ProfileHandlers.follows(a, me, post.get("uid").getAsLong()) ? 1 : 0);
        }
        if (post.has("topicId")) info.setTopic(DynamicTopicOuterClass.DynamicTopic.newBuilder().setTopicId(post.get("topicId").getAsLong()));
        return info.build();
    }

    static DynamicInfoOuterClass.DynamicComment comment(ApiStandIn a, JsonObject comment) throws Exception {
        DynamicInfoOuterClass.DynamicComment.Builder info = DynamicInfoOuterClass.DynamicComment.newBuilder()
                .setCommentId(comment.get("commentId").getAsLong())
                .setContent(comment.get("content").getAsString())
                .setCommentTime(comment.get("commentTime").getAsLong());
        JsonObject user = ProfileHandlers.user(a, comment.get("uid").getAsLong());
        if (user != null) info.setUser(baseUser(a, user));
        if (comment.has("replyUid")) {
            JsonObject reply = ProfileHandlers.user(a, comment.get("replyUid").getAsLong());
            if (reply != null) info.setReplyUser(baseUser(a, reply));
        }
        return info.build();
    }

    /** Drops a value (a uid) from a list of them. */
    static void removeValue(JsonArray list, long value) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsLong() == value) list.remove(i);
        }
    }

    /** Whether a list of pairs holds uid with matchUid. */
    static boolean flashMatched(ApiStandIn a, String list, long uid, long matchUid) {
        for (JsonElement row : a.data.getAsJsonArray(list)) {
            JsonObject pair = row.getAsJsonObject();
            if (pair.get("uid").getAsLong() == uid && pair.get("matchUid").getAsLong() == matchUid) return true;
        }
        return false;
    }

    /** A fan group's row in the popularity ranking: its host, name, popularity and helpers. */
    static FansPopularRankAnchor.AnchorRankInfo anchorRank(ApiStandIn a, JsonObject group) {
        JsonObject host = ProfileHandlers.user(a, group.get("anchorUid").getAsLong());
        FansPopularRankAnchor.AnchorRankInfo.Builder info = FansPopularRankAnchor.AnchorRankInfo.newBuilder()
                .setUid(group.get("anchorUid").getAsLong()).setGroupName(group.get("groupName").getAsString())
                .setPopularNum(group.get("popularNum").getAsInt()).setAssistUserNum(group.get("assistUserNum").getAsInt());
        if (host != null) {
            info.setAnchorName(host.get("username").getAsString()).setAvatar(host.get("avatar").getAsString())
                    .setGender(host.get("gender").getAsInt()).setGrade(host.get("grade").getAsInt());
        }
        return info.build();
    }

    static FansPopularRankFans.FansRankInfo fanRank(ApiStandIn a, JsonObject fan) {
        FansPopularRankFans.FansRankInfo.Builder info = FansPopularRankFans.FansRankInfo.newBuilder()
                .setUid(fan.get("uid").getAsLong()).setPopularNum(fan.get("popularNum").getAsInt());
        JsonObject user = ProfileHandlers.user(a, fan.get("uid").getAsLong());
        if (user != null) {
            info.setUserName(user.get("username").getAsString()).setAvatar(user.get("avatar").getAsString())
                    .setGender(user.get("gender").getAsInt()).setGrade(user.get("grade").getAsInt());
        }
        return info.build();
    }

    /** The live rooms of the hosts a seed list names (their uids), by viewers. */
    static List<LiveDetailInfoOuterClass.LiveDetailInfo> hostRooms(ApiStandIn a, String list) throws Exception {
        java.util.Set<Long> hosts = new java.util.HashSet<>();
        for (JsonElement uid : a.data.getAsJsonArray(list)) hosts.add(uid.getAsLong());
        return roomPage(a, FeedMergeList.Request.getDefaultInstance(), room -> hosts.contains(room.get("uid").getAsLong()), "").getInfosList();
    }

    /** Viewers of a country's live rooms; 0 when it has none. */
    static long viewers(ApiStandIn a, String countryCode) {
        long viewers = 0;
        boolean live = false;
        for (JsonElement room : a.data.getAsJsonArray("rooms")) {
            if (!room.getAsJsonObject().get("countryCode").getAsString().equalsIgnoreCase(countryCode)) continue;
            live = true;
            viewers += room.getAsJsonObject().get("onlineTotal").getAsLong();
        }
        return live ? viewers + 1 : 0;
    }

    /** The live room of a host, or null when they are not live. */
    static JsonObject roomOf(ApiStandIn a, long uid) {
        for (JsonElement room : a.data.getAsJsonArray("rooms")) {
            if (room.getAsJsonObject().get("uid").getAsLong() == uid) return room.getAsJsonObject();
        }
        return null;
    }

    /** A page of the rooms that pass the filter, the given country's first, then by viewers. */
    static FeedMergeList.Response roomPage(ApiStandIn a, FeedMergeList.Request request, Predicate<JsonObject> filter, String country)
            throws Exception {
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonElement room : a.data.getAsJsonArray("rooms")) {
            if (filter.test(room.getAsJsonObject())) rooms.add(room.getAsJsonObject());
        }
        rooms.sort(Comparator.<JsonObject, Boolean>comparing(room -> !room.get("countryCode").getAsString().equalsIgnoreCase(country))
                .thenComparing(room -> -room.get("onlineTotal").getAsLong()));
        FeedMergeList.Response.Builder response = FeedMergeList.Response.newBuilder();
        for (JsonObject room : page(rooms, request.getPage(), request.getPageSize())) {
            response.addInfos(ApiStandIn.message(room, LiveDetailInfoOuterClass.LiveDetailInfo.newBuilder()));
        }
        return response.build();
    }

    /** Page number page (from 1) of size pageSize; a size of 0 means all. */
    static <T> List<T> page(List<T> all, int page, int pageSize) {
        if (pageSize <= 0) return all;
        int from = Math.max(0, (Math.max(page, 1) - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + pageSize));
    }
}
