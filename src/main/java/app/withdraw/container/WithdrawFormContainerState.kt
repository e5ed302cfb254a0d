package app.withdraw.container

/**
 * Estado da navegação interna do container.
 * Rastreia qual step do formulário está sendo exibido atualmente.
 */
data class WithdrawFormContainerState(
    val currentStepNumber: Int = 1 // Step atual que está sendo exibido (começa em 1)
)
