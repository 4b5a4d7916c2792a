/*
 * Keeps a post that is waiting to be published as a row in the local database and passes it
 * between screens as a Parcel. The string getters turn null into an empty string (getResourceList
 * excepted), getResourceArrayList parses the JSON array of uploaded URLs, and update writes the
 * current field values back to the row through the DbHelper session, which needs the row's id. The
 * server's reply sits in a transient field that the Parcel does not carry.
 */
package com.ixdevex.uplive.feed.model.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import unnamed.DbHelper;
import unnamed.DynamicAddModel;

/**
 * A feed post waiting to be published, kept in the local database until the server has it: its
 * text, media (resourceUrl is the local file; resourceList the uploaded URLs as a JSON array),
 * cover, location, topic and share channel, plus the upload state (publish, progress).
 */
public class FeedPublishLocalModel implements Parcelable {

    /**
     * Boxed; update does nothing while it is null, and the Parcel marks whether it is present with
     * a leading byte.
     */
    private Long id;
    private String text;
    private String resourceUrl;
    /**
     * A JSON array of strings, read through getResourceArrayList; its own getter is the only
     * string getter here that can return null.
     */
    private String resourceList;
    private String coverUrl;
    private String location;
    private int resourceDesp;
    private int dynamicType;
    private long formUid;
    private long topicId;
    private int shareChannel;
    private boolean video;
    private boolean publish;
    private long progress;
    /** The server's answer once published; not stored. */
    private transient DynamicAddModel response;

    public FeedPublishLocalModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        // Null becomes an empty string here and in getResourceUrl, getCoverUrl and getLocation, so
        // callers need no null checks, though the field itself can still hold null.
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getResourceUrl() {
        return resourceUrl == null ? "" : resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getResourceList() {
        return resourceList;
    }

    public void setResourceList(String resourceList) {
        this.resourceList = resourceList;
    }

    /** The uploaded media URLs (resourceList parsed). */
    public List<String> getResourceArrayList() {
        // Null or empty text yields a new empty list instead of null; for example the text
        // ["a","b"] gives a list of two strings.
        if (TextUtils.isEmpty(resourceList)) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass carries the List<String> generic type that a plain
        // class literal cannot; Gson returns null for a JSON null literal, which the next line
        // turns into an empty list, and throws on malformed text.
        List<String> list = new Gson().fromJson(resourceList, new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public String getCoverUrl() {
        return coverUrl == null ? "" : coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getLocation() {
        return location == null ? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getResourceDesp() {
        return resourceDesp;
    }

    public void setResourceDesp(int resourceDesp) {
        this.resourceDesp = resourceDesp;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    /** Uid of the user whose video this post reuses (dynamic type 5). */
    public long getFormUid() {
        return formUid;
    }

    public void setFormUid(long formUid) {
        this.formUid = formUid;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public int getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    /** Upload progress 0..100. */
    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public DynamicAddModel getResponse() {
        return response;
    }

    public void setResponse(DynamicAddModel response) {
        this.response = response;
    }

    /** Saves the changed row. */
    public void update() {
        // Rows without an id are skipped, as is the call when there is no session; only an update
        // is issued, never an insert.
        if (id != null && DbHelper.getSession() != null) {
            DbHelper.getSession().getFeedPublishLocalModelDao().update(this);
        }
    }

    protected FeedPublishLocalModel(Parcel in) {
        // Same order as writeToParcel; response is not in the Parcel, so it is null on the
        // receiving side.
        id = in.readByte() == 0 ? null : in.readLong();
        text = in.readString();
        resourceUrl = in.readString();
        resourceList = in.readString();
        coverUrl = in.readString();
        location = in.readString();
        resourceDesp = in.readInt();
        dynamicType = in.readInt();
        formUid = in.readLong();
        topicId = in.readLong();
        shareChannel = in.readInt();
        video = in.readByte() != 0;
        publish = in.readByte() != 0;
        progress = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence byte first, then id only when it is non-null; the booleans below go as 0/1
        // bytes and are read back as non-zero checks.
        dest.writeByte((byte) (id == null ? 0 : 1));
        if (id != null) dest.writeLong(id);
        dest.writeString(text);
        dest.writeString(resourceUrl);
        dest.writeString(resourceList);
        dest.writeString(coverUrl);
        dest.writeString(location);
        dest.writeInt(resourceDesp);
        dest.writeInt(dynamicType);
        dest.writeLong(formUid);
        dest.writeLong(topicId);
        dest.writeInt(shareChannel);
        dest.writeByte((byte) (video ? 1 : 0));
        dest.writeByte((byte) (publish ? 1 : 0));
        dest.writeLong(progress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<FeedPublishLocalModel> CREATOR = new Creator<FeedPublishLocalModel>() {
        @Override
        public FeedPublishLocalModel createFromParcel(Parcel in) {
            return new FeedPublishLocalModel(in);
        }

        @Override
        public FeedPublishLocalModel[] newArray(int size) {
            return new FeedPublishLocalModel[size];
        }
    };
}
