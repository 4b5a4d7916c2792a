/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of the unnamed package, M to Z (jobs H), each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/unnamedH.json, seed/common.json).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.proto.ActivityApiClientReport;
import com.ixdevex.uplive.proto.ResultResponse;

final class UnnamedMZHandlers {

    private UnnamedMZHandlers() {
    }

    static void register(ApiStandIn api) {
        // An activity task the client reports (ActivityApiClientReport: watch live, start live, speak, share, open
        // app): the caller's task of that type (seed unnamedHUserTasks) advances by one report; a task already
        // done is answered "complete", a type the caller has no task of "not exist".
        api.on("/activity/activity/client/report", (a, body) -> {
            ActivityApiClientReport.Request request = ActivityApiClientReport.Request.parseFrom(body);
            long uid = ProfileHandlers.uid(ProfileHandlers.signedIn(a));
            for (JsonElement element : a.data.getAsJsonArray("unnamedHUserTasks")) {
                JsonObject task = element.getAsJsonObject();
                if (task.get("uid").getAsLong() != uid || !task.get("type").getAsString().equals(request.getType().name())) continue;
                int progress = task.get("progress").getAsInt();
                if (progress >= task.get("target").getAsInt()) {
                    throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACTIVITY_TASK_COMPLETE, "task complete");
                }
                task.addProperty("progress", progress + 1);
                return null;
            }
            throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACTIVITY_TASK_NOT_EXSIST, "no such task");
        });
    }
}
