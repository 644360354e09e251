/*
 * Stand-in for AndroidX's CreationExtras (compiled name U.a_2); b is the empty one, which is all
 * this app's owners hand over.
 */
package U;

public final class a_2 {
    public static final a_2 b = new a_2();
}
