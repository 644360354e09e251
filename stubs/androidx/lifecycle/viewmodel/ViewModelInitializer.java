/*
 * Stand-in for AndroidX's ViewModelInitializer: the model class it makes.
 */
package androidx.lifecycle.viewmodel;

public final class ViewModelInitializer {
    public final Class<?> clazz;

    public ViewModelInitializer(Class<?> clazz) {
        this.clazz = clazz;
    }
}
