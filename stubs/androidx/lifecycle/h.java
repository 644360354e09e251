/*
 * Stand-in for AndroidX's HasDefaultViewModelProviderFactory (compiled name androidx.lifecycle.h):
 * an owner's default creation extras.
 */
package androidx.lifecycle;

public interface h {
    U.a_2 a();
}
