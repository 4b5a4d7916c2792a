package unnamed;

import android.content.Context;

import com.aig.ludoup.R;

/** The badge image of a user level, one image per band of ten levels. */
public class LevelIconProvider {
    private static final int[] ICONS = {R.mipmap.fans_grade_10, R.mipmap.fans_grade_20, R.mipmap.fans_grade_30,
            R.mipmap.fans_grade_40, R.mipmap.fans_grade_50, R.mipmap.fans_grade_60, R.mipmap.fans_grade_70,
            R.mipmap.fans_grade_80, R.mipmap.fans_grade_90, R.mipmap.fans_grade_100};
    private final Context context;

    public LevelIconProvider(Context context) {
        this.context = context;
    }

    /** E.g. levels 1-10 give the first image, 91 and above the last. */
    public int getLevelIcon(int level) {
        int band = level <= 0 ? 0 : (level - 1) / 10;
        return ICONS[Math.min(band, ICONS.length - 1)];
    }
}
