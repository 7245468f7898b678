/*
 * Fail-fast iterator state over a HashStore kept in map: index is the next slot, lastRet is the
 * slot last returned or -1, and expectedModCount is the store's modCount at the last sync.
 * readShort reuses these fields for a ByteBuffer in map, with lastRet as the base position and
 * expectedModCount as the limit, and returns 0 past it.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class CollectionIterator {
   public Object map;
   public int index;
   public int lastRet;
   public int expectedModCount;

   public CollectionIterator() {
      if (DefaultHandler.instance == null) {
         DefaultHandler.instance = new DefaultHandler((byte) 21);
      }

   }

   public int readShort(int offset) {
      return offset < this.expectedModCount ? ((ByteBuffer) this.map).getShort(this.lastRet + offset) : 0;
   }

   public void checkForComodification() {
      if (((HashStore) this.map).modCount != this.expectedModCount) {
         throw new ConcurrentModificationException();
      }
   }

   public void advanceToNextValid() {

      // Skips slots whose presence entry is negative.
      while (true) {
         int current = this.index;
         HashStore store = (HashStore) this.map;
         if (current < store.length && store.presence[current] < 0) {
            ++this.index;
            continue;
         }

         return;
      }

   }

   public boolean hasNext() {
      return this.index < ((HashStore) this.map).length;
   }

   /**
    * Removal needs a previously returned slot. Afterwards lastRet becomes -1, so a second remove
    * fails, and expectedModCount is resynced so this iterator's own change does not trip
    * checkForComodification.
    */
   public void remove() {
      HashStore store = (HashStore) this.map;
      this.checkForComodification();
      if (this.lastRet != -1) {
         store.checkMutable();
         store.removeAt(this.lastRet);
         this.lastRet = -1;
         this.expectedModCount = store.modCount;
      } else {
         Errors.illegalState("Call next() before removing element from the iterator.");
      }

   }

   public CollectionIterator(int unused) {}
}
