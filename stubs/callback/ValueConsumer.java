// Stand-in for RxJava's Consumer as the build renamed it: it is that Consumer.
package callback;

public interface ValueConsumer extends io.reactivex.functions.Consumer<Object> {}
