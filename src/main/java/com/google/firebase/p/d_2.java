/*
 * Keeps one shared instance, returned by a(), whose b() always gives the same empty, unmodifiable
 * set of f values.
 */
package com.google.firebase.p;

import java.util.Collections;
import java.util.Set;

/** The global registrar of library versions that the components do not bring. */
public class d_2 {
  private static final d_2 a = new d_2();
  private final Set<f> b = Collections.emptySet();

  public static d_2 a() {
    return a;
  }

  public Set<f> b() {
    return b;
  }
}
