package unnamed;

import android.view.View;

/** The live "more" popup's view was built. */
public class MoreViewCreatedEvent {
    private View popView;

    public MoreViewCreatedEvent(View popView) {
        this.popView = popView;
    }

    public View getPopView() {
        return popView;
    }
}
