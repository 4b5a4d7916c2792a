/*
 * Parcelable settings for the photo preview and picker page, packed field by field in
 * writeToParcel and unpacked in the same order by the Parcel constructor that CREATOR calls.
 */
package com.ixdevex.uplive.model.json;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdevex.uplive.model.user.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Config of the photo preview/picker page: the fields its callers read and set. Handed on as a
 * Parcelable intent extra ("config").
 */
public class Config implements Parcelable {
    /**
     * Public yet also behind getForWhat and setForWhat, so it can be changed directly without the
     * setter.
     */
    public int forWhat;
    private int chatType;
    private long sendToUid;
    private int previewType;
    private List<PhotoModel> models;
    private String imagePath;
    private String currentUri;
    private List<String> uris;

    public int getForWhat() {
        return forWhat;
    }

    public void setForWhat(int forWhat) {
        this.forWhat = forWhat;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setSendToUid(long sendToUid) {
        this.sendToUid = sendToUid;
    }

    public void setPreviewType(int previewType) {
        this.previewType = previewType;
    }

    public void setModels(List<PhotoModel> models) {
        this.models = models;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setCurrentUri(String currentUri) {
        this.currentUri = currentUri;
    }

    /** The pictures the preview pages through (their paths). */
    public void setUris(List<String> uris) {
        this.uris = uris;
    }

    public Config() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side without the other shifts every later read.
     */
    @SuppressWarnings("unchecked")
    protected Config(Parcel in) {
        forWhat = in.readInt();
        chatType = in.readInt();
        sendToUid = in.readLong();
        previewType = in.readInt();
        // Unchecked cast: the deserialized list is treated as a list of PhotoModel without
        // checking its elements.
        models = (List<PhotoModel>) in.readSerializable();
        imagePath = in.readString();
        currentUri = in.readString();
        uris = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(forWhat);
        dest.writeInt(chatType);
        dest.writeLong(sendToUid);
        dest.writeInt(previewType);
        // Copies into an ArrayList so a Serializable list is written whatever List type was set;
        // each PhotoModel must itself be serializable or writing fails, and null is written as
        // null.
        dest.writeSerializable(models == null ? null : new ArrayList<>(models));
        dest.writeString(imagePath);
        dest.writeString(currentUri);
        // A null list is written as a null marker, which createStringArrayList turns back into
        // null.
        dest.writeStringList(uris);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
}
