/*
 * Sealed base for text annotations; its subclasses must share its package and module.
 */
package text.style

public sealed class TextAnnotation
