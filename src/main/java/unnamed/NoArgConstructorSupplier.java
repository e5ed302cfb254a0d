/*
 * Builds a new object from the stored constructor with no arguments on each create call, and turns
 * reflection failures into unchecked errors.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class NoArgConstructorSupplier implements ObjectConstructor<Object> {
  public final Constructor constructor;

  public NoArgConstructorSupplier(Constructor constructor) {
    this.constructor = constructor;
  }

  @Override
  public Object create() {
    try {
      // Passing null as the argument array is accepted as an empty argument list.
      return constructor.newInstance(null);
    } catch (InstantiationException e) {
      throw new RuntimeException(StringBuilders.of("Failed to invoke ").append(constructor).append(" with no args").toString(), e);
    } catch (InvocationTargetException e) {
      // Wraps the constructor's own throwable, not the reflection wrapper, so the cause shows what
      // the constructor threw.
      throw new RuntimeException(StringBuilders.of("Failed to invoke ").append(constructor).append(" with no args").toString(),
          e.getTargetException());
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
  }
}
