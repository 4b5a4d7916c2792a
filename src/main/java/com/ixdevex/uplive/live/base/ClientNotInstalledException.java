package com.ixdevex.uplive.live.base;

/** A share or login channel whose app is not installed on the device. */
public class ClientNotInstalledException extends Exception {
    public ClientNotInstalledException(String message) {
        super(message);
    }
}
