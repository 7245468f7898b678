// Stand-in for Compose's Modifier interface under its obfuscated name.
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface Modifier {
    Modifier then(Modifier other);

    Object foldIn(Function2 scope, Object initial);

    boolean any(Function1 predicate);
}
