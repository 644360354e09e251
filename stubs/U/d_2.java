/*
 * Stand-in for AndroidX's ViewModelInitializer (compiled name U.d_2): the model class it makes.
 */
package U;

public final class d_2 {
    public final Class<?> a;

    public d_2(Class<?> modelClass) {
        a = modelClass;
    }
}
