// Stand-in for androidx lifecycle-viewmodel's CreationExtras (2.5+, newer than the lifecycle 2.3.1
// this build pins): the extras map (a) and the empty instance.
package viewmodel.initializer

abstract class CreationExtras {
    val a: MutableMap<Any, Any?> = mutableMapOf()

    object Empty : CreationExtras()
}
