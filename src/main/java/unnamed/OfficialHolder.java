package unnamed;

import android.view.View;

/** The official-account badge helper under the name its rows use (see OfficialAuthHelper). */
public class OfficialHolder extends OfficialAuthHelper {
    public OfficialHolder(View root) {
        super(root);
    }
}
