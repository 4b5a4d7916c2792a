// Stand-in for the maker's epf module (GL video effects, a renderer not rebuilt here): a TextureView with the shared error hook.
package com.ixdevex.epf.texture;

import android.content.Context;
import android.view.TextureView;

import unnamed.TextureErrorListener;

public class GLTextureView extends TextureView {
    public static TextureErrorListener errorListener;

    public GLTextureView(Context context) {
        super(context);
    }
}
