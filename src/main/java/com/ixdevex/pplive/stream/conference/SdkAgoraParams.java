package com.ixdevex.pplive.stream.conference;

/** Agora room parameters: the channel token. */
public class SdkAgoraParams extends SdkParams {
    private String token;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
