// Stands for Hilt's ViewModelComponentBuilder (renamed).
package builders;

/**
 * Empty here, unlike Hilt's ViewModelComponentBuilder, which declares
 * savedStateHandle(SavedStateHandle) and build().
 */
public interface ViewModelBuilder {}
