// Stand-in for the maker's utils module: the audio formats its voice recorder writes.
package com.ixdevex.utils.voice;

public enum RecorderAudioFormat {
    AMR, AAC, WAV
}
