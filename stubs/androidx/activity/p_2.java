/*
 * Stand-in for AndroidX's FullyDrawnReporter (compiled name p_2): it keeps the executor and the
 * report action it was made with.
 */
package androidx.activity;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class p_2 {
    public final Executor a;
    public final Function0<?> b;

    public p_2(Executor executor, Function0<?> reportFullyDrawn) {
        a = executor;
        b = reportFullyDrawn;
    }
}
