// Stand-in for Minecraft's dedicated server and its console.
package net.minecraft.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import org.apache.logging.log4j.core.config.Configurator;

/**
 * Unlike Minecraft's abstract server, this one holds one overworld and one player, and its
 * constructor loads the mod from the given directory.
 */
public class MinecraftServer {
    private static final String HELP = "Commands: /typhoon ..., tick [n], spawn x y z, op n, reload, quit";
    public final ModLoader loader;
    public final ServerLevel overworld = new ServerLevel(Level.f_46428_);
    public final ServerPlayer player = new ServerPlayer(overworld);
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public int opLevel = 4;
    public MinecraftServer(Path dir) throws Exception {
        loader = new ModLoader(dir, Dist.DEDICATED_SERVER);
        // The player reads what it receives in the mod's English.
        player.lang = new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream(
                "/assets/" + loader.context.modId + "/lang/en_us.json"), StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() { }.getType());
        player.m_6027_(0.5, 64, 0.5);
        overworld.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }
    public ServerLevel m_129783_() { return overworld; } // overworld
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            // Only the overworld is ticked and no server tick event is posted, unlike Minecraft's
            // server, which ticks every loaded level.
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, overworld));
            overworld.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, overworld));
        }
    }
    // Runs a command typed without its slash, as the player.
    public int command(String input) throws CommandSyntaxException {
        return dispatcher.execute(input, new CommandSourceStack(this, player, opLevel));
    }
    /**
     * Minecraft's server class has no main; this console prints the help for lines it cannot read,
     * then the player's messages, and the level status after tick.
     */
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        System.setOut(out);
        Configurator.setRootLevel(org.apache.logging.log4j.Level.INFO);
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "run"));
        out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] w = line.trim().split(" +");
            try {
                switch (w[0]) {
                    case "tick" -> server.tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
                    case "spawn" -> {
                        Mob mob = new Mob(server.overworld);
                        mob.m_6027_(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                        server.overworld.m_7967_(mob);
                    }
                    case "op" -> server.opLevel = Integer.parseInt(w[1]);
                    case "reload" -> server.loader.reload();
                    default -> {
                        if (!w[0].startsWith("/")) {
                            out.println(HELP);
                        } else {
                            server.command(line.trim().substring(1));
                        }
                    }
                }
            } catch (CommandSyntaxException e) {
                out.println(e.getMessage());
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                out.println(HELP);
            }
            server.player.received.forEach(out::println);
            server.player.received.clear();
            if (w[0].equals("tick")) {
                out.println(server.overworld.status());
            }
        }
    }
}
