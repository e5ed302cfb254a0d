package app.withdraw.container

/**
 * Efeitos únicos do container.
 */
sealed class ContainerEffect {
    object ShowLoading : ContainerEffect()
    object ShowSuccess : ContainerEffect()
    object CloseScreen : ContainerEffect()
    object ShowError : ContainerEffect()
}
