package com.ixdevex.pplive.stream.conference;

/** TRTC room parameters (the common ones). */
public class SdkTrtcParams extends SdkParams {
}
