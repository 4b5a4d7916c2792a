/*
 * Runs the social screen's tab strip and view pager, keeping a TabLayout and a ScrollViewPager in
 * step under both left-to-right and right-to-left layouts. Each page is named by an integer tag in
 * tabTags, and lifecycle, scroll-to-top and permission calls go to the fragment the adapter holds
 * for that tag. initViews binds the views and click handlers, then initTabs wires the two
 * listeners, then checkPushJump may move to a page named in the launching intent. adapter and
 * tabTags are read during initViews, so they must be set before it runs. Around the tabs it drives
 * the search, login, mine-live, back-to-top, publish and open-live controls, a message badge
 * filled off the UI thread, a live tips bubble and a publish guide overlay.
 */
package com.ixdevex.uplive.main.social;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.feed.list.FeedListFragment;
import com.ixdevex.uplive.main.ClientStatisticsFragment;
import com.ixdevex.uplive.init.login.ui.LoginChannelFactory;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.main.home.MainAdapter;
import com.ixdevex.uplive.main.home.RequestPermissionActivity;
import com.ixdevex.uplive.main.search.SearchActivity;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.ppgame.live.dialog.LiveMatchDialog;
import com.ixdevex.uplive.ppgame.live.dialog.MatchOrOpenLiveSourceType;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.ixdevex.uplive.video.videolist.VideoListFragment;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.ixdevex.uplive.widget.ScrollViewPager;
import com.ixdevex.uplive.widget.bubbleview.BubbleLinearLayout;
import com.ixdevex.uplive.widget.bubbleview.BubblePopupWindow;
import com.ixdevex.uplive.widget.bubbleview.BubbleStyle;
import com.ixdevex.uplive.widget.bubbleview.BubbleTextView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;
import unnamed.AnalyticsTracker;
import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.AvatarUrls;
import unnamed.CollectionUtils2;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.GameMode;
import unnamed.ImageUrlUtil;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.NetworkUtils;
import unnamed.PermissionInfo;
import unnamed.TabLifecycle;
import unnamed.UserPreferences;
import unnamed.VisitorMessageHelper;

public class SocialTabsFragment extends PageDisplayController implements View.OnClickListener{
	private SimpleDraweeView avatarPhoto3, avatarPhoto2, avatarPhoto1;
	private SimpleDraweeView mineLiveAvatar;
	/**
	 * Created by the first showLiveTips call and never set back to null in this class, so later
	 * calls return early; releaseTabs dismisses it.
	 */
	private BubblePopupWindow tipsPopup;

	public String baseTag = "social_base_multi";

	public MainAdapter adapter;
	public ImageView openLiveButton;

	public ScrollViewPager viewPager;
	public TabLayout tabLayout;
	public TextView publishButton;
	/**
	 * Stays true until initTabs has added its listeners; while it is true, onTabSelected returns
	 * at once so setup cannot move the pager.
	 */
	public boolean initializing = true;
	/**
	 * Cleared while onTabSelected moves the pager, so onPageSelected does not select the tab again
	 * and start a loop between the two listeners.
	 */
	public boolean pageSyncEnabled = true;
	/**
	 * One-shot flag read and cleared by shouldInterceptTab.
	 */
	public boolean interceptPending = true;
	private ImageView infoIcon;
	private TextView badgeText;
	private ImageView backTopView;
	private View guestLayout;
	private View loginText;
	private LoginChannelFactory loginChannelFactory;
	/**
	 * updateSelectedTab clears newMessageBadge when tag 9 is selected and newBadgePending when tag
	 * 13 is selected; nothing in this class sets either flag to true.
	 */
	public boolean newMessageBadge = false, newBadgePending = false;
	public LiveMatchDialog liveMatchDialog;
	/**
	 * Page tags in pager order: page j shows the adapter's fragment for tabTags.get(j). Tabs use
	 * the same order left to right, reversed under RTL.
	 */
	public List<Integer> tabTags = new ArrayList<>();
	/** The same tag list under the name SocialTabsDC uses. */
	public List<Integer> tabTypes = tabTags;
	public View openLiveView;
	/** Page index of the social live list (tag 10), the target of the mine-live avatar. */
	public int autoSlidePosition;
	/**
	 * Tag of the page shown last, used to send onStop to it when another page is selected;
	 * initTabs resets it from the pager's first page.
	 */
	public int currentTag = 10;

