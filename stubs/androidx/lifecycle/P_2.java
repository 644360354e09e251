/*
 * Stand-in for AndroidX's ViewModelStoreOwner (compiled name P_2).
 */
package androidx.lifecycle;

public interface P_2 {
    ViewModelStore c();
}
