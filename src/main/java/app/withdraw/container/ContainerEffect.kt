/*
 * Closed set of four data-less singleton effects for the withdraw form container.
 */
package app.withdraw.container

/**
 * Efeitos únicos do container.
 */
sealed class ContainerEffect {
    object Init : ContainerEffect()
    object BackClicked : ContainerEffect()
    object FormCompleted : ContainerEffect()
    object StepCompleted : ContainerEffect()
}
