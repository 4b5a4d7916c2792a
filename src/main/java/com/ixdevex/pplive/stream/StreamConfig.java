package com.ixdevex.pplive.stream;

import java.util.HashMap;
import java.util.Map;

/**
 * Options the stream features share (the speech recognizer reads them).
 */
public class StreamConfig {
    public static final Map<String, String> options = new HashMap<>();
}
