// Stand-in for the game's id argument: any well-formed id, "minecraft" when no namespace is given.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.resources.Identifier;

public class IdentifierArgument implements ArgumentType<Identifier> {
    public static IdentifierArgument id() { return new IdentifierArgument(); }

    @Override
    public Identifier parse(StringReader reader) throws CommandSyntaxException {
        String text = reader.readWord();
        Identifier id = Identifier.tryParse(text);
        if (id == null) {
            throw new CommandSyntaxException("Invalid ID: " + text);
        }
        return id;
    }
}
