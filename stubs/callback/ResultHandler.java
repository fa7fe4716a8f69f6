// Stand-in for RxJava's Consumer under a second renamed name: it is that Consumer.
package callback;

public interface ResultHandler extends io.reactivex.functions.Consumer<Object> {}
