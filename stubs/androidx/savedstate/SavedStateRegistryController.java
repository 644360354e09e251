/*
 * Stand-in for AndroidX's SavedStateRegistryController: it holds the activity's registry as b.
 */
package androidx.savedstate;

public final class SavedStateRegistryController {
    public final SavedStateRegistry b = new SavedStateRegistry();
}
