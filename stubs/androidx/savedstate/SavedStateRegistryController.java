/*
 * Stand-in for AndroidX's SavedStateRegistryController: it holds the activity's registry.
 */
package androidx.savedstate;

public final class SavedStateRegistryController {
    public final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();
}
