/*
 * Wraps one JSON scalar, a Boolean, Number or String, and converts and compares it loosely.
 * Strings read as numbers through a LazilyParsedNumber, numbers and booleans read as strings
 * through toString, and equals compares integral numbers by long value and other numbers by double
 * value. hashCode follows the same numeric rules so that equal primitives hash alike.
 */
package json;

import java.math.BigInteger;
import java.util.Objects;

import json.internal.LazilyParsedNumber;

/**
 * 描述:json原始类型
 *
 */
public final class JsonPrimitive extends JsonElement {
    /**
     * Every constructor passes its argument through requireNonNull, which throws
     * NullPointerException on null, so this holds a value from construction on.
     */
    public final Object value;

    public JsonPrimitive(Boolean b) {
        this.value = Objects.requireNonNull(b);
    }

    public JsonPrimitive(Number number) {
        this.value = Objects.requireNonNull(number);
    }

    public JsonPrimitive(String string) {
        this.value = Objects.requireNonNull(string);
    }

    /**
     * 以字符串形式获取此元素的值。
     *
     * @return 此元素的值作为字符串。
     */
    @Override
    public String getAsString() {
        if (value instanceof Number) {
            return getAsNumber().toString();
        }
        if (value instanceof Boolean booleanValue) {
            return booleanValue.toString();
        }
        return (String) value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || JsonPrimitive.class != other.getClass()) {
            return false;
        }
        JsonPrimitive primitive = (JsonPrimitive) other;
        if (value == null) {
            return primitive.value == null;
        }

        // Two integral kinds compare by long value, so Integer 5 equals Long 5L even though
        // Integer.equals would reject a Long.
        if (isIntegral(this) && isIntegral(primitive)) {
            return getAsNumber().longValue() == primitive.getAsNumber().longValue();
        }
        // Any other numeric pair compares as doubles, so Integer 1 equals Double 1.0, and NaN is
        // made equal to NaN, which == alone rejects; a String "1" against the number 1 is not a
        // Number pair and falls to value.equals, which returns false.
        if (value instanceof Number && primitive.value instanceof Number) {
            double a = getAsNumber().doubleValue();
            double b = primitive.getAsNumber().doubleValue();
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        return value.equals(primitive.value);
    }

    /**
     * True only for BigInteger and the Long, Integer, Short and Byte boxes; Double, Float, any
     * other Number type and string-backed values count as non-integral.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        if (primitive.value instanceof Number number) {
            return number instanceof BigInteger
                    || number instanceof Long
                    || number instanceof Integer
                    || number instanceof Short
                    || number instanceof Byte;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }

        long longValue;
        // Numbers hash by their double value, as equals compares mixed numbers: Integer 1 and
        // Double 1.0 hash alike, and adding 0.0 turns -0.0 into 0.0.
        if (isIntegral(this)) {
            longValue = Double.doubleToLongBits(getAsNumber().longValue() + 0.0);
        } else if (value instanceof Number) {
            longValue = Double.doubleToLongBits(getAsNumber().doubleValue() + 0.0);
        } else {
            return value.hashCode();
        }

        // Folds the 64-bit value into 32 bits by XORing the high and low halves.
        return (int) (longValue ^ (longValue >>> 32));
    }

    /**
     * 获取此元素值的boolean
     *
     * @return 此元素值的布尔值。如果此元素的值为 {@link Boolean}，则直接返回；否则对其字符串形式调用 {@link Boolean#parseBoolean(String)}。
     */
    public boolean getAsBoolean() {
        if (value instanceof Boolean) {
            return ((Boolean) value);
        } else {
            // Any text other than a case-insensitive "true" gives false, so every stored number
            // yields false, since its toString never reads "true".
            return Boolean.parseBoolean(getAsString());
        }
    }

    /**
     * 获取此元素值的数字值。
     * @return 此元素值的数字值。如果值是字符串，则返回一个 {@link LazilyParsedNumber}。
     */
    public Number getAsNumber() {
        // Builds a new LazilyParsedNumber from the raw string on every call; a stored Number is
        // returned as is.
        return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
    }
}
