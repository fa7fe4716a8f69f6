// Stand-in for androidx lifecycle-viewmodel's CreationExtras as the build renamed it, for
// MutableCreationExtras: the extras map (internal in the served class) and the empty instance.
package viewmodel.initializer

abstract class CreationExtras {
    val map: MutableMap<Any, Any?> = mutableMapOf()

    object Empty : CreationExtras()
}
