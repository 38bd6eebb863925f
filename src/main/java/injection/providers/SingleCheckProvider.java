/*
 * Caches the first result of a wrapped provider without any locking. Threads racing on the first
 * call may each run the delegate, and the last write to value wins. A DoubleCheckProvider passed
 * to create() is kept as it is rather than wrapped.
 */
package injection.providers;

import javax.inject.Provider;

/** An InjectableProvider that singleton-izes.
 * Cannot be safely used in multi-threaded environments without external
 * synchronization.*/
public final class SingleCheckProvider implements InjectableProvider {
   /** Sentinel marking that no value has been computed yet. */
   private static final Object UNSET = new Object();

   private volatile Object value = UNSET;

   private volatile InjectableProvider delegate;

   private SingleCheckProvider(InjectableProvider provider) {
      this.delegate = provider;
   }

   /**
    * An existing single- or double-check provider is returned unchanged, so a DoubleCheckProvider
    * is not wrapped in the weaker cache. instanceof is false for null, so a null argument reaches
    * requireNonNullInstance and throws there.
    */
   public static InjectableProvider create(InjectableProvider provider) {
      if (provider instanceof SingleCheckProvider
            || provider instanceof DoubleCheckProvider) {
         return provider;
      }
      return new SingleCheckProvider((InjectableProvider) ProviderPreconditions.requireNonNullInstance(provider));
   }

   @Override
   public Object get() {
      Object result = value;
      if (result == UNSET) {
         Provider provider = delegate;
         if (null == provider) {
            // The delegate is cleared only after value is written, and both fields are volatile.
            // Seeing null here therefore means the cached value is already visible.
            result = this.value;
         } else {
            result = provider.get();
            // Value must be stored before the delegate is cleared, so that the null branch above
            // never reads UNSET.
            this.value = result;
            delegate = null;
         }
      }
      return result;
   }
}
