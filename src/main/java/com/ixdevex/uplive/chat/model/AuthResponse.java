/*
 * A plain mutable holder with getters and setters only; nothing here checks the values it is
 * given.
 */
package com.ixdevex.uplive.chat.model;

import com.ixdevex.uplive.proto.ResultResponse;
import java.util.ArrayList;
import java.util.List;

/**
 * The IM presence auth reply: token, socket address and the backup addresses.
 */
public class AuthResponse {

    private ResultResponse.Code code;
    private int aResult;
    private String authToken;
    private int expires;
    private String ip;
    private int port;
    private int m1;
    /**
     * It starts as an empty list, so getAddrs returns non-null unless setAddrs(null) is called.
     * setAddrs stores the caller's list object itself, and getAddrs returns that same object, so a
     * change made through either reference shows here.
     */
    private List<String> addrs = new ArrayList<>();

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public int getAResult() {
        return aResult;
    }

    public void setAResult(int aResult) {
        this.aResult = aResult;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public int getExpires() {
        return expires;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getM1() {
        return m1;
    }

    public void setM1(int m1) {
        this.m1 = m1;
    }

    public List<String> getAddrs() {
        return addrs;
    }

    public void setAddrs(List<String> addrs) {
        this.addrs = addrs;
    }

    /**
     * This is a second setter for the same aResult field as setAResult; either name writes the
     * same value.
     */
    public void setaResult(int aResult) {
        this.aResult = aResult;
    }
}
