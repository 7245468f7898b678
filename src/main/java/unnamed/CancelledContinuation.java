/*
 * Exceptional outcome for a cancelled continuation; when no cause is given, it creates a
 * CancellationException naming the continuation. The static block stores the offset of
 * _resumed$volatile for Unsafe access.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelledContinuation extends ExceptionalOutcome {
   public static final long RESUMED_OFFSET;
   private volatile int _resumed$volatile = 0;

   public CancelledContinuation(ContinuationHandle continuation, Throwable cause, boolean handled) {
      super(cause == null ? new CancellationException("Continuation " + continuation + " was cancelled normally") : cause, handled);
   }

   static {
      try {
         RESUMED_OFFSET = UnsafeAccess.unsafe.objectFieldOffset(CancelledContinuation.class.getDeclaredField("_resumed$volatile"));
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   /**
    * Throws any Throwable unchecked through an erased generic cast.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
