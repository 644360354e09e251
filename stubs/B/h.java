/*
 * Stand-in for AndroidX's InitializerViewModelFactory (compiled name B.h): it makes a model of a
 * class that one of its initializers names, through that class's no-argument constructor.
 */
package B;

public final class h {
    private final U.d_2[] initializers;

    public h(U.d_2... initializers) {
        this.initializers = initializers;
    }

    public Object a(Class<?> modelClass, U.a_2 extras) {
        for (U.d_2 initializer : initializers) {
            if (initializer.a == modelClass) {
                try {
                    return modelClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
        }
        throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
    }
}
