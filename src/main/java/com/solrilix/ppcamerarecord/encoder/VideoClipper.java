/*
 * Cuts a time range out of a video file and writes it to another file using the shared Transcoder,
 * with the default output format and a trim strategy. The caller sets the input and output paths
 * first, then calls clip, which returns the Future from the transcoder.
 */
package com.solrilix.ppcamerarecord.encoder;

import com.solrilix.ppcamerarecord.transcoder.Transcoder;
import com.solrilix.ppcamerarecord.transcoder.engine.TrimStrategy;
import com.solrilix.ppcamerarecord.transcoder.format.DefaultFormatStrategy;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Future;

import unnamed.SortOrder;
import unnamed.WaterMark;

/**
 * 视频裁剪，用于截取片段。
 */
@SortOrder(18)
public class VideoClipper {
    private static final String TAG = "VideoClipper";
    /**
     * 源文件路径
     */
    private String inputPath;
    /**
     * 输出文件路径
     */
    private String outputPath;


    public VideoClipper() {
    }


    /**
     * @param startTimeUs 开始位置
     * @param endTimeUs   结束位置
     * @param waterMark   添加的水印
     * @param listener    截取事件回调
     */
    public Future<Void> clip(long startTimeUs, long endTimeUs, WaterMark waterMark, Transcoder.TranscodeListener listener) throws IOException {
        // Opening a missing input file throws here as IOException; the stream's file descriptor is
        // what the transcoder reads from.
        FileInputStream fileInputStream = new FileInputStream(inputPath);
        // startTimeUs and endTimeUs become the TrimStrategy bounds; the watermark and listener are
        // passed straight to the transcoder.
        return Transcoder.getInstance().transcode(fileInputStream.getFD(),
                outputPath, new DefaultFormatStrategy(),
                new TrimStrategy(startTimeUs, endTimeUs), waterMark, listener);
    }

    public String getInputPath() {
        return inputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }


}
