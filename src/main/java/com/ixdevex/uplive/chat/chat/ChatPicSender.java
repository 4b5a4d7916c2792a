/*
 * Process-wide singleton that turns picked photos into pending picture chat messages and uploads
 * their files one at a time. addTasks first builds and posts a message with a thumbnail for each
 * photo, keyed by the file path to upload, then queues the photos that got such a path and calls
 * sendNext. sendNext moves at most one task into the uploading list and starts its upload; the
 * upload callback puts the remote URL into the stored message, sends it and calls sendNext again.
 * The uploading flag, both lists and the pending-model map are shared across these calls, and
 * network recovery or a resend event restarts the loop.
 */
package com.ixdevex.uplive.chat.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.im.ImMessageSender;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.PicResendEvent;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.feed.publish.ImageCompressor;
import com.ixdevex.uplive.utils.MosaicUtils;
import com.ixdevex.uplive.utils.Uploader;
import com.google.protobuf.ByteString;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils2;
import unnamed.EventBusUtils;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.PhotoUpload;
import unnamed.PicUrlUpdateEvent;
import unnamed.TitledDuration;
import unnamed.UploadResponse;
import unnamed.UserPreferences;

/**
 * 负责处理IM图片消息的发送
 * 用户多次快速选择图片之后，控制消息的发送
 * 使用一个队列，按序发送，如果发送失败则到队尾等待发送
 */

public class ChatPicSender {

    private String TAG = "ChatPicSender";

    /**
     * 待上传队列
     */
    private List<PhotoUpload> waitingList;

    /**
     * True while an upload request is in flight; sendNext returns early while it is set, so only
     * one upload runs at a time.
     */
    private boolean uploading = false;
    /**
     * 上传中队列
     */

    private List<PhotoUpload> uploadingList;

    private Context context;

    /**
     * Messages waiting for their upload URL, keyed by the photo's cache path; an entry leaves the
     * map when its upload succeeds.
     */
    private Map<String, BaseChatModel> pendingModels;

    /**
     * Created lazily by the first getInstance call, using the application context.
     */
    private static ChatPicSender instance;

    private ChatPicSender(Context c) {
        context = c;
        waitingList = new ArrayList<>();
        uploadingList = new ArrayList<>();
        pendingModels = new HashMap<>();
    }

    public static ChatPicSender getInstance() {
        if (null == instance) {
            instance = new ChatPicSender(AppConfig.appContext);
        }
        return instance;
    }


