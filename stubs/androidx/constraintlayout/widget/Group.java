// Stand-in for androidx.constraintlayout:constraintlayout Group (an AAR): shows or hides the sibling views it names (app:constraint_referenced_ids).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class Group extends View {
    private final String mReferencedIds;

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
        mReferencedIds = attrs == null ? null : attrs.getAttributeValue(ConstraintLayout.RES_AUTO, "constraint_referenced_ids");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // A visibility set on the Group in XML never reaches the referenced views here;
        // ConstraintLayout applies it to them at layout.
        if (mReferencedIds == null || !(getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) getParent();
        for (String name : mReferencedIds.split(",")) {
            int id = getResources().getIdentifier(name.trim(), "id", getContext().getPackageName());
            View v = id == 0 ? null : parent.findViewById(id);
            if (v != null) v.setVisibility(visibility);
        }
    }
}
