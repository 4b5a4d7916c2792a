package unnamed

/** Start-up work that waits for the user's consent: AppInitializer.initWithPermission runs it once. */
object StartupTasks {
    private val pending = ArrayList<Runnable>()
    private var started = false

    /** Queues a task until run(); after that it runs at once. */
    fun add(task: Runnable) {
        val now = synchronized(this) { started.also { if (!it) pending.add(task) } }
        if (now) task.run()
    }

    fun run() {
        val tasks = synchronized(this) {
            started = true
            ArrayList(pending).also { pending.clear() }
        }
        for (task in tasks) {
            try {
                task.run()
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }
}
