/*
 * Renders a chat message that carries a fight action. bind stores the message, keeps its content
 * when it is a UserFight, and calls bindContent, which uses the base rendering or showFightMessage
 * depending on FeatureFlags.isEnabled. getCustomizeText builds the text: action 2 with gift id
 * 2005 uses the click message, and other gift ids use the fail message; action 3 uses the catch
 * message when a gift exists and otherwise a plain success string. Other actions, no UserFight, or
 * any exception give an empty string.
 */
package unnamed;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.uplive.live.adapter.holder.LiveMsgChatBaseHolder;

public class PokemonFightHolder extends LiveMsgChatBaseHolder {
    /**
     * Set by bind only when the content is a UserFight; getCustomizeText returns empty while it is
     * null.
     */
    public ConnectorUser.UserFight userFight;

    public PokemonFightHolder(LiveManager liveManager) {
        super(liveManager);
    }

    @Override
    public void bindContent() {
        if (!FeatureFlags.isEnabled()) {
            super.bindContent();
        } else {
            showFightMessage();
        }
    }

    @Override
    public void bind(ChatMessage message) {
        this.model = message;
        if (message.getContent() instanceof ConnectorUser.UserFight) {
            userFight = (ConnectorUser.UserFight) message.getContent();
        }
        bindContent();
    }

    @Override
    public String getCustomizeText() {
        try {
            if (userFight != null) {
                int action = userFight.getAction();
                if (action == 2) {
                    PanelGift gift = (PanelGift) model.getFightGift();
                    PanelGift targetGift = (PanelGift) model.getTargetGift();
                    // Gift names fall back to empty when the model has no gift.
                    String name = gift == null ? "" : gift.getName();
                    String targetName = targetGift == null ? "" : targetGift.getName();
                    if (2005 == userFight.getGiftId()) {
                        // Arguments: user name, gift name, the count from getNumContinuous, then
                        // the gift name again.
                        return SafeStringFormatter.format(getManager().getString(R.string.live_pokemon_click_msg), formatUserName(getUserName()), name, String.valueOf(userFight.getNumContinuous()), name);
                    } else {
                        // Arguments: user name, count, target gift name, then this fight's gift
                        // name.
                        return SafeStringFormatter.format(getManager().getString(R.string.live_pokemon_fight_gift_fail), formatUserName(getUserName()), String.valueOf(userFight.getNumContinuous()), targetName, name);
                    }
                } else if (action == 3) {
                    PanelGift gift = (PanelGift) model.getFightGift();
                    String name = gift == null ? "" : gift.getName();
                    if (gift == null) {
                        // With no gift, the success text is appended to the name instead of being
                        // formatted.
                        return formatUserName(getUserName()) + getManager().getString(R.string.live_pokemon_fight_click_success);
                    } else {
                        return SafeStringFormatter.format(getManager().getString(R.string.live_pokemon_catch_new), formatUserName(getUserName()), name, name);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);

        }
        return "";
    }

    @Override
    public String getText(int type) {
        // Ignores type and always returns empty.
        return "";
    }
}
