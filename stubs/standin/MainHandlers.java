/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of main, feed, record, media and push (jobs E), each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/main.json, seed/common.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.proto.CountryLiveList;
import com.ixdevex.uplive.proto.FeedGameMergeList;
import com.ixdevex.uplive.proto.FeedLatestCountryList;
import com.ixdevex.uplive.proto.FeedMergeList;
import com.ixdevex.uplive.proto.FollowInfoOuterClass;
import com.ixdevex.uplive.proto.FollowUserList;
import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass;
import com.ixdevex.uplive.proto.UserConfigInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class MainHandlers {

    private MainHandlers() {
    }

    static void register(ApiStandIn api) {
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
