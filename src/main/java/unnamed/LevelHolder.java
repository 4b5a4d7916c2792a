package unnamed;

import android.widget.LinearLayout;

public class LevelHolder {
    public LinearLayout linearLayout;
    public int grade;
    public int visibility;

    public LevelHolder() {
    }

    public LevelHolder(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    public void setGrade(int value) {
        this.grade = value;
    }

    public void setVisibility(int value) {
        this.visibility = value;
    }
}
