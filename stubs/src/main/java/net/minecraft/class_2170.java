// Stand-in for Minecraft's CommandManager: fills its dispatcher through Fabric's registration event and runs command lines.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        // Registry access and environment reach listeners as null here, unlike Minecraft, which
        // passes real values.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    public static ArgumentBuilder<class_2168> method_9247(String literal) {
        return new ArgumentBuilder<>(literal, null);
    }

    public static <T> ArgumentBuilder<class_2168> method_9244(String name, ArgumentType<T> type) {
        return new ArgumentBuilder<>(name, type);
    }

    public void method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        System.out.println("> " + line + " [level " + source.level() + (source.silent() ? ", silent]" : "]"));
        try {
            dispatcher.execute(line, source);
        } catch (CommandSyntaxException exception) {
            source.method_45068(class_2561.method_43470(exception.getMessage()));
        }
    }
}
