package unnamed;

import android.view.TextureView;

/** Gives the stream SDK the view to render a remote user's video in (null when there is no slot for it). */
public interface TextureViewCreatorListener {
    TextureView createTextureView(String uid, String streamId);
}
