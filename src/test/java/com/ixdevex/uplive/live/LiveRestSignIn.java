package com.ixdevex.uplive.live;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.TestUPApplication;
import com.ixdevex.uplive.model.db.ProfileModel;

import unnamed.UserSession;

/** Interim until AppRun.signIn lands: the seed user's token as the login would store it. */
public final class LiveRestSignIn {
    private LiveRestSignIn() {
    }

    public static void signIn(long uid) {
        for (JsonElement element : TestUPApplication.api.data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("uid").getAsLong() != uid) continue;
            user.addProperty("userToken", "token" + uid);
            ProfileModel profile = new ProfileModel();
            profile.setUid(uid);
            profile.setUserToken("token" + uid);
            profile.setUsername(user.get("username").getAsString());
            profile.setCountryCode(user.get("countryCode").getAsString());
            UserSession.saveProfile(profile);
        }
    }
}
