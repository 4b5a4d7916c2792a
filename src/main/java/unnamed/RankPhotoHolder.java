/*
 * Binds a ranked user's photo, an auth decoration and a rank-dependent background onto views found
 * by id in a given layout. The constructor stores the rank before calling initViews, because
 * initViews reads it to choose the background.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RankPhotoHolder extends BaseHolder {

    private SimpleDraweeView photoView;
    private ImageView bgView;
    private OfficialAuthHelper decorHolder;
    private int rank;

    public RankPhotoHolder(LiveManager liveManager, View view, int rank) {
        super(liveManager);
        this.rank = rank;
        initViews(view);
    }

    public void clearPhoto() {
        if (photoView != null) {
            photoView.setImageURI("");
        }
        if (decorHolder != null) {
            decorHolder.setVisibility(View.GONE);
        }
    }

    public void bindPhoto(String path, int decor) {
        // Each view is null-checked because findViewById may not find it in the given layout.
        if (decorHolder != null) {
            decorHolder.showAuth(decor, R.dimen.twelve_dp, R.dimen.twelve_dp);
        }

        if (photoView != null) {
            photoView.setImageURI(Uri.parse(ImageUrlUtil.withSize(path, "_50_50")));
        }
    }

    public void setBgImage(int bgRes) {
        if (bgView != null) {
            bgView.setImageResource(bgRes);
        }
    }

    @Override
    public void initViews(View view) {
        photoView = view.findViewById(R.id.ivPhotoContribution);
        bgView = view.findViewById(R.id.ivBG);
        decorHolder = new OfficialAuthHelper(view);

        // Ranks 0, 1 and 2 get the first, second and third place backgrounds; any other rank keeps
        // the background from the layout.
        if (rank == 0) setBgImage(R.mipmap.rank_star_first_photo);
        else if (rank == 1) setBgImage(R.mipmap.rank_star_second_photo);
        else if (rank == 2) setBgImage(R.mipmap.rank_star_third_photo);

    }
}
