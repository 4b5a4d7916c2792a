package com.ixdevex.uplive.model.json;

import java.util.List;
import java.util.Map;

/**
 * A gold-gift room message (extJson): its hint per language, the users it names, and the combo and amount.
 */
public class GoldGiftMsgModel {
    private Map<String,String> content;
    private List<GoldGiftMsgModel.User> users;
    private int comboTimes;
    private int amount;

    public Map<String,String> getContent() {
        return content;
    }

    public void setContent(Map<String,String> content) {
        this.content = content;
    }

    public List<GoldGiftMsgModel.User> getUsers() {
        return users;
    }

    public void setUsers(List<GoldGiftMsgModel.User> users) {
        this.users = users;
    }

    public int getComboTimes() {
        return comboTimes;
    }

    public void setComboTimes(int comboTimes) {
        this.comboTimes = comboTimes;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }


    /** A user named in the message. */
    public static class User {
        public long rid;
        public String name;
        /** The user's game-coin balance after the gold gift. */
        public long coin;

        public long getRid() {
            return rid;
        }

        public String getName() {
            return name;
        }
    }
}