	/**
	 * Inflates the social live list layout through the base controller at once; views are only
	 * bound later, in initViews.
	 */
	public SocialTabsFragment(@NonNull LiveManager toaster, @NonNull LayoutInflater inflater, ViewGroup container) {
		super(toaster, inflater, container);
		inflateLayout(R.layout.fragment_main_social_live_list, inflater, container);
	}


	/**
	 * Binds views, then runs initTabs, then checkPushJump. This order matters because a push jump
	 * must move the pager after initTabs has set the starting page, or the jump would be
	 * overwritten.
	 */
	@Override
	public void initViews() {
		badgeText = (TextView) rootView.findViewById(R.id.txtBadge);
		viewPager = (ScrollViewPager) rootView.findViewById(R.id.viewPagerLive);
		infoIcon = rootView.findViewById(R.id.ivMainInformation);
		backTopView = rootView.findViewById(R.id.ivBackTop);
		openLiveButton = (ImageView) rootView.findViewById(R.id.openLive);
		openLiveView = openLiveButton;
		tabLayout = (TabLayout) rootView.findViewById(R.id.tabTitle);
		guestLayout = rootView.findViewById(R.id.layoutGuest);
		loginText = (View) rootView.findViewById(R.id.txtLogin);
		publishButton = (TextView) rootView.findViewById(R.id.publishBtn);
		mineLiveAvatar = rootView.findViewById(R.id.ivMainMineLive);

		infoIcon.setOnClickListener(this);
		loginText.setOnClickListener(this);
		backTopView.setOnClickListener(this);
		mineLiveAvatar.setOnClickListener(this);

		// Loads the mine-live image from AvatarUrls with animation autoplay and reuses the view's
		// old controller. The build variant then decides visibility, and checkPushJump may hide
		// the image again.
		mineLiveAvatar.setController(Fresco.newDraweeControllerBuilder()
				.setUri(AvatarUrls.instance.getMineLiveUri())
				.setAutoPlayAnimations(true)
				.setOldController(mineLiveAvatar.getController())
				.build());
		if (BuildVariant.isMineLiveEnabled()) {
			mineLiveAvatar.setVisibility(View.VISIBLE);
		} else {
			mineLiveAvatar.setVisibility(View.GONE);
		}
		if (null != publishButton) {
			publishButton.setOnClickListener(this);
		}
		if (null != openLiveButton) {
			openLiveButton.setOnClickListener(this);
		}

		initTabs();

		checkPushJump();
	}

	/**
	 * Pauses every page through the adapter; does nothing while no adapter is set. resumeTabs
	 * mirrors it.
	 */
	public void pauseTabs() {
		if (null != adapter) {
			adapter.pauseAll();
		}
	}

	public void resumeTabs() {
		if (null != adapter) {
			adapter.resumeAll();
		}
	}

	/**
	 * select index of tagid
	 */
	public void selectTabByTag(int tagid) {
		// Maps a tag to a tab position; under RTL the position is mirrored. Example: tags
		// [3,10,11] with 3 tabs in RTL, tag 3 gives 3-1-0 = 2. An absent tag gives position -1, or
		// the tab count under RTL. getTabAt then returns null, and the NullPointerException is
		// caught and logged, so nothing is selected.
		try {
			int index = 0;
			if (isRtl()) {
				index = tabLayout.getTabCount() - 1 - tabTags.indexOf(tagid);
			} else {
				index = tabTags.indexOf(tagid);
			}
			tabLayout.getTabAt(index).select();
		} catch (Exception e) {
			Logger.error(e);
		}

	}

