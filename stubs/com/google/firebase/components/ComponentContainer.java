// Stand-in for Firebase components' ComponentContainer: an instance by its class.
package com.google.firebase.components;

public interface ComponentContainer {
  Object get(Class<?> anInterface);
}
