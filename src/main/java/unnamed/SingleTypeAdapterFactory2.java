/*
 * Returns one fixed adapter for requests whose raw type is exactly either of two classes, and null
 * for every other request.
 */
package unnamed;

import support.ClassNames;

public final class SingleTypeAdapterFactory2 implements TypeAdapterFactory {

  public final Class type;
  public final TypeAdapter adapter;
  public final Class otherType;

  public SingleTypeAdapterFactory2(Class type, Class otherType, TypeAdapter adapter) {
    this.type = type;
    this.otherType = otherType;
    this.adapter = adapter;
  }

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
    Class<? super T> rawType = typeToken.rawType;
    // Identity comparison, so subclasses or other classes with the same name never match.
    return rawType == type || rawType == otherType
        ? adapter
        : null;
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = StringBuilders.of("Factory[type=");
    // Builds text of the form Factory[type=...], with both type names, then the adapter's own
    // toString.
    ClassNames.appendName(type, stringBuilder, "+");
    ClassNames.appendName(otherType, stringBuilder, ",adapter=");
    return stringBuilder.append(adapter).append("]").toString();
  }
}
