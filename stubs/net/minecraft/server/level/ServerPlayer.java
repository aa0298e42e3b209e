// Stand-in for Minecraft's server player: it keeps what it receives, as the player reads it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this); // connection
    public final List<String> received = new ArrayList<>();
    public Map<String, String> lang = Map.of();
    public ServerPlayer(ServerLevel level) { super(level); }
    public void m_213846_(Component message) { received.add(message.render(lang)); } // sendSystemMessage
}
