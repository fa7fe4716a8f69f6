/*
 * Marker type for a function of four parameters returning R. It declares no invoke of its own.
 */
package functions

interface FourArgFunction<in P1, in P2, in P3, in P4, out R> : Function<R>
