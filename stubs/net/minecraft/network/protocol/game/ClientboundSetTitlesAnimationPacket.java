// Stand-in for Minecraft's title timing packet.
package net.minecraft.network.protocol.game;

import java.util.Map;
import net.minecraft.network.protocol.Packet;

/**
 * Unlike Minecraft's packet, this one has no write or handle.
 */
public record ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) implements Packet<Void> {
    public String show(Map<String, String> lang) { return "[title timing] " + fadeIn + "/" + stay + "/" + fadeOut; }
}
