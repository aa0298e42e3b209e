// Stand-in for Minecraft's player connection.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;
    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }
    /**
     * Stored as text on the player, not sent.
     */
    public void m_9829_(Packet<?> packet) { player.received.add(packet.show(player.lang)); } // send
}
