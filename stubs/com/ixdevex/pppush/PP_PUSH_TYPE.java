// Stand-in for the maker's pppush module: which push service delivered a message, with the number stored and reported for it.
package com.ixdevex.pppush;

public enum PP_PUSH_TYPE {
    UNDEFINED(0), FCM(1), HUAWEI(2), GETUI(3);

    private final int value;

    PP_PUSH_TYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
