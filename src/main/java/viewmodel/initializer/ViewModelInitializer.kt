/*
 * Pairs a ViewModel class with the function that builds it from CreationExtras, for
 * InitializerFactory to match.
 */
package viewmodel.initializer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer<T : ViewModel>(
    val viewModelClass: Class<T>,
    val initializer: (CreationExtras) -> T
)
