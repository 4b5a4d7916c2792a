package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.json.LiveListMultiUserInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/** 显示的头像，最多只有5个 */
@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\t\b\u0016\u00a2\u0006\u0004\b\u0016\u0010\u0017B\u0013\b\u0016\u0012\b\u0010\u0019\u001a\u0004\u0018\u00010\u0018\u00a2\u0006\u0004\b\u0016\u0010\u001aJ\u0010\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002J&\u0010\f\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\u00062\u000e\u0010\n\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010\b2\u0006\u0010\u000b\u001a\u00020\u0006J\u001e\u0010\r\u001a\u00020\u00042\u000e\u0010\n\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010\b2\u0006\u0010\u000b\u001a\u00020\u0006J\u0016\u0010\u000e\u001a\u00020\u00042\u000e\u0010\n\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010\bR\"\u0010\u0010\u001a\u00020\u000f8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0010\u0010\u0011\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015\u00a8\u0006\u001b", d2 = {"Lee3;",
        "", "Landroid/view/View;", "view", "Lhq3;", "a", "", "officialAuth", "",
        "Lcom/ixdevex/uplive/model/json/LiveListMultiUserInfo;", "userInfoList", "maxShowNumber", "d", "f", "e", "",
        "isBig", "Z", "b", "()Z", "c", "(Z)V", "<init>", "()V", "Lii1;", "refreshModel", "(Lii1;)V",
        "uplive_ludoV1UpGlobalGoogleRelease"}, k = 1, mv = {1, 5, 1})
public final class AvatarStack {
    @MaybeNull
    private RefreshModel refreshModel;
    private boolean isBig;
    @MaybeNull
    private SimpleDraweeView avatar1;
    @MaybeNull
    private SimpleDraweeView avatar2;
    @MaybeNull
    private SimpleDraweeView avatar3;
    @MaybeNull
    private SimpleDraweeView avatar4;
    @MaybeNull
    private SimpleDraweeView avatar5;
    @MaybeNull
    private OfficialAuthHelper officialAuthHelper;

    public AvatarStack() {
    }

    public AvatarStack(@MaybeNull RefreshModel refreshModel) {
        this();
        this.refreshModel = refreshModel;
    }

    public final void bindViews(@MaybeNull View view) {
        if (this.isBig) {
            this.officialAuthHelper = new OfficialAuthHelper(view);
        }
        this.avatar1 = view == null ? null : (SimpleDraweeView) view.findViewById(R.id.ivAvatar1);
        this.avatar2 = view == null ? null : (SimpleDraweeView) view.findViewById(R.id.ivAvatar2);
        this.avatar3 = view == null ? null : (SimpleDraweeView) view.findViewById(R.id.ivAvatar3);
        this.avatar4 = view == null ? null : (SimpleDraweeView) view.findViewById(R.id.ivAvatar4);
        this.avatar5 = view != null ? (SimpleDraweeView) view.findViewById(R.id.ivAvatar5) : null;
    }

    public final boolean isBig() {
        return this.isBig;
    }

    public final void setBig(boolean isBig) {
        this.isBig = isBig;
    }

    public final void updateLayout(int officialAuth, @MaybeNull List<LiveListMultiUserInfo> list, int maxShowNumber) {
        OfficialAuthHelper officialAuthHelper = this.officialAuthHelper;
        if (officialAuthHelper != null) {
            officialAuthHelper.showOfficialAuth(officialAuth, R.dimen.twelve_dp, R.dimen.twelve_dp);
        }
        showAvatarsUpTo(list, maxShowNumber);
    }

    public final void showAvatars(@MaybeNull List<LiveListMultiUserInfo> list) {
        showAvatarsUpTo(list, 5);
    }

