package unnamed;

/** Bus event: open the game hall at the given jump type (e.g. "jump_type_vip_room"). */
public class SharkEnterGame {
    private final String jumpType;

    public SharkEnterGame(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpType() {
        return jumpType;
    }
}
