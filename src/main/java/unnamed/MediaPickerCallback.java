package unnamed;

import java.util.List;

/** Receives the paths the user picked (empty when the picker was cancelled). */
public interface MediaPickerCallback {
    void onResult(List<String> paths);
}
