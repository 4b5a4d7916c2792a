// Stand-in for the Adjust attribution SDK: a tracked session's reply.
package com.adjust.sdk;

public class AdjustSessionSuccess {
    public String adid;
}
