/*
 * Checks that InitializerFactory serves a ViewModelProvider, choosing among initializers for the
 * same class and failing when none matches.
 */
package viewmodel.initializer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class InitializerFactoryTest {
    class Named(val name: String?) : ViewModel()

    @Test
    fun providerBuildsTheViewModelWithTheLastMatchingInitializer() {
        val factory = InitializerFactory(
            ViewModelInitializer(Named::class.java) { Named("first") },
            ViewModelInitializer(Named::class.java) { Named(it[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY]) })
        /**
         * The second initializer is used and reads the provider's key from the creation extras, so
         * the name is "key1"; an empty factory throws IllegalArgumentException.
         */
        assertEquals("key1", ViewModelProvider(ViewModelStore(), factory).get("key1", Named::class.java).name)

        assertThrows(IllegalArgumentException::class.java) {
            ViewModelProvider(ViewModelStore(), InitializerFactory()).get(Named::class.java)
        }
    }
}
