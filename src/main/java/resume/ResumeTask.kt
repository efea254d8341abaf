package resume

/**
 * The task ShpBasicActivity and ShpBasicMenuActivity run from onResume. The first commit holds
 * only these two calls; nothing in the tree shows any work it does, so run() does none.
 */
class ResumeTask : Runnable {
    override fun run() {
    }
}
