/*
 * Stand-in for the types of Firebase's component runtime (the runtime hands its container to the
 * factories of com.google.firebase.p): enough of it to create instances from a container.
 */
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

/** A component: the type it provides, whether into a set, its dependencies and its factory. */
public final class d_2<T> {
  final Class<T> a;
  final boolean b;
  final List<q> c;
  final g<T> d;

  private d_2(Class<T> type, boolean set, List<q> dependencies, g<T> factory) {
    this.a = type;
    this.b = set;
    this.c = dependencies;
    this.d = factory;
  }

  /** A builder of a component that provides type. */
  public static <T> b_2<T> a(Class<T> type) {
    return new b_2<>(type, false);
  }

  /** A set component that contributes value to the set of type. */
  public static <T> d_2<T> g(T value, Class<T> type) {
    return h(type).e(c -> value).c();
  }

  /** A builder of a set component of type. */
  public static <T> b_2<T> h(Class<T> type) {
    return new b_2<>(type, true);
  }

  public static final class b_2<T> {
    private final Class<T> a;
    private final boolean b;
    private final List<q> c = new ArrayList<>();
    private g<T> d;

    b_2(Class<T> type, boolean set) {
      this.a = type;
      this.b = set;
    }

    /** Adds a dependency. */
    public b_2<T> b(q dependency) {
      c.add(dependency);
      return this;
    }

    /** Sets the factory. */
    public b_2<T> e(g<T> factory) {
      d = factory;
      return this;
    }

    /** Builds the component. */
    public d_2<T> c() {
      if (d == null) {
        throw new IllegalStateException("Missing factory for " + a.getName());
      }
      return new d_2<>(a, b, c, d);
    }
  }
}
