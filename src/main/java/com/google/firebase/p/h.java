package com.google.firebase.p;

import android.content.Context;

import com.google.firebase.components.q;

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
  public static com.google.firebase.components.d_2<?> a(String name, String version) {
    return com.google.firebase.components.d_2.g(
        f.a(name, version), f.class);
  }

  /**
   * Creates a set component whose version is extracted from the {@link Context}.
   *
   * @param name the name of the library being registered.
   */
  public static com.google.firebase.components.d_2<?> b(
      String name, a_2<Context> extractor) {
    com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.h(f.class);
    builder.b(q.i(Context.class));
    builder.e((c) -> f.a(name, extractor.a((Context) c.a(Context.class))));
    return builder.c();
  }
}
