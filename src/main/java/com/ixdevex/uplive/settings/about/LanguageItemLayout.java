/*
 * Shows one row of a language picker, holding a language value, its label and a check mark. setup
 * must run after the row's children exist, because it finds the label and the check icon by id and
 * resets the row to unchecked. Until then, setChecked does nothing.
 */
package com.ixdevex.uplive.settings.about;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aig.ludoup.R;

public class LanguageItemLayout extends RelativeLayout {

    private TextView languageText;
    private ImageView checkIcon;
    private String language;

    public LanguageItemLayout(Context context) {
        this(context, null);
    }

    public LanguageItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LanguageItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setup(String language, String languageText) {
        this.language = language;
        checkIcon = (ImageView) findViewById(R.id.languageCheck);
        this.languageText = (TextView) findViewById(R.id.languageText);
        this.languageText.setText(languageText);
        setChecked(false);
    }

    public String getLanguage() {
        return language;
    }

    /**
     * A null icon, meaning setup has not run yet, is ignored. Unchecked uses INVISIBLE rather than
     * GONE, so the icon's space stays reserved and the row layout does not shift.
     */
    public void setChecked(boolean checked) {
        if (checkIcon != null) {
            if (checked) {
                checkIcon.setVisibility(View.VISIBLE);
            } else {
                checkIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
