package app.withdraw.container

/**
 * Ações discretas enviadas ao canal de ações do container.
 */
sealed class ContainerEvent {
    object Dismiss : ContainerEvent()
    object FormCompleted : ContainerEvent()
    /**
     * handleBackClicked sends this on the first step; a later step gets NavigateBack instead.
     */
    object BackRequested : ContainerEvent()
    object StepAdvance : ContainerEvent()
    object NavigateBack : ContainerEvent()
}
