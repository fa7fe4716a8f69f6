/*
 * Factory the component container calls to build a LibraryVersionValue, pairing the stored library
 * name with the version the provider computes from the container's Context.
 */
package app.versioning;

import android.content.Context;

import app.versioning.LibraryVersionComponents.VersionProvider;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Computes the version from the container's Context each time create is called, not at
 * registration.
 */
public final class LibraryVersionComponent implements ComponentFactory {
    public final String libraryName;
    public final VersionProvider<Context> versionProvider;

    public LibraryVersionComponent(String libraryName, VersionProvider<Context> versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }

    @Override
    public Object create(ComponentContainer container) {
        String str = this.libraryName;
        // Needs a Context in the container; createComponentWithContext declares that dependency
        // before this factory is registered.
        String version = this.versionProvider.getVersion((Context) container.get(Context.class));
        return new LibraryVersionValue(str, version);
    }
}
