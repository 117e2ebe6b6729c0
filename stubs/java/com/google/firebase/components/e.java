/*
 * Stand-in for the types of Firebase's component runtime (the runtime hands its container to the
 * factories of com.google.firebase.p): enough of it to create instances from a container.
 */
package com.google.firebase.components;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The container: the registered instances and the components, whose factories it calls with itself. */
public class e {
  private final List<d_2<?>> a;
  private final Map<Class<?>, Object> b = new HashMap<>();

  public e(List<d_2<?>> components) {
    this.a = components;
  }

  /** Registers an instance, as the runtime does with the Context. */
  public <T> e put(Class<T> type, T instance) {
    b.put(type, instance);
    return this;
  }

  /** The registered instance of type, or the one its component creates. */
  public <T> T a(Class<T> type) {
    if (b.containsKey(type)) {
      return type.cast(b.get(type));
    }
    for (d_2<?> c : a) {
      if (c.a == type && !c.b) {
        return type.cast(c.d.a(this));
      }
    }
    throw new IllegalArgumentException("No component for " + type.getName());
  }

  /** The values of all set components of type. */
  public <T> Set<T> b(Class<T> type) {
    Set<T> values = new LinkedHashSet<>();
    for (d_2<?> c : a) {
      if (c.a == type && c.b) {
        values.add(type.cast(c.d.a(this)));
      }
    }
    return values;
  }
}