    private synchronized void sendNext() {

        // With a request in flight but no network, the flag is cleared so a later call such as
        // onNetworkRecovered can restart; this call still returns without uploading.
        if (uploading) {
            if (!NetworkUtils.isAvailable(context))
                uploading = false;
            return;
        }

        try {
            if (CollectionUtils2.isNotEmpty(uploadingList)) {
                Iterator<PhotoUpload> iterator = uploadingList.iterator();
                PhotoUpload removePhoto;
                while (iterator.hasNext()) {
                    removePhoto = iterator.next();
                    // Progress counts upload attempts, since uploadPhoto adds one before each
                    // request. Example: after a third failed try progress is 3, so the task is
                    // reset to 0 and moved to the end of the waiting list, letting other photos go
                    // first.
                    if (removePhoto.getProgress() >= 3) {
                        removePhoto.setProgress(0);
                        waitingList.add(removePhoto);
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        /**
         * 从队列中添加一个任务做
         */
        if (CollectionUtils2.isEmpty(uploadingList) && CollectionUtils2.isNotEmpty(waitingList)) {
            uploadingList.add(waitingList.remove(0));
        }

        //无任务 send done
        if (CollectionUtils2.isEmpty(uploadingList))
            return;

        // Set before the request starts; uploadPhoto clears it again if the network turns out to
        // be unavailable.
        uploading = true;
        //发起上传任务
        uploadPhoto(uploadingList.get(0));

    }

    /**
     * 上传完成回调
     */
    private void onUploadSuccess(String path, UploadResponse response) {
        // Cleared first so the sendNext at the end can start the next task whatever happens below.
        uploading = false;
        try {
            //删除uploading中的任务
            if (response != null) {
                // A null response or empty URL leaves the task in the uploading list, so the next
                // sendNext retries it and counts another attempt.
                String url = response.getJsonObject("data").getString("url");
                Logger.d(TAG, "上传成功 path " + path + "  当前等待数量 " + waitingList.size());
                if (CollectionUtils2.isNotEmpty(uploadingList)
                    && !TextUtils.isEmpty(url)) {
                    Iterator<PhotoUpload> iterator = uploadingList.iterator();
                    PhotoUpload removePhoto;
                    while (iterator.hasNext()) {
                        removePhoto = iterator.next();
                        // The path reported by the uploader is matched against each task's cache
                        // path to find the finished task.
                        if (removePhoto.getCachePath().equals(path)) {
                            Logger.d(TAG, "找到对应消息更新");
                            iterator.remove();
                            BaseChatModel baseChatModel = pendingModels.remove(path);
                            if (baseChatModel != null) {
                                IMMsgContent.MsgPic msgPic = (IMMsgContent.MsgPic) baseChatModel.getMessage();
                                // Rebuilds the picture message around the remote URL, copying
                                // height, width, thumbnail and size from the pending one.
                                baseChatModel.setMessage(IMMsgContent.MsgPic.newBuilder()
                                    .setOrigUrl(url)
                                    .setH(msgPic.getH())
                                    .setW(msgPic.getW())
                                    .setThumbFile(msgPic.getThumbFile())
                                    .setSize(msgPic.getSize())
                                    .build());
                                // The stored message is updated before it is sent, and the event
                                // afterwards lets views switch to the remote image.
                                ImMessageSender.updateMessage(context, baseChatModel, baseChatModel.getChatWithId());
                                ImMessageSender.sendMessage(context, baseChatModel);
                                EventBusUtils.post(new PicUrlUpdateEvent(baseChatModel.getMsgid(), url));
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        sendNext();
    }

    private HashMap<String, Object> buildUploadParams(int msgType) {
        String chatType;
        // Type 0 is sent as one-to-one chat; any other value is sent as group chat.
        if (msgType == 0) {
            chatType = "chat";
        } else {
            chatType = "groupChat";
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("module", chatType);
        params.put("uid", "" + UserPreferences.getUserId());
        params.put("desc", "upload " + chatType);
        return params;
    }

    /**
     * 批量创建 chatmodel，上传成功后更新url再发送
     */
    private void buildChatModels(List<PhotoUpload> waitingList) {

        try {
            BaseChatModel chatModel;

            TitledDuration elements;

            Bitmap bitmap;//缩略图
            // A photo without a photo object or path, or an unselected one whose file is missing,
            // is skipped and gets no cache path, so addTasks does not queue it.
            for (PhotoUpload photoUpload : waitingList) {
                if (photoUpload.getPhoto() == null)
                    continue;
                if (TextUtils.isEmpty(photoUpload.getPhoto().getPath())) {
                    continue;
                }
                // Selected photos are compressed first; others use the original file. In both
                // cases the title holds the file path and the duration holds its size in bytes.
                if (photoUpload.isSelected()) {
                    elements = ImageCompressor.compress(context, photoUpload.getPhoto().getPath());
                } else {
                    elements = new TitledDuration();
                    if (!new File(photoUpload.getPhoto().getPath()).exists())
                        continue;
                    elements.setTitle(photoUpload.getPhoto().getPath());
                    elements.setDuration(new File(photoUpload.getPhoto().getPath()).length());
                }
                bitmap = MosaicUtils.createThumbnail(BitmapFactory.decodeFile(elements.getTitle()), 10.0);
                // This path is both the file that is uploaded and the key that links the upload
                // result back to its message.
                photoUpload.setCachePath(elements.getTitle());
                String path = MosaicUtils.saveBitmap(context, bitmap, elements.getTitle());
                Logger.d(TAG, "生成缩略图 " + path + " \n 宽 " + photoUpload.getPhoto().getWidth() + " 高 " + photoUpload.getPhoto().getHeight()
                    + "缩略图 宽 " + bitmap.getWidth() + " 高 " + bitmap.getHeight() + " 原图大小 " + elements.getDuration() / 1024 + " kb ");
                // A thumbnail that could not be saved or read goes out empty, as a missing file did.
                byte[] thumb = path == null ? null : MosaicUtils.readBytes(path);
                IMMsgContent.MsgPic msgPic = IMMsgContent.MsgPic.newBuilder().setThumbFile(thumb == null ? ByteString.EMPTY : ByteString.copyFrom(thumb))
                    .setW(photoUpload.getPhoto().getWidth()==0?bitmap.getWidth():photoUpload.getPhoto().getWidth())
                    .setH(photoUpload.getPhoto().getHeight()==0?bitmap.getHeight():photoUpload.getPhoto().getHeight())
                    .setSize(elements.getDuration())
                    .setExt(MosaicUtils.getExtension(path)).build();
                chatModel =
                    new BaseChatModel.Builder(context)
                        .setMessage(msgPic)
                        .setFormat(2)
                        .setChatWithUid(photoUpload.getTimestamp())
                        .setMsgType(photoUpload.getMsgType())
                        .setType(photoUpload.getType())
                        .setmType(photoUpload.getMsgMType())
                        .build();
                if (null != chatModel) {
                    // Marked as cached and posted on the event bus so the message appears before
                    // its upload finishes; the task's remote path field then holds the message id.
                    chatModel.setTag(elements.getTitle());
                    chatModel.setCacheMessage(true);
                    chatModel.saveThumbPicToSdCard();
                    EventBusUtils.post(chatModel);
                    pendingModels.put(elements.getTitle(), chatModel);
                    photoUpload.setRemotePath(chatModel.getMsgid());
                }
            }
            Logger.d(TAG, "buildChatModels chatmodel 构造完成");
        } catch (Exception e) {
            Logger.error(e);
        }


    }

    /**
     * 网络恢复之后，如果有任务，则发送
     */
    public void onNetworkRecovered() {
        Logger.d(TAG, "网络回复 当前任务" + waitingList.size() + " uploading size " + uploadingList.size());
        sendNext();
    }

    /**
     * 图片重发事件，继续发送队列
     */
    public void onPicResend(PicResendEvent photoResendEvent) {
        // An event without a message id is ignored; otherwise the id is only checked and the queue
        // is resumed.
        if (null != photoResendEvent && !TextUtils.isEmpty(photoResendEvent.getMsgId())) {
            sendNext();
        }
    }

    /**
     * 添加发送任务，加入队列
     */
    public void addTasks(List<PhotoUpload> photoTasks) {

        if (CollectionUtils2.isEmpty(photoTasks))
            return;
        Logger.d(TAG, "增加图片发送任务 " + photoTasks.size() + " 个");
        // Messages are built before queuing because only tasks given a cache path there are added
        // to the waiting list.
        buildChatModels(photoTasks);
        for (PhotoUpload task : photoTasks) {
            if (!TextUtils.isEmpty(task.getCachePath()))
                waitingList.add(task);
        }
        sendNext();
    }

    private void uploadPhoto(PhotoUpload photoUpload) {
        if (!NetworkUtils.isAvailable(context)) {
            Logger.d(TAG, "网络不可用 任务暂停 等待网络回复");
            uploading = false;
            return;
        }
        // The attempt count rises before each request and is read by sendNext to decide when to
        // requeue.
        photoUpload.setProgress(photoUpload.getProgress() + 1);
        Logger.d(TAG, "handlePhotoModel 开始上传 " + uploadingList.get(0).toString());

        Uploader.upload(
            context
            , Uploader.UploadType.IMAGE,
            new Uploader.UploadFile(photoUpload.getCachePath(), photoUpload.isSelected())
            , buildUploadParams(photoUpload.getMsgType())
            , new Uploader.UploadCallback() {
                @Override
                public void onUploadDone(String path, Uploader.UploadType type, UploadResponse response) {
                    // Every response passed here goes through onUploadSuccess, where a null one
                    // leaves the task waiting for a retry.
                    onUploadSuccess(path, response);
                }
            });
    }
}
