package unnamed;

import com.ixdevex.game.base.GameBaseContext;
import com.ixdevex.game.base.processor.GameProtocolProcessor;
import com.ixdevex.game.base.protocol.BaseHandleProtocol;

/**
 * A processor the half-screen game page registers (HalfScreenHandleProtocol). Nothing in the code
 * names its protocol or what it does: it takes the name WebViewCallback gives by default (the class
 * name) and the default (empty) handling.
 */
public class GameCommandProcessor extends GameProtocolProcessor {
    public GameCommandProcessor(GameBaseContext manager, BaseHandleProtocol handleProtocol) {
        super(manager, handleProtocol);
    }
}
