/*
 * Turns each gallery picker callback into one analytics event with a fixed name, so each call of a
 * callback sends exactly one event through AnalyticsTracker.
 */
package unnamed;

public class GalleryAnalyticsListener implements GalleryPicker.GalleryListener {
    @Override
    public void onVideoLimitShown() {
        AnalyticsTracker.onEvent("Gallery_choose_video_limit_show");
    }

    @Override
    public void onNextStepClick() {
        AnalyticsTracker.onEvent("Gallery_choose_next_step_click");
    }

    @Override
    public void onPageShown() {
        AnalyticsTracker.onEvent("Gallery_choose_page_show");
    }

    @Override
    public void onSwitchAlbumClick() {
        AnalyticsTracker.onEvent("Gallery_choose_switch_album_click");
    }

    /**
     * Cancel is reported as the close button click event, so this event name does not follow the
     * callback name.
     */
    @Override
    public void onCancel() {
        AnalyticsTracker.onEvent("Gallery_choose_close_button_click");
    }
}
