// Stands for Dagger's SetBuilder size hint (renamed).
package collect;

public final class SetSupport {
    public static final int sizeHint = 0;

    private SetSupport() {}
}
