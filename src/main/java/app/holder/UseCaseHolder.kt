/*
 * Wraps one untyped object; Interactor later casts useCase back to its type.
 */
package app.holder

class UseCaseHolder(val useCase: Any)
