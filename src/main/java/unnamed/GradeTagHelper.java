/*
 * Holds a grade tag's view, grade, display mode and visibility as plain fields; the setters only
 * store values and never touch itemView.
 */
package unnamed;

import android.view.View;

public class GradeTagHelper {
    public View itemView;
    public int displayMode;
    public int grade;
    public int visibility;

    public GradeTagHelper() {
    }

    public GradeTagHelper(View itemView) {
        this.itemView = itemView;
    }

    public void setDisplayMode(int value) {
        this.displayMode = value;
    }

    public void setGrade(int value) {
        this.grade = value;
    }

    public void setVisibility(int value) {
        this.visibility = value;
    }
}
