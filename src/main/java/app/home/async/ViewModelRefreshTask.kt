/*
 * Runnable that clears the HomeViewModel's loading flag when it runs.
 */
package app.home.async

import app.executor.AppExecutors
import com.zenretix.nearby.app.home.viewmodels.HomeViewModel

class ViewModelRefreshTask(val holder: AppExecutors.Dispatcher, val viewModel: HomeViewModel) : Runnable {
    override fun run() {
        viewModel.setLoading(false)
    }
}
