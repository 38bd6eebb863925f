package injection.providers;

/** A utility providing various precondition check methods. */
public abstract class ProviderPreconditions {
    /** Throws an IllegalStateException naming {@code type} when {@code reference} is null.
     * @param reference to be checked to be non null.
     * @param type the type whose instance was expected to be set.
     * @throws IllegalStateException when reference is null. */
    public static void checkNotNull(Object reference, Class type) {

        if (null != reference) {
            return;
        }
        // type must be non-null too, or building this message throws NullPointerException instead.
        throw new IllegalStateException(type.getCanonicalName() + " must be set");
    }

    /** Returns the argument provided as long as it is non-null.
     * @param instance an instance
     * @return the argument itself provided it is non-null.
     * @throws NullPointerException when argument is null.
     */
    public static <T> T requireNonNullInstance(T instance) {
        // getClass() throws NullPointerException on null and so serves as the null check.
        instance.getClass();
        return instance;
    }

    /** Ensures that the element returned by a provides method is not null.
     * @param element the provided element.
     * @return the element itself provided it is non-null.
     * @throws NullPointerException when element is null.
     **/
    public static Object checkNonNullProvided(Object element) {
        // Unlike requireNonNullInstance, this gives a message naming the @Provides rule.
        if (element != null) {
            return element;
        }
        throw new NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
