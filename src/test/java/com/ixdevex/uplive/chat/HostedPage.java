package com.ixdevex.uplive.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.base.BaseUpFragment;

import org.robolectric.Robolectric;

import unnamed.LiveManager;

/**
 * A page manager that nothing in the app hosts, shown as its host fragment would show it: the
 * manager is made in the fragment's onCreateView, on a plain activity (started with the extras the
 * page's callers pass).
 */
public class HostedPage extends BaseUpFragment {

    /** Makes the page's manager, as the host fragment's onCreateView would. */
    public interface Factory {
        LiveManager create(BaseUpFragment fragment, LayoutInflater inflater, ViewGroup container);
    }

    private Factory factory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        liveManager = factory.create(this, inflater, container);
        return liveManager.getDC().getView();
    }

    /** The page on the given activity. */
    public static HostedPage show(BaseActivity activity, Factory factory) {
        HostedPage page = new HostedPage();
        page.factory = factory;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /** The page on a new activity started with this intent (the page reads its extras). */
    public static HostedPage open(Intent intent, Factory factory) {
        return show(Robolectric.buildActivity(BaseActivity.class, intent).setup().get(), factory);
    }

    public BaseActivity activity() {
        return (BaseActivity) getActivity();
    }
}
