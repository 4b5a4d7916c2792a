package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.record.coverselect.RecordCoverSelectPresenter;

/** Page manager of the record-cover picker; the picker page does the work itself. */
public class CoverSelectLayout extends LiveManager {
    private final RecordCoverSelectPresenter dc;

    public CoverSelectLayout(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        dc = new RecordCoverSelectPresenter(this, inflater, container);
        setMainDC(dc);
    }

    @Override
    public RecordCoverSelectPresenter getDC() {
        return dc;
    }
}
