/*
 * Callback interface turning a T value into a JsonElement.
 */
package json;

import java.lang.reflect.Type;

/**
 * 描述:将对象转换为json元素的接口
 *
 */
public interface JsonDeserializer<T> {

	JsonElement deserialize(T json, Type typeOfSrc, JsonDeserializationContext context);
}
