package com.ixdevex.uplive.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.ixdevex.base.BaseActivity;

import unnamed.BaseItemHolder;
import unnamed.LiveManager;

/**
 * A page's display controller: inflates the page layout into the manager's container and finds
 * its views in initViews. The page code reaches the manager and the root view under several
 * names; each name holds the same object.
 */
public class PageDisplayController extends BaseItemHolder implements View.OnClickListener {
    public LiveManager manager, liveManager, host, hostHandler, hostManager, toaster, baseFragment, handler;
    public View rootView, containerView, pageView;
    /** The activity the page is shown in. */
    public BaseActivity activity;
    public Context context;
    protected final LayoutInflater inflater;
    protected final ViewGroup container;

    public PageDisplayController(@NonNull LiveManager manager, @NonNull LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        this.manager = liveManager = host = hostHandler = hostManager = toaster = baseFragment = handler = manager;
        this.context = activity = manager.getContext();
        this.inflater = inflater;
        this.container = container;
    }

    /** Pages that inflated their layout in their constructor and have not found their views yet. */
    private static final List<PageDisplayController> unbuiltPages = new ArrayList<>();

    /**
     * Inflates the layout as this page's view, then lets the page find its views. A page inflates
     * in its constructor and may set what initViews reads after that: its views are then found once
     * it is built, when its view is first asked for, its fragment's view is created
     * (findPendingViews), or else on the main loop's next turn.
     */
    public View inflateLayout(int layoutId, LayoutInflater inflater, ViewGroup container) {
        setRootView(inflater.inflate(layoutId, container, false));
        if (!isInConstructor()) {
            findViews();
        } else if (!unbuiltPages.contains(this)) {
            unbuiltPages.add(this);
            manager.post(this::findPendingView);
        }
        return rootView;
    }

    private void findViews() {
        initViews();
        setupViews();
        initView();
        bindViews();
    }

    private boolean isInConstructor() {
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            for (Class<?> c = getClass(); "<init>".equals(frame.getMethodName()) && c != PageDisplayController.class; c = c.getSuperclass()) {
                if (c.getName().equals(frame.getClassName())) return true;
            }
        }
        return false;
    }

    /** Finds this page's views if its constructor left that for later. */
    private void findPendingView() {
        if (unbuiltPages.remove(this)) findViews();
    }

    /** Finds the views of the pages built and not shown yet (a fragment calls it once its view is created). */
    public static void findPendingViews() {
        while (!unbuiltPages.isEmpty()) unbuiltPages.remove(0).findViews();
    }

    /** Inflates the layout as this page's view, then fills its content (initContent). */
    public View initLayout(int layoutId, LayoutInflater inflater, ViewGroup container) {
        inflateLayout(layoutId, inflater, container);
        initContent();
        return rootView;
    }

    /** Fills the page's content once initLayout has inflated it. */
    public void initContent() {
    }

    public View setContentView(int layoutId, LayoutInflater inflater, ViewGroup container) {
        return inflateLayout(layoutId, inflater, container);
    }

    public View inflate(int layoutId, LayoutInflater inflater, ViewGroup container) {
        return inflateLayout(layoutId, inflater, container);
    }

    public View setView(int layoutId, LayoutInflater inflater, ViewGroup container) {
        return inflateLayout(layoutId, inflater, container);
    }

    public View inflateView(int layoutId, LayoutInflater inflater, ViewGroup container) {
        return inflateLayout(layoutId, inflater, container);
    }

    public void setRootView(View root) {
        view = rootView = containerView = pageView = root;
    }

    /** Finds the views after inflation. */
    public void initViews() {
    }

    public void initView() {
    }

    /** Sets the page's views up once the layout is inflated (after initViews). */
    public void setupViews() {
    }

    /** Reloads what the page shows. */
    public void refresh() {
    }

    /** A second view pass, for pages that find more views after their state is set. */
    public void initViews2() {
    }

    public void onConfigurationChanged(android.content.res.Configuration configuration) {
    }

    /** Binds listeners and data to the views found, after initViews. */
    public void bindViews() {
    }

    /** Clicks on views that take this page as their listener go to onViewClick. */
    @Override
    public void onClick(View v) {
        onClick2(v);
        onViewClick(v);
        onClicked(v);
        handleClick(v);
    }

    /** The same click hook under the name some pages override. */
    public void handleClick(View v) {
    }

    /** The same click hook under the name Kotlin pages override. */
    public void onClicked(View v) {
    }

    /** A page's own click hook, reached from onClick. */
    public void onClick2(View v) {
    }

    public void onViewClick(View v) {
    }

    /** Called when the page shows (its tab is selected). */
    public void onVisible() {
    }

    /** Refreshes what the page shows of the signed-in user after the user's profile changed. */
    public void refreshSelfProfile() {
    }

    /** The host's last release call, after onDestroy. */
    public void onDestroy2() {
    }

    @Override
    public void bindData() {
    }

    public void onResume() {
    }

    /** A second resume hook, called by the host after the page is shown again. */
    public void onResume2() {
    }

    /** Releases what the page holds (players, listeners) before it is dropped. */
    public void onRelease() {
    }

    /** The page's root view. */
    public View getContentView() {
        findPendingView();
        return rootView != null ? rootView : view;
    }

    /** The page's view, also when a page set only its rootView (as LoginView does). */
    @Override
    public View getView() {
        findPendingView();
        return view != null ? view : rootView;
    }

    /** The page's view once inflated (the balloon rank pages ask for it as a fragment would). */
    public View requireView() {
        return getView();
    }

    /** A dimension resource in pixels. */
    public int getDimen(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }

    /** The login page's hooks: its host runs initLoginView once the page is built, onDestroyLogin when it closes. */
    public void initLoginView() {
    }

    public void onDestroyLogin() {
    }

    /** Whether the page consumed the back press. */
    public boolean handleBackPressed() {
        return false;
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDetach() {
    }

    public void onDestroy() {
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String translate(int resId) {
        return getString(resId);
    }

    public int getDimensionPixels(int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public int getDimensionPixelSize(int dimenRes) {
        return getDimensionPixels(dimenRes);
    }

    public String getStringById(int resId) {
        return getString(resId);
    }

    public String getResString(int resId) {
        return getString(resId);
    }

    public String getStringRes(int resId) {
        return getString(resId);
    }

    public int getColor(int resId) {
        return context.getResources().getColor(resId, context.getTheme());
    }

    public int getColorById(int resId) {
        return getColor(resId);
    }

    public int getResColor(int resId) {
        return getColor(resId);
    }

    public int getColorCompat(int resId) {
        return getColor(resId);
    }

    public void showToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToastShort(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Shows a long toast and hands it back (so a page can cancel it early). */
    public Toast showToastLong(int resId) {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
        toast.show();
        return toast;
    }

    public void showToastText(String text) {
        showToastShort(text);
    }

    /** Tells the user a message (a long toast). */
    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** Shows a short toast and hands it back. */
    public Toast showToastShort(int resId) {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    /** Hands a bare message (what only) to the page's manager. */
    public void sendMsgToManager(int what) {
        manager.sendEmptyMessage(what);
    }

    /** Hands a message with what and obj to the page's manager. */
    public void sendMsgToManager(int what, Object obj) {
        manager.sendMessage(manager.obtainMessage(what, obj));
    }

    /** Hands a message with what and arg1 to the page's manager. */
    public void sendMsgToManager(int what, int arg1) {
        manager.sendMessage(manager.obtainMessage(what, arg1, 0));
    }
}
