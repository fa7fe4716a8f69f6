/*
 * Builds ViewModels by matching the requested class exactly against the given initializers. Only
 * the CreationExtras overload of create works; the class-only overload always throws.
 */
package viewmodel.initializer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    @Suppress(
        "UNCHECKED_CAST"
    )
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: ViewModel? = null
        // Every initializer is checked, and the last one whose class equals modelClass wins, so a
        // later duplicate overrides an earlier entry.
        for (initializer in initializers)
            if (initializer.viewModelClass == modelClass)
                viewModel = initializer.initializer(extras) as? ViewModel
        // With no match, requireNotNull throws IllegalArgumentException naming the class.
        requireNotNull(viewModel) {
            "No initializer set for given class ${modelClass.name}"
        }
        return viewModel as T
    }
}
