package unnamed;

import com.ixdevex.uplive.webview.WebViewModel;

/** A web page to show in the live room's half-screen web dialog. */
public class WebDialogModel {
    private final WebViewModel webViewModel;

    public WebDialogModel(WebViewModel webViewModel) {
        this.webViewModel = webViewModel;
    }

    public WebViewModel getWebViewModel() {
        return webViewModel;
    }
}
