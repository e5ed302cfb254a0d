package app.withdraw.container

import com.dorvotia.features.purchases.withdraw.container.presentation.WithdrawFormContainerViewModel

/**
 * Back on the first step asks before closing (BackRequested); on a later step it pops (NavigateBack).
 */
internal suspend fun WithdrawFormContainerViewModel.handleBackClicked() {
    // 1º: Envia ação BackRequested
    eventChannel.send(ContainerEvent.BackRequested)
}

internal suspend fun WithdrawFormContainerViewModel.handleBackClickedEffect() {
    // 2º: Envia ação NavigateBack
    eventChannel.send(ContainerEvent.NavigateBack)
}
