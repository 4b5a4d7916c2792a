package com.ixdevex.uplive.chat.model;

/** Asks the open group edit pages to close (the user left or lost the group). */
public class GroupEditCloseEvent {
}
