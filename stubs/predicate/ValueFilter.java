// Stand-in for RxJava's Predicate as the build renamed it.
package predicate;

/**
 * Declares no checked exception, unlike RxJava's Predicate.test.
 */
public interface ValueFilter {
  boolean test(Object value);
}
