// Stand-in for a game registry: values by id and ids by value.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();

    public void register(Identifier id, T value) {
        byId.put(id, value);
        byValue.put(value, id);
    }

    public Set<Identifier> keySet() { return byId.keySet(); }
    public boolean containsKey(Identifier id) { return byId.containsKey(id); }
    /**
     * An unknown id gives null here, while the game's defaulted item registry returns air.
     */
    public T getValue(Identifier id) { return byId.get(id); }
    public Identifier getKey(T value) { return byValue.get(value); }
}