	public void setBackTopVisible(boolean visible) {
		backTopView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Takes a tab position and turns it into a page index under RTL before looking up the title.
	 * Example: tags [3,10,11] in RTL, index 0 gives page 2, so the title of tag 11 is returned. An
	 * index past the list, or any exception, gives "".
	 */
	public String getTabTitle(int index) {
		try {
			if (index >= tabTags.size()) {
				return "";
			}

			if (isRtl()) {
				index = tabTags.size() - index - 1;
			}

			return translate(adapter.getTitleRes(tabTags.get(index)));
		} catch (Exception e) {
			Logger.error(e);
		}

		return "";
	}

	/**
	 * Builds a bubble with up to three streamer avatars and points it at the tab in position 1.
	 * Tapping the bubble selects tag 1 and closes it; otherwise it closes itself after 5 seconds.
	 */
	public void showLiveTips(List<LiveListModel> models) {
		try {
			if (null != tipsPopup) {
				return;
			}
			LayoutInflater inflater = LayoutInflater.from(toaster.getContext());
			View tipsLayout = inflater.inflate(R.layout.fragment_main_live_list_tips, null);
			BubbleLinearLayout bubbleLayout = (BubbleLinearLayout) tipsLayout.findViewById(R.id.layoutTipDetail);
			bubbleLayout.setFillColor(new int[]{toaster.getColor(R.color.colorPrimaryDark), toaster.getColor(R.color.colorPrimaryDark)});
			bubbleLayout.setCornerRadius(getDimensionPixels(R.dimen.fifteen_dp));

			tipsPopup = new BubblePopupWindow(tipsLayout, bubbleLayout);
			tipsPopup.setCancelOnTouch(true);
			tipsPopup.setCancelOnTouchOutside(true);

			avatarPhoto3 = (SimpleDraweeView) tipsLayout.findViewById(R.id.ivPhoto3);
			avatarPhoto2 = (SimpleDraweeView) tipsLayout.findViewById(R.id.ivPhoto2);
			avatarPhoto1 = (SimpleDraweeView) tipsLayout.findViewById(R.id.ivPhoto1);
			// Models are placed in reverse: models[0] goes to ivPhoto3, models[1] to ivPhoto2 and
			// models[2] to ivPhoto1. With 2 models, ivPhoto1 stays untouched and only ivPhoto2 is
			// made visible. An empty list sets no avatar but still shows the bubble.
			if (models.size() >= 3) {
				avatarPhoto1.setImageURI(ImageUrlUtil.withSize(models.get(2).getAvatar(), "_50_50"));
				avatarPhoto1.setVisibility(View.VISIBLE);
			}
			if (models.size() >= 2) {
				avatarPhoto2.setImageURI(ImageUrlUtil.withSize(models.get(1).getAvatar(), "_50_50"));
				avatarPhoto2.setVisibility(View.VISIBLE);
			}
			if (models.size() >= 1) {
				avatarPhoto3.setImageURI(ImageUrlUtil.withSize(models.get(0).getAvatar(), "_50_50"));
			}
			tipsPopup.showArrowTo(tabLayout.getTabAt(1).getCustomView(), BubbleStyle.ArrowDirection.Up);

			tipsLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTabByTag(1);
					try {
						if (tipsPopup != null) {
							tipsPopup.dismiss();
						}
					} catch (Exception e) {
						Logger.error(e);
					}
				}
			});

