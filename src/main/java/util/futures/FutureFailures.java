package util.futures;

/** Static access to {@link AbstractFutureBase#tryInternalFastPathGetFailure()}. */
public abstract class FutureFailures {
   public static Throwable getFailure(AbstractFutureBase future){
      // A null future throws NullPointerException here; nothing checks it.
      return future.tryInternalFastPathGetFailure();
   }
}
