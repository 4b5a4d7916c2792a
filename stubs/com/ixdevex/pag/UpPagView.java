// Stand-in for the maker's pag module over the PAG animation renderer (not rebuilt here): the view a PAG animation is drawn in.
package com.ixdevex.pag;

import android.content.Context;
import android.view.View;

public class UpPagView extends View {
    public UpPagView(Context context) {
        super(context);
    }
}
