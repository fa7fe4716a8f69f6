// Stand-in for Firebase components' ComponentContainer as the build renamed it (the renamed name is served by
// no registry).
package w8;

public interface c_2 {}
