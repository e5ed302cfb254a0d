package app.withdraw.container

import com.dorvotia.features.purchases.withdraw.container.presentation.WithdrawFormContainerViewModel

/**
 * Envia ação de avanço de step ao iniciar o container.
 */
internal suspend fun WithdrawFormContainerViewModel.handleInit() {
    // Init sends the same StepAdvance as handleStepCompleted, not a distinct event.
    eventChannel.send(ContainerEvent.StepAdvance)
}
