/*
 * A process-wide, in-memory list of shown pushes, kept in one lazily created instance. Both
 * methods are synchronized, so concurrent saves and first calls cannot race.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The pushes shown with a time in the status bar, newest last, at most 50. */
public class PushMessageStore {
    private static final int MAX = 50;
    private static PushMessageStore instance;
    private final List<PushModel> messages = new ArrayList<>();

    public static synchronized PushMessageStore getInstance(Context context) {
        if (instance == null) {
            instance = new PushMessageStore();
        }
        return instance;
    }

    /**
     * Null models are ignored, so the list never holds null.
     */
    public synchronized void save(PushModel model) {
        if (model == null) {
            return;
        }
        messages.add(model);
        // Trimming after each add keeps the size at MAX or below: the 51st save drops the oldest
        // entry, at index 0.
        if (messages.size() > MAX) {
            messages.remove(0);
        }
    }
}