			// The dismiss is posted through the controller; it checks tipsPopup at run time, so it
			// is harmless if a tap has already closed the bubble.
			toaster.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						if (tipsPopup != null) {
							tipsPopup.dismiss();
						}
					} catch (Exception e) {
						Logger.error(e);
					}
				}
			}, 5000L);

		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Forwards the fragment lifecycle to the page shown now, through dispatchTabState with
	 * currentTag.
	 */
	public void onTabResume() {
		dispatchTabState(currentTag, "onResume");
	}

	public void onTabStop() {
		dispatchTabState(currentTag, "onStop");
	}


	/**
	 * Returns false below API 17, where layout direction is not available, so older devices always
	 * use left-to-right mapping.
	 */
	public boolean isRtl() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
				activity.getResources().getConfiguration().getLayoutDirection()
						== View.LAYOUT_DIRECTION_RTL;
	}

	/**
	 * Enlarges the selected tab's label to 20 (scaled pixels, the TextView default), reports an
	 * exposure event for known tags and applies per-tag side effects. Tags not listed leave the
	 * publish button hidden.
	 */
	private void updateSelectedTab(TabLayout.Tab selectedTab, boolean isReselected) {
		try {
			View customView = selectedTab.getCustomView();
			if (customView != null) {
				TextView textView = (TextView) customView.findViewById(R.id.textView);
				textView.setTextSize(20);
			}
		} catch (Exception e) {
			Logger.error(e);
		}

		try {
			if (selectedTab.getTag() != null
					&& selectedTab.getTag() instanceof Integer) {
				// only tag 11 shows the publish button
				boolean isVisible = false;
				if ((Integer) selectedTab.getTag() == 10) {
					ClientReporter.instance.report(ClientReporter.instance.fansTabExposure());
					isVisible = false;
				} else if ((Integer) selectedTab.getTag() == 3) {
					ClientReporter.instance.report(ClientReporter.instance.followTabExposure());
					isVisible = false;
				} else if ((Integer) selectedTab.getTag() == 9) {
					// The badge on tag 9 is cleared once: the stored flag, the field and the view
					// are all reset, so later selections skip this block.
					if (newMessageBadge) {
						UserPreferences.setPkBadgeShown(false);
						newMessageBadge = false;
						View txtNewMessage = selectedTab.getCustomView().findViewById(R.id.ivNewMessage);
						txtNewMessage.setVisibility(View.GONE);
					}
					ClientReporter.instance.report(ClientReporter.instance.pkTabExposure());
					isVisible = false;
				} else if ((Integer) selectedTab.getTag() == 4) {
					ClientReporter.instance.report(ClientReporter.instance.hotTabExposure());
					isVisible = false;
				} else if ((Integer) selectedTab.getTag() == 12) {
					ClientReporter.instance.report(ClientReporter.instance.giftTabExposure());
					isVisible = false;
				} else if ((Integer) selectedTab.getTag() == 11) {
					ClientReporter.instance.report(ClientReporter.instance.videoTabExposure());
					isVisible = true;
				} else if ((Integer) selectedTab.getTag() == 13) {
					// Tag 13 does not set isVisible, so the publish button is hidden there. On
					// first selection it clears the new badge. On reselection it scrolls that list
					// to the top.
					showPublishGuide();
					if (newBadgePending) {
						UserPreferences.disableTab(13);
						newBadgePending = false;
						View txtNewBadge = selectedTab.getCustomView().findViewById(R.id.txtNewBadge);
						txtNewBadge.setVisibility(View.GONE);
					}
					if (isReselected) {
						adapter.scrollToTop(13, true);
					}
				}

				if (null != publishButton) {
					publishButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Puts an unselected tab's label back to 17, undoing the size set in updateSelectedTab.
	 */
	private void resetTabTextSize(TabLayout.Tab unselectedTab) {
		try {
			View customView = unselectedTab.getCustomView();
			if (customView != null) {
				TextView textView = (TextView) customView.findViewById(R.id.textView);
				textView.setTextSize(17);
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Looks up the fragment for the tag and calls it only if it implements TabLifecycle. Any state
	 * string other than "onResume" or "onStop" is ignored, and failures such as a missing adapter
	 * are logged.
	 */
	private void dispatchTabState(int tag, String state) {
		try {
			Logger.warn("探索标签,tab=" + tag + ",state=" + state);
			if (adapter.getFragment(tag) instanceof TabLifecycle) {
				if (state.equals("onResume")) {
					((TabLifecycle) adapter.getFragment(tag)).onTabResume();
				} else if (state.equals("onStop")) {
					((TabLifecycle) adapter.getFragment(tag)).onTabStop();
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}

	}

	private void checkLogin() {
		LoginChecker.showLogin(toaster.getContext());
	}

	/**
	 * Acts only when UserPreferences.isYouthModeActive() is true and the intent carries
	 * push_jump_main_position. Codes 102 to 105 map to tags 0, 3, 9 and 11. It looks up the page
	 * index in adapter.getTabTags() and passes it to the pager directly, since pager indexes need
	 * no RTL flip.
	 */
	private void checkPushJump() {
		try {
			if (UserPreferences.isYouthModeActive()) {
				if (toaster.getContext().getIntent().hasExtra("push_jump_main_position")) {
					Intent intent = toaster.getContext().getIntent();
					int position = intent.getIntExtra("push_jump_main_position", 0);
					Logger.info("social push jump position=" + position);
					List<Integer> tags = adapter.getTabTags();
					int poiTabIndex = 0;
					if (CollectionUtils2.isEmpty(tags)) {
						Logger.info("social push jump tags=null");
						return;
					}
					Logger.info("social push jump tags=" + tags.toString() + ",size=" + tags.size());

					if (position != 0) {
						// Any nonzero code hides the mine-live image; only code 102 shows it
						// again, and only when the build variant enables it. An unknown code
						// therefore hides the image without moving the pager.
						mineLiveAvatar.setVisibility(View.GONE);
						switch (position) {
							case 102:
								if (BuildVariant.isMineLiveEnabled()) {
									mineLiveAvatar.setVisibility(View.VISIBLE);
								}
								poiTabIndex = CollectionUtils2.indexOfTag(0, tags);
								break;
							case 103:
								poiTabIndex = CollectionUtils2.indexOfTag(3, tags);
								break;
							case 104:
								poiTabIndex = CollectionUtils2.indexOfTag(9, tags);
								break;
							case 105:
								poiTabIndex = CollectionUtils2.indexOfTag(11, tags);
								break;
							default:
								break;
						}
						Logger.info("social push jump poiTabIndex=" + poiTabIndex);
						// Index 0 means no move, so a target on the first page leaves the pager
						// where initTabs put it.
						if (0 != poiTabIndex) {
							viewPager.setCurrentItem(poiTabIndex);
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Links tab selection and page selection in both directions. initializing and pageSyncEnabled
	 * stop each listener from re-triggering the other.
	 */
	public void initTabs() {
		viewPager.setAdapter(adapter);
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				try {
					if (initializing) {
						return;
					}
					pageSyncEnabled = false;

					int position = tab.getPosition();
					// Converts a tab position to a page index under RTL. Example: 4 pages, tab 0
					// gives page 3.
					if (isRtl()) {
						position = adapter.getCount() - tab.getPosition() - 1;
					}

					viewPager.setCurrentItem(position);
					pageSyncEnabled = true;

					updateSelectedTab(tab, false);
				} catch (Exception e) {
					Logger.error(e);
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				resetTabTextSize(tab);
			}

			@Override
			public void onTabReselected(TabLayout.Tab unselectedTab) {
				updateSelectedTab(unselectedTab, true);
				// A reselect re-runs the selected-tab handling with isReselected true, so tag 13
				// scrolls to top, and moves the pager back to the mapped page.
				viewPager.setCurrentItem(isRtl() ?
						adapter.getCount() - unselectedTab.getPosition() - 1 : unselectedTab.getPosition());
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				try {
					// Skipped while onTabSelected is driving the pager, because the tab is already
					// selected then.
					if (pageSyncEnabled) {
						tabLayout.getTabAt(isRtl() ?
								adapter.getCount() - position - 1 : position).select();
					}
					// The adapter's item id is used as the page's tag. The new page gets onResume
					// before the old one gets onStop, and only then is currentTag replaced, so the
					// old tag is still available for the stop call.
					long tag = adapter.getItemId(position);
					dispatchTabState((int) tag, "onResume");
					dispatchTabState(currentTag, "onStop");
					currentTag = (int) tag;
				} catch (Exception e) {
					Logger.error(e);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Page index of tag 10, or 0 when tag 10 is absent. Example: [3,10,11] gives 1.
		autoSlidePosition = Math.max(0, tabTags.indexOf(10));
		initializing = false;

		// initializing is cleared first so that this move can sync the tab. Under RTL the first
		// tab maps to the last page, so count-1 is chosen; otherwise page 0 is used.
		viewPager.setCurrentItem(isRtl() ? adapter.getCount() - 1 : 0);
		try {
			// Styles the tab in position 0 and seeds currentTag from the page now shown, since a
			// move to the page already current may not fire onPageSelected.
			updateSelectedTab(tabLayout.getTabAt(0), false);
			currentTag = (int) adapter.getItemId(viewPager.getCurrentItem());
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	public void scrollToTop(boolean isUserAction) {
		try {
			int currentPosition;
			if (!isRtl()) {
				currentPosition = viewPager.getCurrentItem();
			} else {
				int count = tabTags.size();
				currentPosition = viewPager.getCurrentItem();
			}
			// The pager index maps straight into tabTags in both layout directions, so the shown
			// page's tag is passed; isUserAction goes through unchanged.
			adapter.scrollToTop(tabTags.get(viewPager.getCurrentItem()), isUserAction);

		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Scrolls as a user action and also hides the back-to-top button, unlike the button's own
	 * click, which passes false.
	 */
	public void scrollToTopAndHide() {
		scrollToTop(true);
		backTopView.setVisibility(View.GONE);
	}


	public void openHomePage() {
		Navigator.openHome(toaster.getContext());
	}

	public void onLoginSuccess() {

	}

	/**
	 * Creates the login channel factory on the first call and reuses it after that.
	 */
	public void showLoginChannel() {
		if (loginChannelFactory == null) {
			loginChannelFactory = new LoginChannelFactory(toaster, false, true);
		}
		loginChannelFactory.show();
	}

	public void onLogout() {

	}

	/** Hooks of the tab views: reload the shown tab, first show, pull refresh, data changed. */
	public void refreshCurrentTab() {
	}

	public void onFirstShow() {
	}

	public void onRefreshData() {
	}

	public void onLoadData() {
	}

	/**
	 * Passes a permission result only to the page shown now, and only when that page is a
	 * VideoListFragment or FeedListFragment; other pages, or a missing adapter, drop it.
	 */
	public void handlePermissionResult(final int requestCode,
									   @NonNull final String[] permissions, @NonNull final int[] grantResults) {
		if (null != adapter) {
			Fragment fragment = adapter.getFragment(tabTags.get(viewPager.getCurrentItem()));

			if (fragment instanceof VideoListFragment
					|| fragment instanceof FeedListFragment) {
				fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	/**
	 * Shows a full-width overlay over rootView until the guide has been marked as seen. Only a tap
	 * on the overlay marks it, so a dismissal by any other route lets it show again the next time
	 * tag 13 is selected.
	 */
	public void showPublishGuide() {
		if (!UserPreferences.isPublishGuideShown()) {
			View publishDynamicGuideView = View.inflate(toaster.getContext(), R.layout.publish_dynamic_guide_layout, null);
			BubbleTextView bubbleTextView = (BubbleTextView) publishDynamicGuideView.findViewById(R.id.feedBubble);
			bubbleTextView.setFillColor(new int[]{toaster.getColor(R.color.color_primary_gradient_start), toaster.getColor(R.color.color_primary_gradient_end)});
			final PopupWindow pop = PopupWindowUtils.buildPop(
					publishDynamicGuideView, CollectionUtils2.getScreenWidth(toaster.getContext()), FrameLayout.LayoutParams.MATCH_PARENT);
			pop.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
			CollectionUtils2.configurePopup(pop);

			publishDynamicGuideView.setOnClickListener(v -> onGuideClick(pop, v));
			((BaseUpActivity) toaster.getContext()).setStatusBarColor2(Color.parseColor("#B0000000"));
			pop.setOnDismissListener(() -> restoreStatusBar());
		}
	}

	public void onVisibleRefresh() {

	}

	/**
	 * Marks the guide as seen and closes it only while the popup is still showing and the activity
	 * is not finishing.
	 */
	private void onGuideClick(PopupWindow pop, View guidePublishView) {
		if (pop != null && pop.isShowing()
				&& !toaster.getContext().isFinishing()) {
			UserPreferences.setPublishGuideShown(true);
			pop.dismiss();
		}
	}

	private void restoreStatusBar() {
		if (toaster.getContext() instanceof BaseUpActivity) {
			((BaseUpActivity) toaster.getContext()).setStatusBarColor2(0);
		}

	}

	/**
	 * A null or empty string hides the badge; any other text shows it.
	 */
	private void setBadgeText(String badgeTextStr) {
		badgeText.setVisibility(TextUtils.isEmpty(badgeTextStr) ? View.GONE : View.VISIBLE);
		badgeText.setText(badgeTextStr);
	}

	// 获取消息红点数字
	private void updateBadgeText() {
		// Reads the badge text on the TaskScheduler thread; the UI update is only posted while the
		// activity is alive and not finishing.
		final String badgeText = VisitorMessageHelper.getMessageBadgeText(this.toaster.getContext());
		if (null != this.toaster && null != this.toaster.getContext()
				&& !this.toaster.getContext().isFinishing()) {
			// 将红点更新UI操作转发到UI线程操作
			this.toaster.post(() -> setBadgeText(badgeText));
		}
	}

	/**
	 * Returns before initViews has bound the badge view; otherwise it moves the badge lookup off
	 * the calling thread.
	 */
	public void refreshBadgeText() {
		if (this.badgeText == null) {
			return;
		}
		TaskScheduler.getInstance().execute(() -> updateBadgeText());
	}

	@Override
	public void onVisible() {
		// Each time the controller becomes visible, it shows the guest banner only in guest mode,
		// refreshes the badge and then runs onVisibleRefresh.
		super.onVisible();

		if (UserPreferences.isGuestMode()) {
			guestLayout.setVisibility(View.VISIBLE);
		} else {
			guestLayout.setVisibility(View.GONE);
		}

		refreshBadgeText();
		onVisibleRefresh();
	}

	/**
	 * Guests are stopped by LoginChecker, and a null PermissionInfo ends the call. Missing
	 * permissions open RequestPermissionActivity; otherwise an error message is shown if there is
	 * one, or else the home page opens or an EventMessage(0) is posted.
	 */
	public void requestPermissions(boolean openPage, String fromTag) {
		if (LoginChecker.interceptIfGuest(toaster)) {
			return;
		}
		final PermissionInfo permissionInfo = NetworkUtils.getPermissionInfo(toaster.getContext());
		if (permissionInfo == null) {
			return;
		}

		if (CollectionUtils2.isNotEmpty(permissionInfo.getPermissionCodes())) {
			Bundle bundle = new Bundle();
			// Copies the permission codes into a String array of the same length for the bundle.
			// Example: 2 codes give an array of length 2 under the key "permissionCode", with the
			// caller's tag under "from_tag".
			String[] permissionCode = new String[permissionInfo.getPermissionCodes().size()];
			for (int index = 0; index < permissionInfo.getPermissionCodes().size(); index++) {
				permissionCode[index] = (String) permissionInfo.getPermissionCodes().get(index);
			}
			bundle.putStringArray("permissionCode", permissionCode);
			bundle.putString("from_tag", fromTag);
			Navigator.startActivity(toaster.getContext(), RequestPermissionActivity.class, bundle);

		} else {
			if (!TextUtils.isEmpty(permissionInfo.getErrorMessage())) {
				toaster.showAlert(permissionInfo.getErrorMessage());
			} else {
				if (openPage) {
					openHomePage();
				} else {
					EventBusUtils.post(new EventMessage(0).setFromTag(fromTag));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivMainInformation:
				AnalyticsTracker.onEvent("e_explore_search_click");
				ActivityLauncher.launch(toaster.getContext(), SearchActivity.class);
				ClientReporter.instance.report(ClientReporter.instance.searchClick());
				Logger.debug("SearchReporter", "click click_search");
				Analytics.track("click_search");
				break;
			case R.id.txtLogin:
				checkLogin();
				break;
			case R.id.ivMainMineLive:
				// Sends message 10124 through the controller's own handler; autoSlide sends the
				// same message to a page's list manager.
				toaster.sendEmptyMessage(10124);
				break;
			case R.id.ivBackTop:
				scrollToTop(false);
				backTopView.setVisibility(View.GONE);
				break;
			case R.id.publishBtn:
				Fragment fragment = adapter.getFragment(11);
				if (null != fragment  && fragment instanceof VideoListFragment) {
					((VideoListFragment)fragment).onPublishClick();
				}
				break;
			case R.id.openLive:
				// Creates the match dialog on the first tap and reuses it. Each tap starts a Ludo
				// match tagged with the hot-list open-live source.
				if (liveMatchDialog == null) {
					liveMatchDialog = new LiveMatchDialog(toaster);
				}
				liveMatchDialog.startLiveMatch(false, GameMode.LudoMode.INSTANCE, MatchOrOpenLiveSourceType.CLICK_HOT_LIST_OPEN_LIVE_BTN);
				break;
			default:
				break;
		}
	}

	/**
	 * Returns true at most once: the first time it is called while the selected tab's tag is an
	 * Integer other than 10. While tag 10 or a non-Integer tag is selected it returns false and
	 * the flag stays pending.
	 */
	public boolean shouldInterceptTab() {
		if (!interceptPending) {
			return false;
		}
		Object tag = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag();
		if (null != tag && tag instanceof Integer && (Integer) tag != 10) {
			interceptPending = false;
			return true;
		}
		return false;
	}

	/**
	 * Releases every page through the adapter and closes the tips bubble; any failure is logged
	 * rather than thrown.
	 */
	public void releaseTabs() {
		try {
			if (null != adapter) {
				adapter.releaseAll();
			}
			if (null != tipsPopup) {
				tipsPopup.dismiss();
			}
		} catch (Exception e) {
			Logger.error(e);
		}

	}

	/**
	 * Shows the page at this index and hands it the mine-live tap (message 10124), which its list
	 * manager answers by matching the user into a room.
	 */
	public void autoSlide(boolean smooth, int position) {
		// Ignores the call when no adapter is set or the position is not a valid page index. The
		// message is sent only to a ClientStatisticsFragment whose manager is set.
		if (adapter == null || position < 0 || position >= tabTags.size()) {
			return;
		}
		viewPager.setCurrentItem(position, smooth);
		Fragment fragment = adapter.getFragment(tabTags.get(position));
		if (fragment instanceof ClientStatisticsFragment && ((ClientStatisticsFragment) fragment).manager != null) {
			((ClientStatisticsFragment) fragment).manager.sendEmptyMessage(10124);
		}
	}

	public void onRefreshTabs() {

	}

	public void showTabPublishGuideCheck() {
	}
}
