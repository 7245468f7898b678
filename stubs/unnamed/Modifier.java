// Stand-in for Compose's Modifier interface under its obfuscated name.
package unnamed;

public interface Modifier {
    Modifier then(Modifier other);

    Object foldIn(ModifierScope scope, Object initial);

    boolean any(Function1 predicate);
}
