/*
 * Runs the chat input bar. initViews finds the gift and photo buttons under the root and builds
 * one GiftHolder in the bottom panel container. setSendButton and setInputView must run before
 * initViews, or the input tap that closes panels is never wired. Photos reach pendingPhotos
 * through the gallery picker or through setPhotos and setImagePaths, capped at MAX_PHOTOS, and
 * onInputChanged shows them on the send button and the hint. While shouldHandleSendClick is true,
 * handleSendClick drains the list into PhotoUpload tasks. currentHolder remembers the last opened
 * panel, so hidePanels and isExpanded act on that panel.
 */
package com.ixdevex.uplive.chat.chat.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.aig.ludoup.R;
import com.ixdevex.ppmediaselector.MimeType;
import com.ixdevex.uplive.chat.chat.ChatPicSender;
import com.ixdevex.uplive.chat.chat.base.BaseChatFragment;
import com.ixdevex.uplive.chat.chat.base.ChatBaseDC;
import com.ixdevex.uplive.model.user.PhotoModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.GalleryPicker;
import unnamed.KeyboardUtil;
import unnamed.LiveManager;
import unnamed.PhotoUpload;

/**
 * The chat's input bar: the text box and send button (read by ChatBaseDC), the gift button that
 * opens the gift panel under it, and the photo button. Picked photos wait on the bar until send
 * is tapped; then they go to ChatPicSender's upload queue as picture messages.
 */
public class ChatInputHolder {

    /**
     * Cap on waiting photos; the picker's selection limit and setPhotos both enforce it.
     */
    public static final int MAX_PHOTOS = 9;
    private static final int REQUEST_PICK_PHOTOS = 2001;

    private final LiveManager manager;
    private ChatBaseDC chatDC;
    private ImageView sendButton;
    private EditText inputView;
    private GiftHolder giftHolder;
    private LiveBaseHolder currentHolder;
    /**
     * Photos picked but not sent yet; handleSendClick and reset empty it.
     */
    private final List<PhotoModel> pendingPhotos = new ArrayList<>();

    public ChatInputHolder(LiveManager manager, ChatBaseDC chatDC) {
        this.manager = manager;
        this.chatDC = chatDC;
    }

    /**
     * Changes only this holder's conversation: the GiftHolder built in initViews keeps the chatDC
     * it was given then.
     */
    public void setChatDC(ChatBaseDC chatDC) {
        this.chatDC = chatDC;
    }

    public void setSendButton(ImageView sendButton) {
        this.sendButton = sendButton;
    }

    public void setInputView(EditText inputView) {
        this.inputView = inputView;
    }

    public void initViews(View root) {
        ViewGroup panels = root.findViewById(R.id.chatIncludeBottom);
        // The gift panel is built on each initViews call, with the chatDC current at that moment.
        giftHolder = new GiftHolder(manager, panels, chatDC);
        View gift = root.findViewById(R.id.btnGift);
        if (gift != null) {
            gift.setOnClickListener(v -> togglePanel(giftHolder));
        }
        View photo = root.findViewById(R.id.btnPhoto);
        if (photo != null) {
            photo.setOnClickListener(v -> pickPhotos());
        }
        if (inputView != null) {
            inputView.setOnClickListener(v -> hidePanels());
        }
    }

    /**
     * A second tap on an open panel closes it; otherwise the other open panel and the keyboard
     * close first, so this one shows alone.
     */
    private void togglePanel(LiveBaseHolder holder) {
        if (holder.isShowing()) {
            holder.hide();
            return;
        }
        hidePanels();
        KeyboardUtil.hideKeyboard(manager.getContext());
        holder.show();
        currentHolder = holder;
    }

    /**
     * Closes open panels, then opens the image picker with at most MAX_PHOTOS choices; the picked
     * paths become pending photos.
     */
    private void pickPhotos() {
        hidePanels();
        GalleryPicker.from(manager.getContext()).chooseWithOptions(MimeType.ofImage(), true, false)
                .setMaxSelectable(MAX_PHOTOS)
                .setResultListener(paths -> {
                    setImagePaths(paths);
                    return false;
                })
                .startInsStyleForResult(REQUEST_PICK_PHOTOS);
    }

    public GiftHolder getGiftHolder() {
        return giftHolder;
    }

    public LiveBaseHolder getCurrentHolder() {
        return currentHolder;
    }

    /**
     * True while the remembered panel is actually visible; a panel closed by a second tap stays
     * current but no longer counts as expanded.
     */
    public boolean isExpanded() {
        return currentHolder != null && currentHolder.isShowing();
    }

    public void hidePanels() {
        if (currentHolder != null) {
            currentHolder.hide();
        }
    }

    /** Photos picked and not sent yet make send send them. */
    public boolean shouldHandleSendClick() {
        return !pendingPhotos.isEmpty();
    }

    public void handleSendClick() {
        // Copies and then clears first, so a repeated call finds nothing to send and the bar's
        // hint and send state update at once.
        List<PhotoModel> photos = new ArrayList<>(pendingPhotos);
        pendingPhotos.clear();
        onInputChanged();
        // On a BaseChatFragment page, checkFriendForPhotos can stop the send; when it returns
        // false nothing is queued and the photos stay off the bar.
        if (manager instanceof BaseChatFragment && !((BaseChatFragment) manager).checkFriendForPhotos(photos)) {
            return;
        }
        List<PhotoUpload> tasks = new ArrayList<>();
        // One upload task per photo, each tagged with the same conversation fields from chatDC.
        for (PhotoModel photo : photos) {
            // PhotoUpload's timestamp carries the chat partner (ChatPicSender builds the message
            // with it as chatWithUid).
            PhotoUpload task = new PhotoUpload(photo, chatDC.getChatWithUid(), chatDC.getChatType(), chatDC.getModelType(), chatDC.getMType());
            tasks.add(task);
        }
        ChatPicSender.getInstance().addTasks(tasks);
    }

    /** Enables send while text or photos wait, and shows how many photos wait. */
    public void onInputChanged() {
        // Either text or waiting photos enable send: empty text with 2 photos enables it and sets
        // the hint "(2)", while no photos clears the hint.
        boolean hasText = inputView != null && inputView.getText().length() > 0;
        if (sendButton != null) {
            sendButton.setEnabled(hasText || !pendingPhotos.isEmpty());
        }
        if (inputView != null) {
            inputView.setHint(pendingPhotos.isEmpty() ? "" : "(" + pendingPhotos.size() + ")");
        }
    }

    public void setPhotos(List<PhotoModel> photos) {
        if (photos == null) {
            return;
        }
        // Photos past the cap are dropped silently: with 7 waiting and 4 offered, the first 2 are
        // added.
        for (PhotoModel photo : photos) {
            if (pendingPhotos.size() < MAX_PHOTOS) {
                pendingPhotos.add(photo);
            }
        }
        onInputChanged();
    }

    /**
     * Wraps each path in a PhotoModel and goes through setPhotos, so the same cap applies; a null
     * list changes nothing.
     */
    public void setImagePaths(List<String> paths) {
        if (paths == null) {
            return;
        }
        List<PhotoModel> photos = new ArrayList<>();
        for (String path : paths) {
            PhotoModel photo = new PhotoModel();
            photo.setPath(path);
            photos.add(photo);
        }
        setPhotos(photos);
    }

    /** Back to an empty bar: no waiting photos, no open panel. */
    public void reset() {
        pendingPhotos.clear();
        hidePanels();
        onInputChanged();
    }
}
