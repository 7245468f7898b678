/*
 * Function-reference singleton that builds a channel segment from a long index and the previous
 * segment, returning a new SegmentNode linked to that segment and sharing its owner.
 */
package unnamed;

import java.util.Objects;

public final class ChannelSegmentCreator extends ReferenceLambda implements BinaryFunction {
   public static final ChannelSegmentCreator CREATE_SEGMENT = new ChannelSegmentCreator(2, ChannelSupport.class, "createSegment",
           "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;",
           1);

   @Override
   public final Object invoke(Object index, Object previous) {
      long longValue = ((Number) index).longValue();
      SegmentNode previousSegment = (SegmentNode) previous;
      SegmentNode nullSegment = ChannelSupport.nullSegment;
      // requireNonNull throws NullPointerException when the previous segment has no owner.
      return new SegmentNode(longValue, previousSegment, Objects.requireNonNull(previousSegment.owner), 0);
   }

   public ChannelSegmentCreator(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
