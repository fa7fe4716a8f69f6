package app.util.property

import kotlin.reflect.KProperty

/**
 * value stays null until setValue first assigns it.
 */
class PropertyDelegate<T : Any> {
    @JvmField
    var value: T? = null

    fun setValue(property: KProperty<*>, value: T) {
        this.value = value
    }
}
