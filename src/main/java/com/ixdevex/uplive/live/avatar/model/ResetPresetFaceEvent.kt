package com.ixdevex.uplive.live.avatar.model

/** A generated face replaced the preset one; the dress-up page drops its preset-face prop. */
class ResetPresetFaceEvent
