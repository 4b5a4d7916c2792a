/*
 * Settings page that shows one checkable row per code in CommonFlags.LANGUAGE_CODES and sends the
 * chosen code to the manager when the user saves. initViews builds the rows, then reads the stored
 * language and checks its row. onClick moves the check when a row is tapped. When the toolbar's
 * right text is tapped, it sends message 4000 with the selection if that differs from the stored
 * language, and otherwise sends 4001. selectedLanguage stays "auto" until initViews runs.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.common.CommonFlags;
import com.ixdevex.uplive.settings.about.LanguageItemLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class LanguageSettingPage extends PageDisplayController {
    /**
     * Rows are kept in LANGUAGE_CODES order; selectLanguage walks this list to update every row's
     * checked state.
     */
    private List<LanguageItemLayout> languageItems = new ArrayList<LanguageItemLayout>();
    private String selectedLanguage = "auto";
    private String originalLanguage;

    public LanguageSettingPage(
        @NonNull LiveManager manager, @NonNull LayoutInflater inflater, ViewGroup group) {
        super(manager, inflater, group);
        inflateLayout(R.layout.set_language, inflater, group);
    }

    /**
     * Checks each row whose code equals code and unchecks the rest; TextUtils.equals lets a null
     * code match a row whose language is null.
     */
    private void selectLanguage(String code) {
        selectedLanguage = code;
        for (final LanguageItemLayout item : languageItems) {
            item.setChecked(TextUtils.equals(code, item.getLanguage()));
        }
    }

    @Override
    public void initViews() {
        UpToolBar toolBar = new UpToolBar(rootView, manager.getContext());
        toolBar.setTitle(R.string.switch_language);
        toolBar.setRightText(R.string.save);
        toolBar.getRightTextView().setOnClickListener(LanguageSettingPage.this);


        //循环解析
        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.container);
        LayoutInflater layoutInflater = LayoutInflater.from(manager.context);

        for (int i = 0; i < CommonFlags.LANGUAGE_CODES.length; i++) {
            LinearLayout llLanguage = (LinearLayout) layoutInflater.inflate(R.layout.set_language_item, (ViewGroup) rootView, false);
            LanguageItemLayout liItem = (LanguageItemLayout) llLanguage.findViewById(R.id.liItemLayout);

            String code = CommonFlags.LANGUAGE_CODES[i];
            CommonFlags.Language lannguage = CommonFlags.LANGUAGE_MAP.get(code);
            // A code that is missing from LANGUAGE_MAP gets the auto label.
            int resId = R.string.languange_auto;
            if(lannguage != null) {
                resId = lannguage.getNameRes();
            }
            liItem.setup(code, manager.getString(resId));
            liItem.setOnClickListener(LanguageSettingPage.this);
            languageItems.add(liItem);
            container.addView(llLanguage);
        }

        // 初始化原始显示语言
        originalLanguage = UserPreferences.getLanguage();
        // Runs after every row exists so the stored language's row can be checked; if no row
        // matches, all rows stay unchecked.
        selectLanguage(originalLanguage);
    }

    @Override
    @Instrumented
    public void onClick(final View v) {
        // Instrumentation hook that records the click before the page handles it.
        VdsAgent.onClick(this, v);
        if (v instanceof LanguageItemLayout) {
            selectLanguage(((LanguageItemLayout) v).getLanguage());
        } else if (v.getId() == R.id.tv_right) {
            // An empty selection also counts as a change, so it is sent with message 4000.
            if (TextUtils.isEmpty(selectedLanguage) || !selectedLanguage.equals(getOriginalLanguage()) ) { //有修改进入保存
                manager.sendMessage(manager.obtainMessage(4000,selectedLanguage));
                // 语言更换埋点上报
                String language = selectedLanguage;
                // Only the tracking event reports "auto" as "system"; the message sent to the
                // manager still carries "auto".
                if("auto".equals(language)){
                    language = "system";
                }
                AnalyticsTracker.trackEventWithKey1("my_change_language_choice", language);
            }else {
                manager.sendMessage(manager.obtainMessage(4001));
            }
        }
    }

    public String getOriginalLanguage() {
        return originalLanguage;
    }
}
