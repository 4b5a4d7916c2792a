package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows queued windows (IWindow: popups, dialogs, dialog fragments) one at a time: the highest
 * priority first (earlier first among equals); the next one shows when the current one is
 * dismissed. A window that is no longer active is dropped; a task id that is already queued or
 * showing is not queued twice.
 */
public final class DialogQueue {
    private static final DialogQueue INSTANCE = new DialogQueue();

    private final List<Task> waiting = new ArrayList<>();
    private Task current;

    private DialogQueue() {
    }

    public static DialogQueue instance() {
        return INSTANCE;
    }

    /** Starts a task for the window; build() it and enqueue() it. */
    public Builder addTask(IWindow window) {
        return new Builder(window);
    }

    private synchronized void enqueue(Task task) {
        if (task.window == null || (current != null && current.taskId == task.taskId)) {
            return;
        }
        for (Task t : waiting) {
            if (t.taskId == task.taskId) {
                return;
            }
        }
        int at = waiting.size();
        for (int i = 0; i < waiting.size(); i++) {
            if (task.priority > waiting.get(i).priority) {
                at = i;
                break;
            }
        }
        waiting.add(at, task);
        showNext();
    }

    private synchronized void showNext() {
        if (current != null && current.window.isShowing()) {
            return;
        }
        current = null;
        while (!waiting.isEmpty()) {
            Task next = waiting.remove(0);
            if (!next.window.isActive()) {
                continue;
            }
            current = next;
            next.window.setOnDismissListener(() -> onDismissed(next));
            // The window's own show listener (its caller's) is hooked as it shows.
            next.window.setOnShowListener(() -> { });
            next.window.show();
            return;
        }
    }

    private synchronized void onDismissed(Task task) {
        if (current == task) {
            current = null;
        }
        showNext();
    }

    /** One queued window with its id, priority and group. */
    public final class Task {
        final IWindow window;
        final long taskId;
        final int priority;
        final String groupId;
        final String groupKey;

        Task(Builder b) {
            window = b.window;
            taskId = b.taskId;
            priority = b.priority;
            groupId = b.groupId;
            groupKey = b.groupKey;
        }

        public void enqueue() {
            DialogQueue.this.enqueue(this);
        }
    }

    public final class Builder {
        private final IWindow window;
        private long taskId;
        private int priority;
        private String groupId;
        private String groupKey;

        Builder(IWindow window) {
            this.window = window;
        }

        public Builder setTaskId(long taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setGroupKey(String groupKey) {
            this.groupKey = groupKey;
            return this;
        }

        public Task build() {
            return new Task(this);
        }
    }
}
