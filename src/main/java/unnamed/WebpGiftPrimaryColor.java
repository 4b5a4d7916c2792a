/*
 * WebpGiftAnimation whose tint is the colorPrimaryDark resource, looked up through the context on
 * each getTintColor call; all constructor arguments go straight to the parent.
 */
package unnamed;

import android.content.Context;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.animation.animation.webpgift.WebpGiftAnimation;

public class WebpGiftPrimaryColor extends WebpGiftAnimation {
  public WebpGiftPrimaryColor(Context context, String giftURL, int resId, boolean isNumberSprites) {
    super(context, giftURL, resId, isNumberSprites);
  }

  @Override public int getTintColor() {
    return getContext().getResources().getColor(R.color.colorPrimaryDark);
  }
}
