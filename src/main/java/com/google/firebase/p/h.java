/*
 * Builds components that each add one name/version pair to the shared set that the user-agent
 * component reads. The first factory adds a fixed version. The second gets the version from the
 * Android Context when its factory runs.
 */
package com.google.firebase.p;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/** Creates set components that register library name/version pairs. */
public class h {

  /** An extractor for deriving a version string given an object. */
  public interface a_2<T> {
    String a(T o);
  }

  /**
   * Creates a set component holding the given name and version.
   *
   * @param name the name of the library being registered.
   * @param version the version of the library being registered.
   */
  public static Component<?> a(String name, String version) {
    // The pair is created right away and added to the set as a constant value.
    return Component.intoSet(
        f.a(name, version), f.class);
  }

  /**
   * Creates a set component whose version is extracted from the {@link Context}.
   *
   * @param name the name of the library being registered.
   */
  public static Component<?> b(
      String name, a_2<Context> extractor) {
    Component.Builder<f> builder = Component.intoSetBuilder(f.class);
    // Declaring Context as a required dependency lets the container supply it to the factory
    // below.
    builder.add(Dependency.required(Context.class));
    // The version is computed lazily, by passing the injected Context to the extractor when the
    // container creates this element.
    builder.factory((c) -> f.a(name, extractor.a(c.get(Context.class))));
    return builder.build();
  }
}
