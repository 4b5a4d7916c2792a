// Stand-in for the maker's ppim module: told when the IM connection's login status changes (0: logged in).
package com.solrilix.ppim.remote;

public abstract class ImStatusCallback {
    public abstract void onStatus(int status);
}
