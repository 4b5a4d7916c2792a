package unnamed;

/**
 * The room's reply to a permission the user used on someone (BaseLiveManager msg 2028 sends the PermissionUseRequest,
 * 2029 brings this back to LiveRoomBase.onAnswerResponse): the result the user card tells.
 */
public class AnswerResponse extends PermissionResult {
}
