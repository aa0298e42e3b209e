// Stand-in for Minecraft's command source: the server and the player, with its permission level.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permission;
    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permission) {
        this.server = server;
        this.player = player;
        this.permission = permission;
    }
    public boolean m_6761_(int level) { return permission >= level; } // hasPermission
    public MinecraftServer m_81377_() { return server; } // getServer
    public ServerLevel m_81372_() { return (ServerLevel) player.level; } // getLevel
    // sendSuccess: the message goes to the player who ran the command
    public void m_288197_(Supplier<Component> message, boolean allowLogging) { player.m_213846_(message.get()); }
}
