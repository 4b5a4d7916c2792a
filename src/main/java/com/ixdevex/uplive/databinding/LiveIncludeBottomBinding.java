/*
 * Binds the views of the live_include_bottom layout, either by inflating it or by taking a root
 * that is already inflated. Each child is looked up by id and handed to a private constructor, so
 * callers get typed references that are never null. Both inflate overloads end in bind, which
 * walks the ids in a fixed order inside a labeled block and throws on the first one it cannot
 * find. Three children are included layouts, and bind passes each to its own binding class and
 * stores the result as a nested field. The root is kept twice: as the private root returned by
 * getRoot and as the public rootCopy.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.liveshow.StickerContainer;
import com.ixdevex.uplive.live.widget.keybroadlayout.ResizeLayout;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Every field is final and set once in the constructor, so one binding always refers to the view
 * tree it was built from.
 */
public final class LiveIncludeBottomBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same FrameLayout instance as rootCopy.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout asiaGameContainer;

    @NonNull
    public final TextView bottomLine;

    @NonNull
    public final FrameLayout carouselContainer;

    @NonNull
    public final View divier;

    @NonNull
    public final FrameLayout flDanmu;

    /**
     * Nested binding built from the view whose id is flMessageContiner, not an id matching this
     * field's name.
     */
    @NonNull
    public final LiveIncludeMessageBinding messageInclude;

    @NonNull
    public final FrameLayout flUserInvite;

    /**
     * A ViewStub removes itself from its parent when inflated, so this field keeps pointing at the
     * stub, not at the layout that takes its place.
     */
    @NonNull
    public final ViewStub inputInclude;

    /**
     * Nested binding built from the view with id ivAnimContainer.
     */
    @NonNull
    public final IncludeAnimContainerBinding animContainer;

    /**
     * Same object as root, exposed as a public field; both come from the one rootView given to
     * bind.
     */
    @NonNull
    public final FrameLayout rootCopy;

    @NonNull
    public final RelativeLayout llBottom;

    @NonNull
    public final RelativeLayout llBtnInputContainer;

    @NonNull
    public final LinearLayout llDownloadView;

    @NonNull
    public final FrameLayout llEnterRoom;

    @NonNull
    public final LinearLayout llGifts;

    @NonNull
    public final FrameLayout llGiftsMuli;

    @NonNull
    public final FrameLayout llMountEnter;

    @NonNull
    public final LinearLayout llObsLink;

    @NonNull
    public final ConstraintLayout llScreenChange;

    /**
     * Another ViewStub; like inputInclude, it stops being part of the tree once inflated.
     */
    @NonNull
    public final ViewStub llTranslateStub;

    @NonNull
    public final ResizeLayout rlBottom;

    /**
     * Nested binding for the view with id rlBtns; its five children are resolved at the point
     * where bind reaches this id.
     */
    @NonNull
    public final LiveIncludeButtonsBinding rlBtns;

    @NonNull
    public final SimpleDraweeView sdConferenceLinkConfig;

    @NonNull
    public final SimpleDraweeView sdvDownload;

    @NonNull
    public final StickerContainer stickerContainer;

    /**
     * Third ViewStub in this layout, with the same behaviour after inflation as inputInclude.
     */
    @NonNull
    public final ViewStub stickerInputInclude;

    @NonNull
    public final LinearLayout stickerTrash;

    @NonNull
    public final TextView stickerTrashText;

    @NonNull
    public final RelativeLayout treasureContainer;

    @NonNull
    public final TextView tvDownloadProgress;

    /**
     * Private and called only from bind, which has already rejected every null lookup; the
     * constructor checks nothing and just stores its thirty-one arguments.
     */
    private LiveIncludeBottomBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout asiaGameContainer, @NonNull TextView bottomLine,
            @NonNull FrameLayout carouselContainer, @NonNull View divier,
            @NonNull FrameLayout flDanmu, @NonNull LiveIncludeMessageBinding messageInclude,
            @NonNull FrameLayout flUserInvite, @NonNull ViewStub inputInclude,
            @NonNull IncludeAnimContainerBinding animContainer, @NonNull FrameLayout rootCopy,
            @NonNull RelativeLayout llBottom, @NonNull RelativeLayout llBtnInputContainer,
            @NonNull LinearLayout llDownloadView, @NonNull FrameLayout llEnterRoom,
            @NonNull LinearLayout llGifts, @NonNull FrameLayout llGiftsMuli,
            @NonNull FrameLayout llMountEnter, @NonNull LinearLayout llObsLink,
            @NonNull ConstraintLayout llScreenChange, @NonNull ViewStub llTranslateStub,
            @NonNull ResizeLayout rlBottom, @NonNull LiveIncludeButtonsBinding rlBtns,
            @NonNull SimpleDraweeView sdConferenceLinkConfig,
            @NonNull SimpleDraweeView sdvDownload, @NonNull StickerContainer stickerContainer,
            @NonNull ViewStub stickerInputInclude, @NonNull LinearLayout stickerTrash,
            @NonNull TextView stickerTrashText, @NonNull RelativeLayout treasureContainer,
            @NonNull TextView tvDownloadProgress) {
        this.root = rootView;
        this.asiaGameContainer = asiaGameContainer;
        this.bottomLine = bottomLine;
        this.carouselContainer = carouselContainer;
        this.divier = divier;
        this.flDanmu = flDanmu;
        this.messageInclude = messageInclude;
        this.flUserInvite = flUserInvite;
        this.inputInclude = inputInclude;
        this.animContainer = animContainer;
        this.rootCopy = rootCopy;
        this.llBottom = llBottom;
        this.llBtnInputContainer = llBtnInputContainer;
        this.llDownloadView = llDownloadView;
        this.llEnterRoom = llEnterRoom;
        this.llGifts = llGifts;
        this.llGiftsMuli = llGiftsMuli;
        this.llMountEnter = llMountEnter;
        this.llObsLink = llObsLink;
        this.llScreenChange = llScreenChange;
        this.llTranslateStub = llTranslateStub;
        this.rlBottom = rlBottom;
        this.rlBtns = rlBtns;
        this.sdConferenceLinkConfig = sdConferenceLinkConfig;
        this.sdvDownload = sdvDownload;
        this.stickerContainer = stickerContainer;
        this.stickerInputInclude = stickerInputInclude;
        this.stickerTrash = stickerTrash;
        this.stickerTrashText = stickerTrashText;
        this.treasureContainer = treasureContainer;
        this.tvDownloadProgress = tvDownloadProgress;
    }

    /**
     * Satisfies ViewBinding with the exact view passed to bind, typed as FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveIncludeBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater creates no LayoutParams from the root's layout_
        // attributes, so they take effect only when the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveIncludeBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The parent is still passed so the root gets
        // LayoutParams that suit it. Attaching through the inflater would return the parent
        // instead of the layout root, and that root is what bind needs.
        View root = inflater.inflate(R.layout.live_include_bottom, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves all twenty-nine child ids in a fixed order and returns a new binding, or throws
     * NullPointerException naming the first id that was not found. For example, if flDanmu is
     * absent the message ends in id/flDanmu and no later id is searched.
     */
    @NonNull
    public static LiveIncludeBottomBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Every failed lookup breaks out of this block, and the success path returns from inside
        // it, so only a failure reaches the throw below.
        missingId: {
            id = R.id.asiaGameContainer;
            // findChildViewById searches the children of rootView and their descendants and gives
            // null when no view has the id. Assigning the result to a typed local casts it, so a
            // view of another class fails with ClassCastException.
            FrameLayout asiaGameContainer = ViewBindings.findChildViewById(rootView, id);
            if (asiaGameContainer == null) {
                break missingId;
            }

            id = R.id.bottomLine;
            TextView bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.carouselContainer;
            FrameLayout carouselContainer = ViewBindings.findChildViewById(rootView, id);
            if (carouselContainer == null) {
                break missingId;
            }

            id = R.id.divier;
            View divier = ViewBindings.findChildViewById(rootView, id);
            if (divier == null) {
                break missingId;
            }

            id = R.id.flDanmu;
            FrameLayout flDanmu = ViewBindings.findChildViewById(rootView, id);
            if (flDanmu == null) {
                break missingId;
            }

            id = R.id.flMessageContiner;
            View messageInclude = ViewBindings.findChildViewById(rootView, id);
            if (messageInclude == null) {
                break missingId;
            }
            // The included layout is bound at once, so any failure inside it is raised before
            // flUserInvite is looked up.
            LiveIncludeMessageBinding binding_messageInclude = LiveIncludeMessageBinding.bind(messageInclude);

            id = R.id.flUserInvite;
            FrameLayout flUserInvite = ViewBindings.findChildViewById(rootView, id);
            if (flUserInvite == null) {
                break missingId;
            }

            id = R.id.inputInclude;
            // The lookup is typed as ViewStub, so bind expects this stub to still be in place and
            // not yet inflated.
            ViewStub inputInclude = ViewBindings.findChildViewById(rootView, id);
            if (inputInclude == null) {
                break missingId;
            }

            id = R.id.ivAnimContainer;
            View animContainer = ViewBindings.findChildViewById(rootView, id);
            if (animContainer == null) {
                break missingId;
            }
            IncludeAnimContainerBinding binding_animContainer = IncludeAnimContainerBinding.bind(animContainer);

            // This cast comes after nine lookups, so a root that is not a FrameLayout raises
            // ClassCastException only when those nine views all exist.
            FrameLayout rootCopy = (FrameLayout) rootView;

            id = R.id.llBottom;
            RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.llBtnInputContainer;
            RelativeLayout llBtnInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBtnInputContainer == null) {
                break missingId;
            }

            id = R.id.llDownloadView;
            LinearLayout llDownloadView = ViewBindings.findChildViewById(rootView, id);
            if (llDownloadView == null) {
                break missingId;
            }

            id = R.id.llEnterRoom;
            FrameLayout llEnterRoom = ViewBindings.findChildViewById(rootView, id);
            if (llEnterRoom == null) {
                break missingId;
            }

            id = R.id.llGifts;
            LinearLayout llGifts = ViewBindings.findChildViewById(rootView, id);
            if (llGifts == null) {
                break missingId;
            }

            id = R.id.llGiftsMuli;
            FrameLayout llGiftsMuli = ViewBindings.findChildViewById(rootView, id);
            if (llGiftsMuli == null) {
                break missingId;
            }

            id = R.id.llMountEnter;
            FrameLayout llMountEnter = ViewBindings.findChildViewById(rootView, id);
            if (llMountEnter == null) {
                break missingId;
            }

            id = R.id.llObsLink;
            LinearLayout llObsLink = ViewBindings.findChildViewById(rootView, id);
            if (llObsLink == null) {
                break missingId;
            }

            id = R.id.llScreenChange;
            ConstraintLayout llScreenChange = ViewBindings.findChildViewById(rootView, id);
            if (llScreenChange == null) {
                break missingId;
            }

            id = R.id.llTranslateStub;
            ViewStub llTranslateStub = ViewBindings.findChildViewById(rootView, id);
            if (llTranslateStub == null) {
                break missingId;
            }

            id = R.id.rlBottom;
            ResizeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rlBtns;
            View rlBtns = ViewBindings.findChildViewById(rootView, id);
            if (rlBtns == null) {
                break missingId;
            }
            // LiveIncludeButtonsBinding.bind throws its own NullPointerException for a missing
            // inner id such as btnChat. That exception leaves this method before
            // sdConferenceLinkConfig or any later id is checked.
            LiveIncludeButtonsBinding binding_rlBtns = LiveIncludeButtonsBinding.bind(rlBtns);

            id = R.id.sdConferenceLinkConfig;
            SimpleDraweeView sdConferenceLinkConfig = ViewBindings.findChildViewById(rootView, id);
            if (sdConferenceLinkConfig == null) {
                break missingId;
            }

            id = R.id.sdvDownload;
            SimpleDraweeView sdvDownload = ViewBindings.findChildViewById(rootView, id);
            if (sdvDownload == null) {
                break missingId;
            }

            id = R.id.stickerContainer;
            StickerContainer stickerContainer = ViewBindings.findChildViewById(rootView, id);
            if (stickerContainer == null) {
                break missingId;
            }

            id = R.id.stickerInputInclude;
            ViewStub stickerInputInclude = ViewBindings.findChildViewById(rootView, id);
            if (stickerInputInclude == null) {
                break missingId;
            }

            id = R.id.stickerTrash;
            LinearLayout stickerTrash = ViewBindings.findChildViewById(rootView, id);
            if (stickerTrash == null) {
                break missingId;
            }

            id = R.id.stickerTrashText;
            TextView stickerTrashText = ViewBindings.findChildViewById(rootView, id);
            if (stickerTrashText == null) {
                break missingId;
            }

            id = R.id.treasureContainer;
            RelativeLayout treasureContainer = ViewBindings.findChildViewById(rootView, id);
            if (treasureContainer == null) {
                break missingId;
            }

            id = R.id.tvDownloadProgress;
            TextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadProgress == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; rootView is cast again for the root
            // argument, giving the same instance that rootCopy holds.
            return new LiveIncludeBottomBinding((FrameLayout) rootView, asiaGameContainer,
                    bottomLine, carouselContainer, divier, flDanmu, binding_messageInclude,
                    flUserInvite, inputInclude, binding_animContainer, rootCopy, llBottom,
                    llBtnInputContainer, llDownloadView, llEnterRoom, llGifts, llGiftsMuli,
                    llMountEnter, llObsLink, llScreenChange, llTranslateStub, rlBottom, binding_rlBtns,
                    sdConferenceLinkConfig, sdvDownload, stickerContainer, stickerInputInclude,
                    stickerTrash, stickerTrashText, treasureContainer, tvDownloadProgress);
        }
        // id still holds the value assigned just before the failed lookup, and getResourceName
        // turns it into a readable package:id/name string.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view's name appears only in this message, which callers receive as an
        // unchecked exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
