package com.ixdevex.uplive.live.avatar.model

/** The live room is to load the avatar show, with or without opening the camera. */
class LoadAvatarShowEvent(val isOpenCamera: Boolean)
