/*
 * Mutable holder for one FeedPublishLocalModel, null until setModel is called.
 */
package unnamed;

import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;

public class FeedPublishLocalHolder {

    private FeedPublishLocalModel model;

    public FeedPublishLocalModel getModel() {
        return model;
    }

    public void setModel(FeedPublishLocalModel model) {
        this.model = model;
    }
}
