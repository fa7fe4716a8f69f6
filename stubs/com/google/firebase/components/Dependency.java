// Stand-in for Firebase components' Dependency: the class, its type (1 required) and how it is
// injected (0 directly).
package com.google.firebase.components;

public class Dependency {
  public final Class<?> anInterface;
  public final int type;
  public final int injection;

  public Dependency(Class<?> anInterface, int type, int injection) {
    this.anInterface = anInterface;
    this.type = type;
    this.injection = injection;
  }
}
