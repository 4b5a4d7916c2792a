package com.ixdevex.uplive.model.json;

import com.ixdevex.uplive.model.user.PhotoModel;

import java.util.List;

/**
 * Config: the fields its callers read and set.
 */
public class Config implements java.io.Serializable {
    public int forWhat;
    private int chatType;
    private long sendToUid;
    private int previewType;
    private List<PhotoModel> models;
    private String imagePath;
    private String currentUri;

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
}

