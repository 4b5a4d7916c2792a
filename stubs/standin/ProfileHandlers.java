/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of profile, medals, check-in and settings (jobs D), each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/profile.json, seed/common.json).
 */
package standin;

final class ProfileHandlers {

    private ProfileHandlers() {
    }

    static void register(ApiStandIn api) {
    }
}
