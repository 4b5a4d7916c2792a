package com.ixdevex.uplive.feed.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.AutoNewLineLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import kotlin.Metadata;

import androidx.annotation.Nullable;

/**
 * 性别选择标签的View
 */

@Metadata(
        bv = {1, 0, 3},
        d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u000b\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u00012\u00020\u0002B\u001b\u0012\b\u0010\u0015\u001a\u0004\u0018\u00010\u0014\u0012\b\u0010\u0017\u001a\u0004\u0018\u00010\u0016\u00a2\u0006\u0004\b\u0018\u0010\u0019J\b\u0010\u0004\u001a\u00020\u0003H\u0002J\u0012\u0010\u0007\u001a\u00020\u00032\b\u0010\u0006\u001a\u0004\u0018\u00010\u0005H\u0016J\u000e\u0010\n\u001a\u00020\u00032\u0006\u0010\t\u001a\u00020\bJ\u0006\u0010\u000b\u001a\u00020\u0003J\u0006\u0010\f\u001a\u00020\u0003J\u0010\u0010\u000e\u001a\u00020\u00032\b\u0010\r\u001a\u0004\u0018\u00010\u0002R\u0016\u0010\u0011\u001a\u00020\b8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u000f\u0010\u0010R\u0018\u0010\u0013\u001a\u0004\u0018\u00010\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u000b\u0010\u0012\u00a8\u0006\u001a"},
        d2 = {"Lcom/ixdevex/uplive/feed/list/FeedGenderLayout;", "Lcom/ixdevex/uplive/widget/AutoNewLineLayout;", "Landroid/view/View$OnClickListener;", "Lhq3;", "d", "Landroid/view/View;", "v", "onClick", "", "gender", "setGender", "b", "c", "l", "setClickListener", "a", "I", "selectTag", "Landroid/view/View$OnClickListener;", "clickListener", "Landroid/content/Context;", "context", "Landroid/util/AttributeSet;", "attrs", "<init>", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "uplive_ludoV1UpGlobalGoogleRelease"},
        k = 1,
        mv = {1, 5, 1}
)
public final class FeedGenderLayout extends AutoNewLineLayout implements View.OnClickListener {
    private int selectTag;
    @Nullable
    private View.OnClickListener clickListener;

    public FeedGenderLayout(@Nullable Context context, @Nullable AttributeSet attrSet) {
        super(context, attrSet);
        this.createGenderTabs();
    }

    private final void updateTabStates() {
        int i = 0;

        while (true) {
            int next = i + 1;
            View childView = this.getChildAt(i);
            Object tagObj = childView.getTag(R.id.hot_label_gender);
            Integer tabGender = tagObj instanceof Integer?(Integer)tagObj:null;
            if(tabGender != null && this.selectTag == tabGender) {
                childView.setBackgroundResource(R.drawable.set_button_rounded_15);
                TextView selectedText = (TextView)childView.findViewById(R.id.txtGenderShow);
                if(selectedText != null){
                    selectedText.setTextColor(childView.getResources().getColor(R.color.white));
                }
            } else {
                TextView genderText = (TextView)childView.findViewById(R.id.txtGenderShow);
                if(genderText != null) {
                    genderText.setTextColor(childView.getResources().getColor(R.color.txt_black_3_white));
                }

                childView.setBackgroundResource(R.drawable.label_default_new_bg);
            }

            if(next >= 3) {
                break;
            }

            i = next;
        }

    }

    public final void createGenderTabs() {

        int i;
        LayoutInflater inflater;
        int count;
        for (count = 0; count < 3; ++count) {
            inflater = LayoutInflater.from(this.getContext());
            View childView;
            int gender=1;
            childView = inflater!=null?inflater.inflate(R.layout.item_hot_gender, this, false):null;
            int pad19 = this.getContext().getResources().getDimensionPixelSize(R.dimen.nineteen_dp);
            if(childView!= null) {
                childView.setPadding(pad19, 0, pad19, 0);
            }

            switch(count) {
                case 0:
                    i = R.string.woman;
                    gender = 2;
                    break;
                case 1:
                    i = R.string.man;
                    break;
                case 2:
                    i = R.string.album_name_all;
                    gender = 0;
                    break;
                default:
                    i = 0;
                    gender = 0;
                    break;
            }

            if( childView!= null) {
                TextView labelText = (TextView) childView.findViewById(R.id.txtGenderShow);
                if(labelText != null) {
                    labelText.setText(i);
                }
            }

            if(childView!= null) {
                childView.setOnClickListener(this);
            }

            if(childView!= null) {
                childView.setTag(R.id.hot_label_gender, ((Integer) gender));
            }

            if(gender == this.selectTag) {
                if(childView!= null) {
                    childView.setBackgroundResource(R.drawable.set_button_rounded_15);
                }

                if(childView!= null) {
                    TextView selectedText = (TextView) childView.findViewById(R.id.txtGenderShow);
                    if(selectedText != null) {
                        selectedText.setTextColor(this.getResources().getColor(R.color.white));
                    }
                }
            } else {
                if(childView!= null) {
                    TextView genderText = (TextView) childView.findViewById(R.id.txtGenderShow);
                    if(genderText != null) {
                        genderText.setTextColor(this.getResources().getColor(R.color.txt_black_3_white));
                    }
                }

                if(childView!= null) {
                    childView.setBackgroundResource(R.drawable.label_default_new_bg);
                }
            }

            this.addView(childView);
        }

    }

    public  final void resetGender() {
        this.selectTag = 0;
        this.updateTabStates();
    }

    @Override
    @Instrumented
    public void onClick(@Nullable View tagView) {
        VdsAgent.onClick(this,tagView);
        View.OnClickListener listener = this.clickListener;
        if(listener != null) {
            listener.onClick(tagView);
        }

    }



    public  final void setClickListener(@Nullable View.OnClickListener l) {
        this.clickListener = l;
    }

    public  final void setGender(int gender) {
        this.selectTag = gender;
        this.updateTabStates();
    }

    public void refresh() {
    }
}
