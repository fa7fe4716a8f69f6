// Stands for Hilt's GeneratedComponentManager as the app's build renamed it: the owner of a generated component.
package generated;

public interface ComponentOwner {
    Object getGeneratedComponent();
}
