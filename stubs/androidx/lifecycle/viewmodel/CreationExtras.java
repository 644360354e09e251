/*
 * Stand-in for AndroidX's CreationExtras; Empty is the empty one, which is all this app's owners
 * hand over.
 */
package androidx.lifecycle.viewmodel;

public final class CreationExtras {
    public static final CreationExtras Empty = new CreationExtras();
}
