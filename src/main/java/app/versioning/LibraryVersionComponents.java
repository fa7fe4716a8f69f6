/*
 * Builds container components that publish a LibraryVersion under the LibraryVersion type.
 * createComponent fixes the version at build time. createComponentWithContext defers it to a
 * VersionProvider that is called with a Context each time the component is created.
 */
package app.versioning;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public final class LibraryVersionComponents {

    public interface VersionProvider<T> {
        String getVersion(T t);
    }

    public static Component<?> createComponent(String libraryName, String version) {
        LibraryVersionValue libraryVersion = new LibraryVersionValue(libraryName, version);
        Component.Builder builder = Component.builder(LibraryVersion.class);
        builder.type = 1;
        // The value is built once, before the lambda, so every creation returns the same instance.
        builder.factory = container -> libraryVersion;
        return builder.build();
    }

    /**
     * The version is computed later from a Context. The declared Context dependency is what
     * LibraryVersionComponent.create fetches from the container.
     */
    public static Component<?> createComponentWithContext(String libraryName, VersionProvider<Context> versionProvider) {
        Component.Builder builder = Component.builder(LibraryVersion.class);
        builder.type = 1;
        builder.add(new Dependency(Context.class, 1, 0));
        // Unlike createComponent, each call of this factory makes a new LibraryVersionValue.
        builder.factory = new LibraryVersionComponent(libraryName, versionProvider);
        return builder.build();
    }
}
