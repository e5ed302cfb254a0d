package app.withdraw.container

/**
 * Ações discretas enviadas ao canal de ações do container.
 */
sealed class ContainerEvent {
    object Dismiss : ContainerEvent()
    object FormCompleted : ContainerEvent()
    /**
     * handleOnBackClicked sends this, then NavigateBack, for a single back click.
     */
    object BackRequested : ContainerEvent()
    object StepAdvance : ContainerEvent()
    object NavigateBack : ContainerEvent()
}
