package com.ixdevex.uplive.profile.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aig.image.core.view.PPImageView;
import com.aig.ludoup.R;
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.widget.VipGradeTagView;

import unnamed.GradeView;
import unnamed.LiveManager;
import unnamed.OfficialAuthView;
import unnamed.VipCoverView;

/**
 * A rank row: the user's avatar, name, gender, grade, VIP, badge and rank number. Subclasses bind
 * their own item; the views are found once (initView), by the subclass or else by the adapter.
 */
public class RankDefaultBaseHolder<T> extends RecyclerHolder<T> implements View.OnClickListener {
    protected RankTypeModel model;
    protected String timeZoneTip;
    protected PPImageView ivPhoto;
    protected TextView txtName;
    protected TextView txtNo;
    protected TextView txtDes;
    protected ImageView ivGender;
    protected View icInvisible;
    protected GradeView gradeView;
    protected VipCoverView vipCoverView;
    protected VipGradeTagView vipGrade;
    protected OfficialAuthView officialAuthView;
    private boolean viewsFound;

    public RankDefaultBaseHolder(LiveManager manager, View itemView, RankTypeModel model, String timeZoneTip) {
        super(manager, itemView);
        this.model = model;
        this.timeZoneTip = timeZoneTip;
        if (itemView != null) {
            itemView.setOnClickListener(this);
        }
    }

    public boolean hasViews() {
        return viewsFound;
    }

    @Override
    public void initView(View itemView) {
        viewsFound = true;
        initViews(itemView);
    }

    @Override
    public void initViews(View view) {
        if (view == null) return;
        ivPhoto = view.findViewById(R.id.ivPhoto);
        txtName = view.findViewById(R.id.txtName);
        txtDes = view.findViewById(R.id.txtDes);
        ivGender = view.findViewById(R.id.ivGender);
        icInvisible = view.findViewById(R.id.icInvisible);
        gradeView = new GradeView(view);
        vipCoverView = new VipCoverView(view);
        vipGrade = view.findViewById(R.id.vipGradeTagView);
        officialAuthView = new OfficialAuthView(view);
    }

    /** Finds the rank number view (rows that show one). */
    protected void initTxtNo() {
        txtNo = itemView.findViewById(R.id.txtNo);
    }

    /** Shows the rank: position 0 is number 1. */
    public void setNo(int position) {
        if (txtNo != null) {
            txtNo.setText(String.valueOf(position + 1));
        }
    }

    protected void setOfficialAuthView(long officialAuth) {
        if (officialAuthView != null) {
            officialAuthView.showAuth(officialAuth, R.dimen.official_width, R.dimen.official_width);
        }
    }

    /** Rows open their entry on a tap; subclasses know their item type. */
    @Override
    public void onClick(View v) {
    }
}