    public final void showAvatarsUpTo(@MaybeNull List<LiveListMultiUserInfo> list, int maxShowNumber) {
        String sizeSuffix;
        if (this.isBig) {
            sizeSuffix = "_100_100";
        } else {
            sizeSuffix = "_50_50";
        }
        int size = list == null ? 0 : list.size();
        if (size != 0) {
            if (size >= 1 && maxShowNumber >= 1) {
                ImageView imageView = this.avatar1;
                if (imageView != null) {
                    imageView.setVisibility(0);
                }
                SimpleDraweeView simpleDraweeView = this.avatar1;
                if (simpleDraweeView != null) {
                    LiveListMultiUserInfo liveListMultiUserInfo = list.get(0);
                    simpleDraweeView.setImageURI(ImageUrlUtil.createTypeUrl(liveListMultiUserInfo == null ? null : liveListMultiUserInfo.getAvatar(), sizeSuffix));
                }
                if (size < 2 || maxShowNumber < 2) {
                    ImageView imageView2 = this.avatar2;
                    if (imageView2 != null) {
                        imageView2.setVisibility(8);
                    }
                    ImageView imageView3 = this.avatar3;
                    if (imageView3 != null) {
                        imageView3.setVisibility(8);
                    }
                    ImageView imageView4 = this.avatar4;
                    if (imageView4 != null) {
                        imageView4.setVisibility(8);
                    }
                    ImageView imageView5 = this.avatar5;
                    if (imageView5 != null) {
                        imageView5.setVisibility(8);
                        return;
                    }
                    return;
                }
                ImageView imageView6 = this.avatar2;
                if (imageView6 != null) {
                    imageView6.setVisibility(0);
                }
                SimpleDraweeView simpleDraweeView2 = this.avatar2;
                if (simpleDraweeView2 != null) {
                    LiveListMultiUserInfo liveListMultiUserInfo2 = list.get(1);
                    simpleDraweeView2.setImageURI(ImageUrlUtil.createTypeUrl(liveListMultiUserInfo2 == null ? null : liveListMultiUserInfo2.getAvatar(), sizeSuffix));
                }
                if (size < 3 || maxShowNumber < 3) {
                    ImageView imageView7 = this.avatar3;
                    if (imageView7 != null) {
                        imageView7.setVisibility(8);
                    }
                    ImageView imageView8 = this.avatar4;
                    if (imageView8 != null) {
                        imageView8.setVisibility(8);
                    }
                    ImageView imageView9 = this.avatar5;
                    if (imageView9 != null) {
                        imageView9.setVisibility(8);
                        return;
                    }
                    return;
                }
                ImageView imageView10 = this.avatar3;
                if (imageView10 != null) {
                    imageView10.setVisibility(0);
                }
                SimpleDraweeView simpleDraweeView3 = this.avatar3;
                if (simpleDraweeView3 != null) {
                    LiveListMultiUserInfo liveListMultiUserInfo3 = list.get(2);
                    simpleDraweeView3.setImageURI(ImageUrlUtil.createTypeUrl(liveListMultiUserInfo3 == null ? null : liveListMultiUserInfo3.getAvatar(), sizeSuffix));
                }
                if (size < 4 || maxShowNumber < 4) {
                    ImageView imageView11 = this.avatar4;
                    if (imageView11 != null) {
                        imageView11.setVisibility(8);
                    }
                    ImageView imageView12 = this.avatar5;
                    if (imageView12 != null) {
                        imageView12.setVisibility(8);
                        return;
                    }
                    return;
                }
                ImageView imageView13 = this.avatar4;
                if (imageView13 != null) {
                    imageView13.setVisibility(0);
                }
                SimpleDraweeView simpleDraweeView4 = this.avatar4;
                if (simpleDraweeView4 != null) {
                    LiveListMultiUserInfo liveListMultiUserInfo4 = list.get(3);
                    simpleDraweeView4.setImageURI(ImageUrlUtil.createTypeUrl(liveListMultiUserInfo4 == null ? null : liveListMultiUserInfo4.getAvatar(), sizeSuffix));
                }
                if (size < 5 || maxShowNumber < 5) {
                    ImageView imageView14 = this.avatar5;
                    if (imageView14 != null) {
                        imageView14.setVisibility(8);
                        return;
                    }
                    return;
                }
                ImageView imageView15 = this.avatar5;
                if (imageView15 != null) {
                    imageView15.setVisibility(0);
                }
                SimpleDraweeView simpleDraweeView5 = this.avatar5;
                if (simpleDraweeView5 != null) {
                    LiveListMultiUserInfo liveListMultiUserInfo5 = list.get(4);
                    simpleDraweeView5.setImageURI(ImageUrlUtil.createTypeUrl(liveListMultiUserInfo5 == null ? null : liveListMultiUserInfo5.getAvatar(), sizeSuffix));
                    return;
                }
                return;
            }
            ImageView imageView16 = this.avatar1;
            if (imageView16 != null) {
                imageView16.setVisibility(8);
            }
            ImageView imageView17 = this.avatar2;
            if (imageView17 != null) {
                imageView17.setVisibility(8);
            }
            ImageView imageView18 = this.avatar3;
            if (imageView18 != null) {
                imageView18.setVisibility(8);
            }
            ImageView imageView19 = this.avatar4;
            if (imageView19 != null) {
                imageView19.setVisibility(8);
            }
            ImageView imageView20 = this.avatar5;
            if (imageView20 != null) {
                imageView20.setVisibility(8);
                return;
            }
            return;
        }
        ImageView imageView21 = this.avatar1;
        if (imageView21 != null) {
            imageView21.setVisibility(8);
        }
        ImageView imageView22 = this.avatar2;
        if (imageView22 != null) {
            imageView22.setVisibility(8);
        }
        ImageView imageView23 = this.avatar3;
        if (imageView23 != null) {
            imageView23.setVisibility(8);
        }
        ImageView imageView24 = this.avatar4;
        if (imageView24 != null) {
            imageView24.setVisibility(8);
        }
        ImageView imageView25 = this.avatar5;
        if (imageView25 != null) {
            imageView25.setVisibility(8);
        }
    }
}
