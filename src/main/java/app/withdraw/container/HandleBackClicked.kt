package app.withdraw.container

import com.dorvotia.features.purchases.withdraw.container.presentation.WithdrawFormContainerViewModel

/**
 * Suspends until actionChannel accepts both events, BackRequested first, then NavigateBack.
 */
internal suspend fun WithdrawFormContainerViewModel.handleOnBackClicked() {
    // 1º: Envia ação BackRequested
    actionChannel.send(ContainerEvent.BackRequested)
    // 2º: Envia ação NavigateBack
    actionChannel.send(ContainerEvent.NavigateBack)
}
