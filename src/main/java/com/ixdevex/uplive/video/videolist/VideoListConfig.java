/*
 * Describes what a video list shows and carries it between components as a Parcelable. A config is
 * built with chained setters and then read through getters. writeToParcel and the Parcel
 * constructor must keep the same field order: type, code, topic id.
 */
package com.ixdevex.uplive.video.videolist;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdevex.uplive.proto.DynamicTopicOuterClass;

/**
 * Which videos a video list shows: recommended, newest, of a language or country (code), nearby,
 * or the hot / newest of a topic.
 */
public class VideoListConfig implements Parcelable {

    /**
     * The numbers in value (1 to 7) are separate from the ordinals (0 to 6) that the parcel uses.
     */
    public enum VideoType {
        RECOMMEND(1), NEW(2), LANGUAGE(3), COUNTRY(4), NEARBY(5), TOPIC_HOT(6), TOPIC_NEW(7);

        private final int value;

        VideoType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * A new config lists recommended videos until setVideoType changes it.
     */
    private VideoType videoType = VideoType.RECOMMEND;
    private String code;
    private DynamicTopicOuterClass.DynamicTopic topic;

    public VideoListConfig() {
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public VideoListConfig setVideoType(VideoType videoType) {
        this.videoType = videoType;
        return this;
    }

    /** Language or country code of a LANGUAGE / COUNTRY list. */
    public String getCode() {
        return code;
    }

    public VideoListConfig setCode(String code) {
        this.code = code;
        return this;
    }

    /** The topic of a TOPIC_HOT / TOPIC_NEW list. */
    public DynamicTopicOuterClass.DynamicTopic getTopic() {
        return topic;
    }

    public VideoListConfig setTopic(DynamicTopicOuterClass.DynamicTopic topic) {
        this.topic = topic;
        return this;
    }

    protected VideoListConfig(Parcel in) {
        // The type comes back by ordinal, so it only holds while the enum order matches the one
        // that wrote the parcel.
        videoType = VideoType.values()[in.readInt()];
        code = in.readString();
        long topicId = in.readLong();
        // Only the topic id crosses the parcel, and -1 stands for no topic, so any negative id
        // also reads back as null. The rebuilt topic carries just its id, and its other fields
        // read back as the protobuf defaults.
        topic = topicId < 0 ? null : DynamicTopicOuterClass.DynamicTopic.newBuilder().setTopicId(topicId).build();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(videoType.ordinal());
        dest.writeString(code);
        dest.writeLong(topic == null ? -1 : topic.getTopicId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoListConfig> CREATOR = new Creator<VideoListConfig>() {
        @Override
        public VideoListConfig createFromParcel(Parcel in) {
            return new VideoListConfig(in);
        }

        @Override
        public VideoListConfig[] newArray(int size) {
            return new VideoListConfig[size];
        }
    };
}
