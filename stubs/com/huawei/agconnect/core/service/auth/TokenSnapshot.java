// Stand-in for Huawei AppGallery Connect auth (sign-in, not rebuilt here): a token handed to listeners.
package com.huawei.agconnect.core.service.auth;

public interface TokenSnapshot {
    String getToken();
}
