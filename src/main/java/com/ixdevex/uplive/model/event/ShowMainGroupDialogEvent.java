package com.ixdevex.uplive.model.event;

/**
 * Asks the home screen to show the group dialog.
 */
public class ShowMainGroupDialogEvent {

}
