package unnamed;

import android.content.Intent;
import android.net.Uri;
import java.util.List;

public interface GalleryPicker {
    void from(Object arg0);
    List<Uri> obtainResult(Intent arg0);
    void setAnalyticsListener(GalleryAnalyticsListener value);
}
