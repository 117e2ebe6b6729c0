/*
 * An immutable name and version pair, created only through the package-private factory a. Two
 * instances are equal when both strings match, and hashCode combines the two strings' hashes with
 * the factor 31.
 */
package com.google.firebase.p;

/** A library's name and version. */
public final class f {
  private final String a;
  private final String b;

  private f(String name, String version) {
    this.a = name;
    this.b = version;
  }

  static f a(String name, String version) {
    return new f(name, version);
  }

  /** The library's name. */
  public String b() {
    return a;
  }

  /** The library's version. */
  public String c() {
    return b;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof f && a.equals(((f) o).a) && b.equals(((f) o).b);
  }

  @Override
  public int hashCode() {
    return a.hashCode() * 31 + b.hashCode();
  }
}
