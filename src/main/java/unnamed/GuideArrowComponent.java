package unnamed;

import com.ixdevex.uplive.live.openlive.OpenLiveIconHandComponent;

/** The open-live guide's arrow: the hand pointing at the target. */
public class GuideArrowComponent extends OpenLiveIconHandComponent {
}
