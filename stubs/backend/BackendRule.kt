// Test rule for the backend stand-in: starts it (once per process) and clears its state before each test.
package backend

import org.junit.rules.ExternalResource

class BackendRule : ExternalResource() {
    lateinit var backend: Backend
    lateinit var url: String

    override fun before() {
        url = Backend.start()
        backend = Backend.get()
        backend.reset()
    }
}
