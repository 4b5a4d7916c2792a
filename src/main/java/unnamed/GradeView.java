/*
 * Finds the tag's text and badge views once, in the constructor; setGrade skips whichever one is
 * absent.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aig.ludoup.R;

/**
 * A user's grade tag inside a row or card (the grade layout: ivGrade badge and txtGrade number).
 */
public class GradeView {
    public final View view;
    private final TextView txtGrade;
    private final ImageView ivGrade;

    public GradeView(View view) {
        this.view = view;
        this.txtGrade = view.findViewById(R.id.txtGrade);
        this.ivGrade = view.findViewById(R.id.ivGrade);
    }

    public void setGrade(int grade) {
        if (txtGrade != null) {
            txtGrade.setText(String.valueOf(grade));
        }
        if (ivGrade != null) {
            // Builds a LevelIconProvider on each call from the view's context to choose the badge.
            ivGrade.setImageResource(new LevelIconProvider(view.getContext()).getLevelIcon(grade));
        }
    }

    public void setVisibility(int visibility) {
        // Toggles the tag container, which is the text's parent, and falls back to the root view
        // when there is none.
        View tag = txtGrade != null ? (View) txtGrade.getParent() : null;
        (tag != null ? tag : view).setVisibility(visibility);
    }
}
