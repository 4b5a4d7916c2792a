package unnamed;

import android.content.SharedPreferences;
import android.util.SparseArray;

import com.aig.ludoup.R;
import com.google.gson.Gson;
import com.ixdevex.uplive.live.avatar.callback.OnAvatarDataChangedListener;
import com.ixdevex.uplive.live.avatar.dao.AvatarDaoImpl;
import com.ixdevex.uplive.live.avatar.manager.AvatarPreviewManager;
import com.ixdevex.uplive.live.avatar.model.AvatarPropsItemModel;
import com.ixdevex.uplive.live.avatar.model.UserAvatarModel;
import com.sensetime.effectsavatar.avatars.model.AvatarFaceInfoModel;
import com.solrilix.upavatarnativebridge.UpAvatarBridge;
import com.unity3d.model.UnityAvatarScenesInfo;
import com.unity3d.player.UnityPlayer;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in user's avatar (Unity): the avatar model loaded from the server and kept while the
 * app runs, the dress-up preview, the live-show switch, and the messages that go to the avatar
 * engine (items worn or taken off, face tracking, raw data). Listeners hear each new avatar data.
 * The avatar pages know the model as userAvatarModel, avatarModel, userAvatar, localUserAvatar and
 * currentModel: one model.
 */
public class AvatarDataManager {
    /** Unity object that receives the app's avatar messages. */
    public static final String UNITY_AVATAR_OBJECT = "AvatarManager";
    private static final String KEY_SWITCH = "avatar_live_switch";
    private static final String KEY_DRESS_UP_GUIDE = "avatar_dress_up_guide";

    /** Set once the avatar's gender was checked against the user's (AvatarScenesView). */
    public static boolean hasCheckedAvatarGender;
    /** Set when the server saved a new avatar (AvatarDaoImpl). */
    public static boolean avatarUpdated;
    public static final AvatarDataManager instance = new AvatarDataManager();

    private final List<OnAvatarDataChangedListener> listeners = new CopyOnWriteArrayList<>();
    private UserAvatarModel userAvatarModel;
    private AvatarPreviewManager previewManager;
    private String sourceUrl;
    private int fromType;

    public static AvatarDataManager getInstance() {
        return instance;
    }

    public static AvatarDataManager instance() {
        return instance;
    }

    // ---- the user's avatar model

    public UserAvatarModel getUserAvatarModel() {
        return userAvatarModel;
    }

    public UserAvatarModel getAvatarModel() {
        return userAvatarModel;
    }

    public UserAvatarModel getUserAvatar() {
        return userAvatarModel;
    }

    public UserAvatarModel getLocalUserAvatar() {
        return userAvatarModel;
    }

    public UserAvatarModel getCurrentModel() {
        return userAvatarModel;
    }

    /** Keeps the model and tells the listeners its avatar data. */
    public void saveAvatarModel(UserAvatarModel model) {
        userAvatarModel = model;
        if (model != null) notifyDataChanged(model.getAvatarData());
    }

    public void saveAvatar(UserAvatarModel model) {
        saveAvatarModel(model);
    }

    public void updateAvatarModel(UserAvatarModel model) {
        saveAvatarModel(model);
    }

