/*
 * LiveManager subclass that builds a RecordPage and a CoverSelectEngine around itself, makes the
 * page its main holder and starts a cover request. handleMessage routes message 101 to the page's
 * stickers.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.record.engine.CoverSelectEngine;
import com.ixdevex.uplive.record.record.RecordPage;

import java.util.List;

public class RecordDelegate extends LiveManager {

    public RecordPage recordDC;
    private CoverSelectEngine engine;


    public RecordDelegate(BaseFragment activity, LayoutInflater inflater, ViewGroup container) {
        super(activity, inflater, container);
        this.mainDC = recordDC = new RecordPage(this, inflater, container);
        this.engine = new CoverSelectEngine(this);

        setMainDC(recordDC);

        // Runs last, after recordDC, mainDC and setMainDC are all in place.
        this.engine.requestCovers();

    }

    @Override
    public BaseItemHolder getDC() {
        return recordDC;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any what value other than 101 is ignored.
        switch (msg.what) {
            case 101:
                // msg.obj must be a List or null; any other type makes this cast throw.
                List stickerModels = (List) msg.obj;
                recordDC.setStickers(stickerModels);
                break;
        }
    }
}
