// Stands for the module instance that Hilt's generated singleton component receives (renamed); it holds nothing.
package module;

public final class LazyFactory {}
