/*
 * Connects a profile view holder with a photo engine through Message codes. The constructor reads
 * a Config from the activity intent, gives it to the holder, and keeps its image path. Code 104
 * loads photos from that path with loading shown. Code 100 delivers the photo list, and 101 and
 * 102 only dismiss loading. Code 1001 forwards a selected photo, and 1000 records the current and
 * all URIs in the config before opening the preview.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.json.Config;
import com.ixdevex.uplive.model.user.PhotoModel;
import com.ixdevex.uplive.profile.dc.ProfileDc;
import com.ixdevex.uplive.profile.engine.ProfileEngine;

import java.util.List;

public class ProfileController extends LiveManager {

    private ProfileDc profileDc;
    private ProfileEngine profileEngine;
    private Config config;
    public final static int MSG_SAVE_URI = 1000;
    public final static int MSG_PHOTO_SELECTED = 1001;
    private String imagePath;

    public ProfileController(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup container) {
        super(baseFragment, inflater, container);
        profileDc = new ProfileDc(this, inflater, container);
        profileEngine = new ProfileEngine(this);
        // The intent must carry a bundle extra "b" that holds a "config" parcelable. If either is
        // missing, the constructor throws NullPointerException.
        config = (Config) getContext().getIntent().getBundleExtra("b").getParcelable("config");
        profileDc.setConfig(config);
        imagePath = config.getImagePath();
    }

    public ProfileDc getProfileDc() {
        return profileDc;
    }

    @Override
    public BaseItemHolder getDC() {
        return profileDc;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 104:
                // A null or empty path skips the load entirely, and no loading indicator is shown.
                if (!TextUtils.isEmpty(imagePath)) {
                    showloading();
                    profileEngine.loadPhotos(imagePath);
                }
                break;
            case MSG_PHOTO_SELECTED:
                PhotoModel photoModel = (PhotoModel) msg.obj;
                profileDc.onPhotoSelected(photoModel);
                break;
            case 100:
                dismissLoading();
                List imageList = (List) msg.obj;
                // msg.obj is cast to a raw List, and the holder gets it as is.
                profileDc.setPhotos(imageList);
                break;
            case 101:
                dismissLoading();
                break;
            case 102:
                dismissLoading();
                break;
            case MSG_SAVE_URI:
                // The config is updated before the preview opens, so the preview sees the current
                // URI and the holder's full URI list.
                config.setCurrentUri((String) msg.obj);
                config.setUris(profileDc.getUris());
                Navigator.openPhotoPreview(config, getContext());
                break;
            default:
                break;
        }
    }

}
