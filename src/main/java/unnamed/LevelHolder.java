package unnamed;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aig.ludoup.R;

/**
 * The level badge inside a row of the live-house top bar (LiveHouseTopHolder): the row's grade tag
 * (ivGrade badge, txtGrade number) shows the level, and the badge is shown or hidden as a whole.
 */
public class LevelHolder {
    public final LinearLayout linearLayout;
    private final GradeView gradeView;

    public LevelHolder(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
        this.gradeView = new GradeView(linearLayout);
    }

    public void setGrade(int value) {
        gradeView.setGrade(value);
    }

    /** Shows the level with its number in the text size of the given dimen resource. */
    public void showGrade(int grade, int textSizeRes) {
        gradeView.setGrade(grade);
        TextView number = linearLayout.findViewById(R.id.txtGrade);
        if (number != null) {
            number.setTextSize(TypedValue.COMPLEX_UNIT_PX, linearLayout.getResources().getDimension(textSizeRes));
        }
    }

    public void setVisibility(int value) {
        gradeView.setVisibility(value);
    }
}
