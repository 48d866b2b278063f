/*
 * Wraps the outcome of an image load with its status, the loaded value, whether it was the first
 * one, and where it came from. Construction checks the status, so no instance can hold LOADING.
 */
package image.resource

import source.DataSource

data class ImageResource<ResourceT : Any> constructor(
    override val status: BagViewModel,
    val resource: ResourceT?,
    val isFirstResource: Boolean,
    val dataSource: DataSource,
) : ResourceBase<ResourceT>() {

    init {
        // Any LOADING status makes require(false) throw IllegalArgumentException. The three other
        // statuses pass unchanged.
        when (status) {
            BagViewModel.LOADING -> {
                require(false)
            }

            BagViewModel.COMPLETED,
            BagViewModel.PARTIALLY_COMPLETED,
            BagViewModel.FAILED,
            -> {
            }

        }
    }

    override fun toString(): String =
        "Resource(status=$status, resource=$resource, isFirstResource=$isFirstResource, dataSource=$dataSource)"

}
