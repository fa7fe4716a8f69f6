// Stand-in for Firebase components' ComponentFactory: makes the instance from the container.
package com.google.firebase.components;

public interface ComponentFactory<T> {
  T create(ComponentContainer container);
}