    /** The face-scan result (CreateAvatarModel as JSON) the engine generates avatars from: handed to the engine. */
    public void saveAvatarData(String createAvatarJson) {
        if (createAvatarJson == null) return;
        UpAvatarBridge.nativeSetUserAvatarCustomizationData(createAvatarJson.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** New avatar data from the engine (a generated avatar): stored on the user's model. */
    public void saveAvatarData(byte[] avatarData) {
        if (userAvatarModel == null) {
            userAvatarModel = new UserAvatarModel();
            userAvatarModel.setUserId(UserPreferences.getUserId());
            userAvatarModel.setAvatarSex(UserSession.getUserGender());
        }
        userAvatarModel.setAvatarData(avatarData);
        notifyDataChanged(avatarData);
    }

    /** The avatar's gender, or the user's while no avatar is loaded. */
    public int getSex() {
        return userAvatarModel != null ? userAvatarModel.getAvatarSex() : UserSession.getUserGender();
    }

    public int getUserSex() {
        return getSex();
    }

    /** The items the saved avatar wears, before any preview. */
    public SparseArray<AvatarPropsItemModel> getOriginalPropsItems() {
        return userAvatarModel == null ? null : userAvatarModel.getPropsItemModels();
    }

    /** A scene of the user's own avatar for the Unity view. */
    public UnityAvatarScenesInfo getScenesInfo() {
        UnityAvatarScenesInfo info = new UnityAvatarScenesInfo();
        info.setUserId(UserPreferences.getUserId());
        if (userAvatarModel != null) info.setAvatarData(userAvatarModel.getAvatarData());
        return info;
    }

    public UnityAvatarScenesInfo getAvatarScenesInfo() {
        return getScenesInfo();
    }

    /** The user has made an avatar, so it can be shown in live rooms. */
    public boolean isAvatarAvailable() {
        return userAvatarModel != null && userAvatarModel.getHasBeenSetAvatar();
    }

    public void addOnAvatarDataChangedListener(OnAvatarDataChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnAvatarDataChangedListener(OnAvatarDataChangedListener listener) {
        listeners.remove(listener);
    }

    private void notifyDataChanged(byte[] avatarData) {
        if (avatarData == null) return;
        for (OnAvatarDataChangedListener listener : listeners) listener.onAvatarDataChanged(avatarData);
    }

    // ---- loading from the server

    /** Loads the user's avatar from the server, keeps it and then runs onLoaded; a failure offers a retry. */
    public void requestAvatarData(LiveManager manager, Runnable onLoaded) {
        if (manager == null || manager.getContext() == null) return;
        manager.showloading();
        // The reply comes on a background thread; the dialogs and the scene reload run on the main one.
        new AvatarDaoImpl(manager.getContext()).getAvatarInfo(UserPreferences.getUserId(), model -> manager.post(() -> {
            manager.dismissLoading();
            if (model != null) {
                hasCheckedAvatarGender = model.getHasBeenSetAvatar();
                saveAvatarModel(model);
                if (onLoaded != null) onLoaded.run();
            } else {
                showRetryDialog(manager, () -> requestAvatarData(manager, onLoaded));
            }
        }));
    }

    public void fetchAvatarData(LiveManager manager, Runnable onLoaded) {
        requestAvatarData(manager, onLoaded);
    }

    /** The avatar scene failed to load its resources: offers to load them again, then runs reload. */
    public void reloadAvatarResources(LiveManager manager, Runnable reload) {
        showAvatarLoadError(manager, new AvatarDialogCallback() {
            @Override
            public void onReloadClick() {
                if (reload != null) reload.run();
            }
        });
    }

    public void showRetryDialog(LiveManager manager, Runnable retry) {
        if (manager == null) return;
        manager.showAlert(0, R.string.avatar_net_error_refresh, R.string.cancel, R.string.reload, null,
                (dialog, which) -> {
                    if (retry != null) retry.run();
                });
    }

    /** The avatar resources failed to load: cancel or reload, as the callback decides. */
    public void showAvatarLoadError(LiveManager manager, AvatarDialogCallback callback) {
        if (manager == null) return;
        manager.showAlertNoCancel(0, R.string.avatar_resource_load_error, R.string.cancel, R.string.reload,
                (dialog, which) -> {
                    if (callback != null) callback.onCancelClick();
                },
                (dialog, which) -> {
                    if (callback != null) callback.onReloadClick();
                });
    }

    // ---- dress-up preview

    public AvatarPreviewManager getPreviewManager() {
        return previewManager;
    }

    public AvatarPreviewManager getAvatarPreviewManager() {
        return previewManager;
    }

    public AvatarPreviewManager getPreviewModel() {
        return previewManager;
    }

    public void setPreviewManager(AvatarPreviewManager previewManager) {
        this.previewManager = previewManager;
    }

    /** Wears (or takes off) one item; the engine answers through UpAvatarBridge.AvatarItemUsedListener. */
    public void dressUpPropsItem(String itemResUrl, boolean selected, AvatarPropsItemModel item) {
        sendItem(itemResUrl, selected, item == null ? 0 : item.getItemType());
    }

    /** Items of a type the engine applies as a whole (body colour, height). */
    public void dressUpPropsByType(String itemResUrl, boolean selected, int itemType) {
        sendItem(itemResUrl, selected, itemType);
    }

    private void sendItem(String itemResUrl, boolean selected, int itemType) {
        ItemMessage message = new ItemMessage();
        message.item = itemResUrl;
        message.type = itemType;
        message.root = sourceUrl;
        UnityPlayer.UnitySendMessage(UNITY_AVATAR_OBJECT, selected ? "UseItem" : "StripItem", new Gson().toJson(message));
    }

    // ---- face tracking and raw data to the engine

    /** A tracked face from the camera: drives the local avatar (and a seat's avatar when live). */
    public void sendFaceInfo(AvatarFaceInfoModel faceInfo, boolean live, int seatIndex) {
        if (faceInfo == null) return;
        byte[] data = new Gson().toJson(faceInfo).getBytes(StandardCharsets.UTF_8);
        UpAvatarBridge.nativeSetLocalAvatarLiveInfo(data);
        if (live) UpAvatarBridge.nativeSetHostAvatarLiveInfo(data, seatIndex);
    }

    public void updateFaceInfo(AvatarFaceInfoModel faceInfo, boolean live, int seatIndex) {
        sendFaceInfo(faceInfo, live, seatIndex);
    }

    public void sendData(String data) {
        UnityPlayer.UnitySendMessage(UNITY_AVATAR_OBJECT, "ReceiveData", data);
    }

    // ---- settings kept per user

    /** The live-show avatar switch as the server stores it (2 = on). */
    public int getSwitchStatus() {
        return prefs().getInt(KEY_SWITCH + UserPreferences.getUserId(), 0);
    }

    public void setSwitchStatus(int status) {
        prefs().edit().putInt(KEY_SWITCH + UserPreferences.getUserId(), status).apply();
    }

    public boolean needShowDressUpGuide() {
        return prefs().getBoolean(KEY_DRESS_UP_GUIDE + UserPreferences.getUserId(), true);
    }

    public void setNeedShowDressUpGuide(boolean show) {
        prefs().edit().putBoolean(KEY_DRESS_UP_GUIDE + UserPreferences.getUserId(), show).apply();
    }

    private static SharedPreferences prefs() {
        return UserPreferences.getSharedPreferences();
    }

    /** Where the avatar pages were opened from (for the statistics they report). */
    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /** Root url of the avatar item resources (from the server's item lists). */
    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    private static class ItemMessage {
        String item;
        int type;
        String root;
    }
}
