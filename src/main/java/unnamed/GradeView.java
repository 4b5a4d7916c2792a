package unnamed;

import android.view.View;
import com.ixdevex.uplive.family.rank.FamilyMemberRankView;

public class GradeView {
    public View view;
    public Object grade;
    public Object visibility;

    public GradeView() {
    }

    public GradeView(View view) {
        this.view = view;
    }

    public GradeView(FamilyMemberRankView view) {
        this.view = view;
    }

    public void setGrade(Object value) {
        this.grade = value;
    }

    public void setVisibility(Object value) {
        this.visibility = value;
    }
}
