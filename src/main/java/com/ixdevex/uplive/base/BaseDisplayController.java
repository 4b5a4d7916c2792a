package com.ixdevex.uplive.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import unnamed.LiveManager;

/**
 * The display controller under its other name: a BaseFragment2.
 */
public class BaseDisplayController extends BaseFragment2 {
    public BaseDisplayController(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
    }
}
