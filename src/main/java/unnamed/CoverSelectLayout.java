package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.ixdevex.uplive.record.coverselect.RecordCoverSelectFragment;

public class CoverSelectLayout {
    public RecordCoverSelectFragment recordCoverSelectFragment;
    public LayoutInflater layoutInflater;
    public ViewGroup viewGroup;
    public CoverSelectLayout() {
    }

    public CoverSelectLayout(RecordCoverSelectFragment recordCoverSelectFragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.recordCoverSelectFragment = recordCoverSelectFragment;
        this.layoutInflater = layoutInflater;
        this.viewGroup = viewGroup;
    }
}
