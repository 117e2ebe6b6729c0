/*
 * One-method interface; the test splits what a() returns into space-separated name/version
 * entries.
 */
package com.google.firebase.p;

/** Gives the user-agent string. */
public interface i {
  String a();
}
