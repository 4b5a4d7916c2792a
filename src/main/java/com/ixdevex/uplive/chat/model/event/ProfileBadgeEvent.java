package com.ixdevex.uplive.chat.model.event;

/** Posted when the badge of the profile tab should be refreshed. */
public class ProfileBadgeEvent {
}
