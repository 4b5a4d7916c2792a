package unnamed;

import android.view.View;

/** The official-account badge helper under the name its rows use (see OfficialAuthHelper). */
public class OfficialAuthView extends OfficialAuthHelper {
    public OfficialAuthView(View root) {
        super(root);
    }
}
