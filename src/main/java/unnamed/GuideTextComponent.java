package unnamed;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.live.openlive.GuideHintComponent;

/** The open-live guide's text bubble: the hint component, with the caller's text. */
public abstract class GuideTextComponent extends GuideHintComponent {

    @NonNull
    public abstract String getText();

    @NonNull
    @Override
    public String getHintText() {
        return getText();
    }
}
