package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Drawables queued as one popup task (PopupTaskBase.addTask), in the order they were added. */
public class AnimationChain {
    private final Context context;
    private final List<BaseRouletteDrawable> steps = new ArrayList<>();

    public AnimationChain(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public AnimationChain then(BaseRouletteDrawable step) {
        steps.add(step);
        return this;
    }

    public List<BaseRouletteDrawable> getSteps() {
        return steps;
    }
}
