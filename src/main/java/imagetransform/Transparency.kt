package imagetransform

/**
 * Describes whether a transformation's output may contain transparent pixels.
 */
enum class Transparency {
    /** Preserve the transparency of the input bitmap. */
    UNCHANGED,

    /** The output bitmap may or may not contain transparent pixels. */
    TRANSLUCENT,

    /** The output bitmap is guaranteed to not contain any transparent pixels. */
    OPAQUE
}
