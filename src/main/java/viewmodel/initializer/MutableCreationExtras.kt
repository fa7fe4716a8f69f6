/*
 * Copies the given extras' entries into its own map; with no argument, it starts from Empty.
 */
package viewmodel.initializer

class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {
    constructor() : this(CreationExtras.Empty)

    init {
        this.map.putAll(initialExtras.map)
    }
}
