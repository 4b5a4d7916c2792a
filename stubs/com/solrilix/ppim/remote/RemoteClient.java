// Stand-in for the maker's ppim module: the side of the IM link that a remote message came from.
package com.solrilix.ppim.remote;

public interface RemoteClient {
}
