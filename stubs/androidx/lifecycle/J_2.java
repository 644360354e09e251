/*
 * Stand-in for AndroidX's SavedStateHandlesVM (compiled name J_2): the activity's
 * saved-state-handles model; no caller here reads anything from it.
 */
package androidx.lifecycle;

public final class J_2 {
}
