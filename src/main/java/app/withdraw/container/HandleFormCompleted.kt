package app.withdraw.container

import com.dorvotia.features.purchases.withdraw.container.presentation.WithdrawFormContainerViewModel

/**
 * Processa o término do formulário.
 * Envia ação de formulário concluído.
 */
internal suspend fun WithdrawFormContainerViewModel.handleFormCompleted() {
    // Suspends while eventChannel cannot accept; no step number changes here.
    eventChannel.send(ContainerEvent.FormCompleted)
}
