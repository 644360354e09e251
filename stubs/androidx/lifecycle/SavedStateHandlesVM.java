/*
 * Stand-in for AndroidX's SavedStateHandlesVM: the activity's saved-state-handles model; no caller
 * here reads anything from it.
 */
package androidx.lifecycle;

public final class SavedStateHandlesVM {
}
