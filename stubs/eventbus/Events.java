// Stand-in for ExoPlayer 2.14 (bundled in the build)'s util.ExoFlagSet (renamed in the build).
package eventbus;

public class Events {
}
