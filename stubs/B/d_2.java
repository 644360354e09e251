/*
 * Stand-in for AndroidX core's Insets (compiled name B.d_2): left a, top b, right c_2, bottom d.
 */
package B;

public final class d_2 {
    public final int a;
    public final int b;
    public final int c_2;
    public final int d;

    public d_2(int left, int top, int right, int bottom) {
        a = left;
        b = top;
        c_2 = right;
        d = bottom;
    }
}
