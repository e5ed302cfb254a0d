/*
 * Combines a state flow and an event flow in one contract.
 */
package flow

interface StateFlowSource<S, E> : StateProvider<S>, EventFlowProvider<E>
