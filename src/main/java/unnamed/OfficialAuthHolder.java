/*
 * Extends a user badge holder with a second image view and chooses which of the two images to show
 * from a badge url, a user type and a grade. Both views are hidden first and at most one is shown
 * again; a tag comparison skips reloading when the view already holds the same key.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.dc.holder.UserBadgeHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class OfficialAuthHolder extends UserBadgeHolder {

    public SimpleDraweeView officialAuthImage;

    public OfficialAuthHolder(View v, LiveManager toaster) {
        super(v, toaster);
    }

    @Override
    public void initViews() {
        super.initViews();
        // officialAuthImage stays null until initViews runs, so setBadge must come after it.
        officialAuthImage = view.findViewById(R.id.ivOfficialAuth1);
    }

    @Override
    public void setBadge(String url, int userType, int grade) {
        // Hiding both first means input that matches no branch, such as an empty url with userType
        // 0 and grade 0, leaves no badge shown.
        officialAuthImage.setVisibility(View.GONE);
        image.setVisibility(View.GONE);

        if (TextUtils.isEmpty(url)) {
            // With no url, any userType of 1 or more wins over grade; for example userType 2 with
            // grade 5 shows the official icon, not the grade icon.
            if (userType >= 1) {
                officialAuthImage.setVisibility(View.VISIBLE);
                if (isImageTagSame(String.valueOf(userType))) {
                    return;
                }
                loadOfficialAuthIcon(userType, officialAuthImage);
            } else if (grade > 0) {
                image.setVisibility(View.VISIBLE);
                // Grade keys carry a g prefix, so grade 3 is checked against tag g3.
                if (isBadgeTagSame(String.valueOf("" + "g" + grade))) {
                    return;
                }
                loadGradeIcon(grade);
            }

        } else {
            // With a url, only userType 30 shows the official icon; every other type shows the url
            // image.
            if (userType == 30) {
                officialAuthImage.setVisibility(View.VISIBLE);
                if (isImageTagSame(String.valueOf(userType))) {
                    return;
                }
                loadOfficialAuthIcon(userType, officialAuthImage);

            } else {
                image.setVisibility(View.VISIBLE);

                if (isBadgeTagSame(String.valueOf(url))) {
                    return;
                }
                // Tagging before loading lets a later call with the same url return early.
                image.setTag(url);
                image.setImageURI(Uri.parse(url));
            }
        }


    }

    /**
     * True only when the tag is a String equal to the key; a null or non-String tag gives false.
     */
    public boolean isImageTagSame(String url) {
        return officialAuthImage.getTag() != null && officialAuthImage.getTag() instanceof String ? String.valueOf(officialAuthImage.getTag()).equals(url) : false;
    }
}
