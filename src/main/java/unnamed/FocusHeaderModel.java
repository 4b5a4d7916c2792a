package unnamed;

/**
 * The follow page's header data (message 10110 of the follow page manager, LiveListFeedHandler,
 * which hands it to FocusLiveListFragment.updateFocusHeader). Nothing in the app sends it yet and
 * no caller reads a member of it; a model arriving means the page has a header to show.
 */
public class FocusHeaderModel {
}
