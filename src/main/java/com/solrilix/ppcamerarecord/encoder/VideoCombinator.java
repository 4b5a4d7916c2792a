/*
 * Joins several video files into one MPEG-4 file by copying encoded samples through a MediaMuxer,
 * without re-encoding. combine runs synchronously: it takes the track formats from the first file,
 * starts the muxer, then copies every audio and video sample from each file in list order,
 * shifting timestamps past the end of the files before it. setFilePaths and setOutputPath must be
 * called before combine.
 */
package com.solrilix.ppcamerarecord.encoder;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.SortOrder;

/**
 * 视频合并器
 */
@SortOrder(18)
public class VideoCombinator {
    private static final String TAG = "VideoCombinator";
    private MediaMuxer muxer;
    private long timeOffset = 0;
    private boolean muxerStarted = false;
    /**
     * 视频文件路径
     */
    private List<String> filePaths;
    private String outputPath;
    /**
     * Each holds the extractor track number from the first file, which is also used as the muxer
     * track index when writing; both start at -1.
     */
    private int videoTrackIndex = -1, audioTrackIndex = -1;

    public VideoCombinator() {
        videoTrackIndex = -1;
        audioTrackIndex = -1;
        muxerStarted = false;
    }

    /**
     * 开始合并视频，同步调用。
     *
     * @return 合并结果码
     */
    public int combine() throws IOException {
        /**
         * 总流控制
         */
        muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        ////合成多媒体
        if (filePaths == null || filePaths.size() == 0) return -1;
        // Returns -1 when no input files are set, -2 when no output path is set, and 0 after a
        // full merge.
        if (outputPath == null) return -2;
        // 当前文件的时间偏移
        long offset = 0;
        // 已输出的最大时间戳
        long maxTimestamp = 0;
        for (String file : filePaths) {
            MediaExtractor extractor = new MediaExtractor();
            extractor.setDataSource(file);
            int trackCount = extractor.getTrackCount();
            //分别找到音轨和视轨，只在第一个文件上向muxer添加轨道
            if (videoTrackIndex == -1 && audioTrackIndex == -1) {
                // The scan runs only while neither index is set, so only the first file's formats
                // are added, and within it only the first video track and the first audio track.
                for (int i = 0; i < trackCount; i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    String mimeString = format.getString(MediaFormat.KEY_MIME);
                    if (mimeString.startsWith("video/")) {
                        if (videoTrackIndex == -1) {
                            videoTrackIndex = i;
                            //假设通道编号都是一样的
                            muxer.addTrack(format);
                        }
                    }
                    if (mimeString.startsWith("audio/")) {
                        if (audioTrackIndex == -1) {
                            audioTrackIndex = i;
                            muxer.addTrack(format);
                        }
                    }
                }
            }
            //将muxer设置为开始合并
            if (!muxerStarted) {
                // The muxer must start after every track is added and before any sample is
                // written; the flag limits this to a single start.
                muxer.start();
                muxerStarted = true;
            }
            //视频的编号
            int videoIndex = -1;
            // 选择音轨和视轨
            for (int i = 0; i < trackCount; i++) {
                // Every video and audio track of the current file is selected; videoIndex keeps
                // the last video track seen, and that track number decides where each sample is
                // written.
                MediaFormat format = extractor.getTrackFormat(i);
                String mimeString = format.getString(MediaFormat.KEY_MIME);
                if (mimeString.startsWith("video/")) {
                    videoIndex = i;
                    extractor.selectTrack(i);
                }
                if (mimeString.startsWith("audio/")) {
                    extractor.selectTrack(i);
                }
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            info.presentationTimeUs = 0;
            //设置过大的缓冲区，避免抛出异常。
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024 * 2);
            while (true) {
                // 读取帧数据，判定是否到尽头
                int sampleSize = extractor.readSampleData(buffer, 0);
                // A negative size means the extractor has no samples left in this file.
                if (sampleSize < 0) {
                    break;
                }
                // Each sample keeps its flags, its time is shifted by offset, and maxTimestamp
                // tracks the latest shifted time written so far across all files.
                info.size = sampleSize;
                info.offset = 0;
                info.flags = extractor.getSampleFlags();
                // 更新时间
                info.presentationTimeUs = extractor.getSampleTime() + offset;
                //将最大的时间戳记录下
                if (maxTimestamp < info.presentationTimeUs) {
                    maxTimestamp = info.presentationTimeUs;
                }
                // 获取帧数据所在轨道索引,对于音视频来说，需要给不同的通道赋值。
                if (extractor.getSampleTrackIndex() == videoIndex) {
                    // Samples from the video track go to the video muxer track, and every other
                    // sample goes to the audio track.
                    muxer.writeSampleData(videoTrackIndex, buffer, info);
                } else {
                    muxer.writeSampleData(audioTrackIndex, buffer, info);
                }
                //前进下一帧
                extractor.advance();
            }
            //下一个文件从最大时间戳之后开始，并留出一点间隔
            offset = maxTimestamp + 60;
            // The offset set just above puts the next file after this one: if the last sample was
            // written at 5,000,000 µs, a sample at 0 in the next file is written at 5,000,060.
            extractor.release();
        }
        // Stopping the muxer finishes the output file, and release then frees it.
        muxer.stop();
        muxer.release();
        return 0;
    }

    public List<String> getFilePaths() {
        return filePaths;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setFilePaths(List<String> videoPath) {
        this.filePaths = videoPath;
    }

    public void setOutputPath(String videoOutputPath) {
        this.outputPath = videoOutputPath;
    }

}
