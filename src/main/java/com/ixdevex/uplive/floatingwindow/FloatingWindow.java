package com.ixdevex.uplive.floatingwindow;

/**
 * The floating room window as its older callers name it: FloatingWindow.Manager is
 * FloatingWindowManager.
 */
public final class FloatingWindow {

    private FloatingWindow() {
    }

    public static final class Manager {

        private Manager() {
        }

        public static FloatingWindowManager getInstance() {
            return FloatingWindowManager.getInstance();
        }
    }
}
