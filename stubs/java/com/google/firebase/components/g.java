/*
 * Stand-in for the types of Firebase's component runtime (the runtime hands its container to the
 * factories of com.google.firebase.p): enough of it to create instances from a container.
 */
package com.google.firebase.components;

/** Creates a component's instance from the container. */
public interface g<T> {
  T a(e container);
}
