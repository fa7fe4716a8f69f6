// Stand-in for Firebase components' Component (Firebase is served by no registry): the interface it
// provides, its dependencies, its type (1 is one of a set) and its factory, made through the Builder.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Component<T> {
  public final Class<T> providedInterface;
  public final List<Dependency> dependencies;
  public final int type;
  public final ComponentFactory<T> factory;

  private Component(Class<T> providedInterface, List<Dependency> dependencies, int type, ComponentFactory<T> factory) {
    this.providedInterface = providedInterface;
    this.dependencies = Collections.unmodifiableList(dependencies);
    this.type = type;
    this.factory = factory;
  }

  public static <T> Builder<T> builder(Class<T> anInterface) {
    return new Builder<>(anInterface);
  }

  public static class Builder<T> {
    private final Class<T> providedInterface;
    private final List<Dependency> dependencies = new ArrayList<>();
    public int type;
    public ComponentFactory<T> factory;

    Builder(Class<T> anInterface) {
      this.providedInterface = anInterface;
    }

    /**
     * Accepts a dependency on the provided interface itself, which the Firebase builder rejects
     * with an IllegalArgumentException.
     */
    public Builder<T> add(Dependency dependency) {
      dependencies.add(dependency);
      return this;
    }

    public Component<T> build() {
      if (factory == null) throw new IllegalStateException("Missing required property: factory.");
      return new Component<>(providedInterface, dependencies, type, factory);
    }
  }
}
