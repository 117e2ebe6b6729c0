/*
 * Stand-in for the types of Firebase's component runtime (the runtime hands its container to the
 * factories of com.google.firebase.p): enough of it to create instances from a container.
 */
package com.google.firebase.components;

/** A component's dependency on a type: one instance, or the set of all its values. */
public final class q {
  final Class<?> a;
  final boolean b;

  private q(Class<?> type, boolean set) {
    this.a = type;
    this.b = set;
  }

  /** A dependency on one instance of type. */
  public static q i(Class<?> type) {
    return new q(type, false);
  }

  /** A dependency on the set of type. */
  public static q j(Class<?> type) {
    return new q(type, true);
  }
}
