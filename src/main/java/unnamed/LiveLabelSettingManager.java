package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.ixdevex.uplive.settings.label.LiveLabelSettingFragment;

public class LiveLabelSettingManager {
    public LiveLabelSettingFragment liveLabelSettingFragment;
    public LayoutInflater layoutInflater;
    public ViewGroup viewGroup;
    public LiveLabelSettingManager() {
    }

    public LiveLabelSettingManager(LiveLabelSettingFragment liveLabelSettingFragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.liveLabelSettingFragment = liveLabelSettingFragment;
        this.layoutInflater = layoutInflater;
        this.viewGroup = viewGroup;
    }
}
