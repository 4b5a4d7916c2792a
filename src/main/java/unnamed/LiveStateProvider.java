package unnamed;

import java.util.List;

/**
 * The room's state dialog (LiveRoomBase.dialogController): the room hands it the state system
 * notices 37 (update), 38 (notify) and 39 (clear) with their ext JSON, the clear-screen switch,
 * and (LiveWatchManager, 4159) the live house's room list.
 */
public interface LiveStateProvider {
    void onStateUpdate(ChatMessage message, String extJson);

    void onStateNotify(ChatMessage message, String extJson);

    void onStateClear();

    void setClearScreen(boolean clear);

    void update(List users);
}
