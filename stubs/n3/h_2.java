// Stand-in for Glide's Options as the build renamed it (no option is read here).
package n3;

public class h_2 {}
