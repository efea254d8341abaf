package viewmodels

import io.reactivex.rxjava3.functions.Consumer

/**
 * The in-demand request's callbacks by [kind]: 0 its start (loading), 1 its items, 2 its error;
 * each posts the matching state to the view model.
 */
class InDemandCallback(private val viewModel: InDemandViewModel, private val kind: Int) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        viewModel.uiState.value = when (kind) {
            0 -> InDemandViewModel.UiState.Loading
            1 -> InDemandViewModel.UiState.Success(value as List<com.peldarex.elisa.network.entity.component.RemoteComponentData>)
            else -> InDemandViewModel.UiState.Error(value as Throwable)
        }
    }
}
