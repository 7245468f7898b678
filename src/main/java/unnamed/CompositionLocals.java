/*
 * Creates the composition locals once, at class load, each with its own LocalFactory or
 * ModeFunction default. Missing locals are reported through throwMissingLocal.
 */
package unnamed;

public abstract class CompositionLocals {
    public static final ProvidableCompositionLocal LocalConfiguration;
    public static final ProvidableCompositionLocal LocalContext;
    public static final StaticProvidableCompositionLocal LocalDefaultsProvider;
    public static final ProvidableCompositionLocal LocalLifecycleOwner;
    public static final ProvidableCompositionLocal LocalSavedStateOwner;
    public static final ProvidableCompositionLocal LocalView;

    static {
        byte b = (byte) 0;
        LocalFactory localFactory = new LocalFactory((byte) 3);
        byte b2 = (byte) 1;
        // Only LocalConfiguration gets flag 0; LocalContext, LocalLifecycleOwner,
        // LocalSavedStateOwner and LocalView get 1.
        LocalConfiguration = new ProvidableCompositionLocal(localFactory, b);
        LocalContext = new ProvidableCompositionLocal(new LocalFactory((byte) 4), b2);
        LocalDefaultsProvider = new StaticProvidableCompositionLocal(new ModeFunction((byte) 6));
        LocalLifecycleOwner = new ProvidableCompositionLocal(new LocalFactory((byte) 5), b2);
        LocalSavedStateOwner = new ProvidableCompositionLocal(new LocalFactory((byte) 6), b2);
        LocalView = new ProvidableCompositionLocal(new LocalFactory((byte) 7), b2);
    }

    /**
     * Never returns. For a name X it throws IllegalStateException with the message
     * "CompositionLocal X not present".
     */
    public static final void throwMissingLocal(String str) {
        throw new IllegalStateException(("CompositionLocal " + str + " not present").toString());
    }
}
