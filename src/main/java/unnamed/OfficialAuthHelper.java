package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aig.ludoup.R;

/**
 * The official-account badge of a user row or card: the ImageView R.id.ivOfficialAuth in the row,
 * shown in the given size (dimen ids) when the user has an official auth type (> 0), hidden otherwise.
 */
public class OfficialAuthHelper {
    protected final ImageView badge;

    public OfficialAuthHelper(View root) {
        View v = root == null ? null : root.findViewById(R.id.ivOfficialAuth);
        badge = v instanceof ImageView ? (ImageView) v : null;
    }

    public void showAuth(long officialAuth, int widthDimen, int heightDimen) {
        if (badge == null) return;
        if (officialAuth <= 0) {
            badge.setVisibility(View.GONE);
            return;
        }
        ViewGroup.LayoutParams lp = badge.getLayoutParams();
        if (lp != null) {
            lp.width = badge.getResources().getDimensionPixelSize(widthDimen);
            lp.height = badge.getResources().getDimensionPixelSize(heightDimen);
            badge.setLayoutParams(lp);
        }
        badge.setImageResource(R.mipmap.official_helper);
        badge.setTag(officialAuth);
        badge.setVisibility(View.VISIBLE);
    }

    public void showAuth(int officialAuth, int widthDimen, int heightDimen) {
        showAuth((long) officialAuth, widthDimen, heightDimen);
    }

    public void setOfficialAuth(int officialAuth, int widthDimen, int heightDimen) {
        showAuth((long) officialAuth, widthDimen, heightDimen);
    }

    public void showOfficialAuth(int officialAuth, int widthDimen, int heightDimen) {
        showAuth((long) officialAuth, widthDimen, heightDimen);
    }

    public void showOfficial(int officialAuth, int widthDimen, int heightDimen) {
        showAuth((long) officialAuth, widthDimen, heightDimen);
    }

    public void showOfficialAuth(long officialAuth, int widthDimen, int heightDimen) {
        showAuth(officialAuth, widthDimen, heightDimen);
    }

    public void setAuth(long officialAuth, int widthDimen, int heightDimen) {
        showAuth(officialAuth, widthDimen, heightDimen);
    }

    /** Shows or hides the badge (e.g. GONE when a recycled row is cleared). */
    public void setVisibility(int visibility) {
        if (badge != null) badge.setVisibility(visibility);
    }
}
