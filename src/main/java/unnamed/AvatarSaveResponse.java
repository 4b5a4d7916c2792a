package unnamed;

import com.ixdevex.uplive.live.avatar.model.AvatarPropsItemModel;
import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.ArrayList;

/** Reply of the avatar save: its result code, and the props that kept it from saving (expired, sold out, not bought). */
public class AvatarSaveResponse extends ResponseBaseModel {
    public ArrayList<AvatarPropsItemModel> items;

    /** The props the server refused, as the dress-up page reads them. */
    public ArrayList<AvatarPropsItemModel> getPropsItems() {
        return items;
    }
}
