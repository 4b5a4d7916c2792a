// Stand-in for the maker's ppthird module (share/sign-in channels): the channels the app names.
package com.ixdevex.ppthird;

public enum PP_SHARE_CHANNEL {
    FACEBOOK, MESSENGER, GOOGLE_PLUS, TWITTER, INS, LINE, KAKAO, WHATSAPP, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA,
    SMS, EMAIL, COPY_LINK, IM, OTHER, OTHER1
}
