package unnamed;

import android.view.View;

/** The official-account badge helper under the name its rows use (see OfficialAuthHelper). */
public class UpOfficialAuthView extends OfficialAuthHelper {
    public UpOfficialAuthView(View root) {
        super(root);
    }
}
