/*
 * Shows a feed list whose view and logic live in a FeedListController created in onCreateView from
 * the "config" and "FeedPublishLocalModel" arguments. The fragment registers on EventBus in
 * onCreate and unregisters in onDestroy. Its main-thread subscribers mostly hand each event to the
 * controller or its delegate and do nothing while the controller is still null. Visibility is
 * driven by both the user-visible hint and the lifecycle: onResume and a true hint call the
 * delegate's onVisible, while onStop and a false hint call onInvisible. onCreateView expects
 * arguments to be set, so instances should come from the static factories.
 */
package com.ixdevex.uplive.feed.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.feed.model.db.FeedSquarePublishEvent;
import com.ixdevex.uplive.main.upload.UploadManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityResultEvent;
import unnamed.EventBusUtils;
import unnamed.DynamicAddModel;
import unnamed.FeedCategoryEvent;
import unnamed.FeedDataEvent;
import unnamed.FeedDelayRefreshEvent;
import unnamed.FeedItemEvent;
import unnamed.FeedLikeResult;
import unnamed.FeedPublishLocalHolder;
import unnamed.LongValueHolder;
import unnamed.NetworkStateEvent;
import unnamed.ShareRequestModel;
import unnamed.TabChangeEvent;
import unnamed.UserIdResponse;

public class FeedListFragment extends BaseUpFragment {
    /**
     * This is null until onCreateView runs, and the lifecycle and event methods check it before
     * use.
     */
    private FeedListController presenter;

    /**
     * The only caller is the delayed runnable in the FeedDelayRefreshEvent handler, which posts it
     * only after confirming that the controller exists.
     */
    private void refreshFeed() {
        this.presenter.getDelegate().refreshFeed();
    }

    @Override
    public void clearViewCache() {
        // empty implementation
    }

    @Override
    public boolean isVisibleToUser() {
        // Visible only when the fragment is not hidden and its hint is true. onCreate sets the
        // hint to false, so the fragment starts out invisible.
        return !this.isHidden() && this.getUserVisibleHint();
    }

    public static FeedListFragment newInstance(FeedConfig feedConfig) {
        FeedListFragment feedListFragment = new FeedListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("config", feedConfig);
        feedListFragment.setArguments(bundle);
        return feedListFragment;
    }

    public static FeedListFragment newInstanceWithPublish(FeedConfig feedConfig, FeedPublishLocalModel feedPublishLocalModel) {
        FeedListFragment feedListFragment = new FeedListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("config", feedConfig);
        // A null publish model is left out of the bundle, so onCreateView's getParcelable then
        // gives the controller null.
        if (feedPublishLocalModel != null) {
            bundle.putParcelable("FeedPublishLocalModel", feedPublishLocalModel);
        }
        feedListFragment.setArguments(bundle);
        return feedListFragment;
    }

    public void setListVisible(boolean visible) {
        FeedListController p = this.presenter;
        if (p != null)
            p.getDelegate().setListVisible(visible);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // At this point the controller does not exist yet, so this call only records the flag, and
        // the feed is not treated as visible until setUserVisibleHint(true) is called.
        this.setUserVisibleHint(false);
        // Registration spans onCreate to onDestroy, so events can arrive before onCreateView; the
        // null checks on the controller cover that window.
        EventBusUtils.registerIfAbsent(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle args) {
        this.presenter = new FeedListController(this, inflater, container, (FeedConfig) getArguments().getParcelable("config"), (FeedPublishLocalModel) getArguments().getParcelable("FeedPublishLocalModel"));
        // The controller is also stored in the base class's holder field, which the
        // NetworkStateEvent handler checks instead of presenter.
        this.holder = this.presenter;
        // The content view comes from the controller's DC and is not inflated here.
        return this.presenter.getDC().getContentView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserIdResponse response) {
        FeedListController p = this.presenter;
        if (p != null) {
            p.handleEvent(response);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FeedListController p = this.presenter;
        if (p != null) {
            p.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FeedListController p = this.presenter;
        if (p != null) {
            p.onResume();
        }
        // On resume, onVisible is called only when the hint is true, which pairs with the
        // onInvisible call made in onStop.
        if (p != null && this.getUserVisibleHint()) {
            p.getDelegate().onVisible();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Null is stored under the publish model key in the saved-state bundle. The arguments read
        // in onCreateView are a separate bundle and are not touched here.
        outState.putParcelable("FeedPublishLocalModel", null);
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onStop() {
        super.onStop();
        FeedListController p = this.presenter;
        if (p != null) {
            p.getDelegate().onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes made before onCreateView only update the flag. After that every change is
        // forwarded, so a repeated true calls onVisible again.
        FeedListController p = this.presenter;
        if (p != null) {
            if (!isVisibleToUser) {
                p.getDelegate().onInvisible();
            } else {
                p.getDelegate().onVisible();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareRequestModel shareRequestModel) {
        FeedListController p = this.presenter;
        if (p != null) {
            p.handleEvent(shareRequestModel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LongValueHolder holder) {
        FeedListController p = this.presenter;
        if (p != null) {
            p.handleEvent(holder);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedItemEvent event) {
        FeedListController p = this.presenter;
        if (p != null) {
            p.handleEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedLikeResult event) {
        FeedListController p = this.presenter;

        if (p != null) {
            p.handleEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabChangeEvent event) {
        if (this.presenter != null) {
            // Only type 1 events are acted on, and they are treated as a reselect of the current
            // tab.
            if (1 == event.getType()) {
                this.presenter.getDelegate().onTabReselected();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicAddModel event) {
        FeedListController p = this.presenter;
        if (p != null) {
            p.handleEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityResultEvent event) {
        if (this.presenter != null && event != null) {
            // Results with user id 0 are ignored unless BuildVariant.isEnabled() or the request code
            // is 1005.
            if (event.getUserId() == 0L && !com.ixdevex.uplive.common.BuildVariant.isEnabled() && event.getRequestCode() != 1005) {
                return;
            }

            // No filtering by request code happens here, so every result that passes the user-id
            // check reaches the controller.
            this.presenter.handleEvent(event);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedPublishLocalHolder event) {
        FeedListController p = this.presenter;
        if (p != null && event != null) {
            p.handleEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkStateEvent event) {
        // This checks holder rather than presenter. On a disconnect it calls UploadManager.cancel
        // with two null arguments.
        if (this.holder != null && event != null && !event.connected) {
            UploadManager.getInstance().cancel(null, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedDataEvent event) {
        FeedListController p = this.presenter;
        if (p != null && event != null) {
            p.handleEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedSquarePublishEvent event) {
        // A square publish event hides the list through the controller's delegate, and nothing in
        // this class shows it again.
        this.setListVisible(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedDelayRefreshEvent event) {
        if (event != null) {
            FeedListController p = this.presenter;
            // A refresh is scheduled only for status 1 with type 1, and only when a controller
            // with a delegate exists.
            if (p != null && p.getDelegate() != null && event.getStatus() == 1 && event.getType() == 1) {
                FeedListController p2 = this.presenter;
                (p2 != null ? p2 : null).postDelayed((Runnable) (new Runnable() {

                    @Override
                    public void run() {
                        // This runs 200 ms later through the controller's postDelayed and reads
                        // the controller again at that time.
                        refreshFeed();
                    }
                }), 200L);
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedCategoryEvent event) {
        if (this.presenter != null && event != null) {
            // Only type 5 category events are passed on to the delegate.
            if (event.getType() == 5) {
                this.presenter.getDelegate().onCategoryChanged();
            }

        }
    }

}
