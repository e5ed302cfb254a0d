package app.withdraw.container

import com.dorvotia.features.purchases.withdraw.container.presentation.WithdrawFormContainerViewModel

/**
 * Processa completude de um step.
 * Envia ação para avançar ao próximo step.
 */
internal suspend fun WithdrawFormContainerViewModel.handleStepCompleted() {
    // Envia ação para navegar para o próximo step
    eventChannel.send(ContainerEvent.StepAdvance)
}
