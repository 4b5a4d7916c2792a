package unnamed;

import com.ixdevex.uplive.live.openlive.OpenLiveIconComponent;

/** The open-live guide's highlight: the open-live icon drawn over its target. */
public class GuideHighlightComponent extends OpenLiveIconComponent {
}
