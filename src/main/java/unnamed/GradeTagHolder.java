package unnamed;

import android.view.View;

/** The grade tag of a profile page (the same tag as GradeView). */
public class GradeTagHolder extends GradeView {
    public GradeTagHolder(View root) {
        super(root);
    }
}
