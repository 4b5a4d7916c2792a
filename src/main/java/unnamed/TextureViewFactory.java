/*
 * Supplies a TextureView for a given key and an extra string of data.
 */
package unnamed;

import android.view.TextureView;

public interface TextureViewFactory {
    TextureView createTextureView(String key, String auxData);
}
