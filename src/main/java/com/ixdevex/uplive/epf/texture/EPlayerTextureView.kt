package com.ixdevex.uplive.epf.texture

/** The effect player's texture view (the epf module's EPlayerTextureView) under the package the MP4 helpers import. */
typealias EPlayerTextureView = com.ixdevex.epf.texture.EPlayerTextureView
