package com.ixdevex.uplive.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import unnamed.LiveManager;

/**
 * The display controller under its other name: a PageDisplayController.
 */
public class BaseViewDelegate extends PageDisplayController {
    public BaseViewDelegate(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
    }
}
