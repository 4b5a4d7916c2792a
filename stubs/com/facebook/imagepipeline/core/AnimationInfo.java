// Part of the Fresco ImagePipeline stand-in: reads the frame durations and loop count of an animated GIF or WebP file.
package com.facebook.imagepipeline.core;

import java.util.List;

final class AnimationInfo {
    private AnimationInfo() {
    }

    /** Adds each frame's duration in ms to durations and returns the loop count (0: for ever). */
    static int read(byte[] b, List<Integer> durations) {
        if (b.length > 12 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return readGif(b, durations);
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return readWebp(b, durations);
        }
        return 1;
    }

    private static int u8(byte[] b, int i) {
        return b[i] & 0xff;
    }

    private static int readGif(byte[] b, List<Integer> durations) {
        int loops = 1, delay = 0;
        int p = 13;
        if ((u8(b, 10) & 0x80) != 0) p += 3 * (1 << ((u8(b, 10) & 7) + 1));
        while (p < b.length) {
            int block = u8(b, p++);
            if (block == 0x3B) break;
            if (block == 0x21 && p + 1 < b.length) {
                int label = u8(b, p++);
                if (label == 0xF9 && p + 4 < b.length) delay = (u8(b, p + 2) | u8(b, p + 3) << 8) * 10;
                if (label == 0xFF && p + 15 < b.length && u8(b, p) == 11 && new String(b, p + 1, 8).equals("NETSCAPE")) {
                    int count = u8(b, p + 14) | u8(b, p + 15) << 8;
                    loops = count == 0 ? 0 : count + 1;
                }
                p = skipSubBlocks(b, p);
            } else if (block == 0x2C && p + 9 <= b.length) {
                int packed = u8(b, p + 8);
                p += 9;
                if ((packed & 0x80) != 0) p += 3 * (1 << ((packed & 7) + 1));
                p = skipSubBlocks(b, p + 1);
                durations.add(delay);
                delay = 0;
            } else {
                break;
            }
        }
        return loops;
    }

    private static int skipSubBlocks(byte[] b, int p) {
        while (p < b.length) {
            int size = u8(b, p++);
            if (size == 0) break;
            p += size;
        }
        return p;
    }

    private static int readWebp(byte[] b, List<Integer> durations) {
        int loops = 1;
        int p = 12;
        while (p + 8 <= b.length) {
            String tag = new String(b, p, 4);
            int size = u8(b, p + 4) | u8(b, p + 5) << 8 | u8(b, p + 6) << 16 | u8(b, p + 7) << 24;
            int data = p + 8;
            if (tag.equals("ANIM") && data + 6 <= b.length) loops = u8(b, data + 4) | u8(b, data + 5) << 8;
            if (tag.equals("ANMF") && data + 15 <= b.length) durations.add(u8(b, data + 12) | u8(b, data + 13) << 8 | u8(b, data + 14) << 16);
            p = data + size + (size & 1);
            if (size < 0) break;
        }
        return loops;
    }
}
