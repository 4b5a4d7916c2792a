// Stand-in for the Zego stream SDK (not rebuilt here): ZegoAvConfig.
package com.zego.zegoliveroom.constants;

public class ZegoAvConfig {
    private static final int[][] LEVELS = {{320, 240, 300000}, {352, 288, 400000}, {640, 360, 600000}, {960, 540, 1200000}, {1280, 720, 1500000}, {1920, 1080, 3000000}};
    private int width;
    private int height;
    private int bitrate;
    private int fps = 15;

    public ZegoAvConfig(int level) {
        int[] l = LEVELS[Math.max(0, Math.min(level, LEVELS.length - 1))];
        width = l[0];
        height = l[1];
        bitrate = l[2];
    }

    public void setVideoEncodeResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getVideoEncodeResolutionWidth() {
        return width;
    }

    public int getVideoEncodeResolutionHeight() {
        return height;
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getVideoBitrate() {
        return bitrate;
    }

    public void setVideoFPS(int fps) {
        this.fps = fps;
    }

    public int getVideoFPS() {
        return fps;
    }
}
