/*
 * Gives a user-agent component whose string lists every registered library as name/version pairs.
 * The pairs injected as a set are joined once, when the component is built. On each call, pairs
 * read from the registrar object are joined the same way and appended.
 */
package com.google.firebase.p;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/**
 * Builds a user-agent string from library name/version pairs.
 */
public class c_2 implements i {
  /**
   * Fixed part of the result, built once in the constructor from the injected pairs.
   */
  private final String a;
  private final d_2 b;

  c_2(Set<f> versions, d_2 registrar) {
    this.a = d(versions);
    this.b = registrar;
  }

  public static Component<i> b() {
    Component.Builder<i> builder = Component.builder(i.class);
    builder.add(Dependency.setOf(f.class));
    // The factory receives the full set of pairs contributed into the set, together with the
    // registrar returned by d_2.a().
    builder.factory((container) -> new c_2(container.setOf(f.class), d_2.a()));
    return builder.build();
  }

  /**
   * Joins pairs as "name/version" with one space between them, in the set's iteration order. For
   * example, ("x","1") and ("y","2") give "x/1 y/2", and an empty set gives "".
   */
  private static String d(Set<f> versions) {
    StringBuilder agentBuilder = new StringBuilder();
    for (Iterator<f> it = versions.iterator(); it.hasNext(); ) {
      f version = it.next();
      agentBuilder.append(version.b()).append('/').append(version.c());
      if (it.hasNext()) {
        agentBuilder.append(' ');
      }
    }
    return agentBuilder.toString();
  }

  @Override
  public String a() {
    // When the registrar holds no pairs, the fixed string is returned alone, so no trailing space
    // is added.
    if (b.b().isEmpty()) {
      return a;
    }

    return a + ' ' + d(b.b());
  }
}
