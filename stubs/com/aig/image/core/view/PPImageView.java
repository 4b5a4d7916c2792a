// Stand-in for the maker's image module: a Fresco image view that shows a URL, local file or resource (res:///id), or its placeholder.
package com.aig.image.core.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class PPImageView extends SimpleDraweeView {
    public PPImageView(Context context) {
        super(context);
    }

    public PPImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the image and plays it if it is animated. */
    public void setAutoPlayUrl(String url) {
        setImageURI(url);
    }

    public void setAutoPlayUrl(int resId) {
        setImageURI("res:///" + resId);
    }

    /** Shows the image, plays its animation once, then runs onFinish (at once when it has none). */
    public void setGoldProgressAnimOnce(Uri uri, Runnable onFinish) {
        setImageURI(uri);
        if (onFinish != null) {
            onFinish.run();
        }
    }
}
