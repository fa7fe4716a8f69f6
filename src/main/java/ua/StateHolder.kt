package ua

/** States that the repositories publish to the screens. */
object StateHolder {
    /** The contact list's state: [loading] is true while a sync from the phone runs. */
    class ContactState(@JvmField val loading: Boolean)
}
