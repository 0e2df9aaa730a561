// Stand-in for NeoForge's game-test registration event, in both of its forms: holder classes whose @GameTest methods are tests, and test instances by id.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.gametest.framework.FunctionGameTestInstance;
import net.minecraft.gametest.framework.TestEnvironmentDefinition;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGameTestsEvent extends Event implements IModBusEvent {
    public final List<Class<?>> holders = new ArrayList<>();
    public final Map<Identifier, FunctionGameTestInstance> tests = new LinkedHashMap<>();

    public void register(Class<?> holder) { holders.add(holder); }

    public Holder<TestEnvironmentDefinition<?>> registerEnvironment(Identifier id, TestEnvironmentDefinition<?> definition) {
        return new Holder<>(definition);
    }

    public void registerTest(Identifier id, FunctionGameTestInstance test) { tests.put(id, test); }
}
