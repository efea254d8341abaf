package resume

/** The task that ShpBasicActivity and ShpBasicMenuActivity run from onResume; it does no work. */
class ResumeTask : Runnable {
    override fun run() {
    }
}
