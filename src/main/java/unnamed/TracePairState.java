/*
 * Holds the state for a pair of traces, source and target, where the source starts active and the
 * target inactive. Shared cells hold the source offset, elapsed time and scale, and four
 * timestamps start at -1. Tags derive from the given name, e.g. "A" gives "A source" and "A
 * target".
 */
package unnamed;

public final class TracePairState {
    public final BooleanState sourceActive = StateFactory.mutableStateOf(Boolean.TRUE);
    public final BooleanState targetActive = StateFactory.mutableStateOf(Boolean.FALSE);
    public final FloatCell sourceOffset = new FloatCell(0.0f);
    public final LongCell elapsed = new LongCell(0L);
    public final FloatCell scale = new FloatCell(1.0f);
    public final Tag sourceTag;
    public final Tag targetTag;
    public long sourceStartTime = -1L;
    public long sourceEndTime = -1L;
    public long targetStartTime = -1L;
    public long targetEndTime = -1L;

    public TracePairState(String tag) {
        // concat is called on the tag itself, so a null tag throws NullPointerException.
        String sourceName = tag.concat(" source");
        this.sourceTag = new Tag(sourceName);
        String targetName = tag.concat(" target");
        this.targetTag = new Tag(targetName);
    }
}
