// Stand-in for kotlinx.coroutines' internal Symbol as the build renamed it: a named marker value.
package rd

class t_2(val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
