// Stand-in for Netty's TimerTask under the short name the app's ppnio classes implement (r): the
// task that io.netty.util.i runs once its delay is over.
package io.netty.util;

import unnamed.TimeoutHandle;

public interface r {
    void a(TimeoutHandle timeoutHandle) throws Exception;
}
