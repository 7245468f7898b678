/*
 * Reads count items at a position from an input context into a result.
 */
package unnamed;

public interface PositionReader {
   int read(InputContext context, long position, int count, ReadResult result);
}
