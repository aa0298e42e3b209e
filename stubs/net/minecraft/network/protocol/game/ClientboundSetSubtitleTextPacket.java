// Stand-in for Minecraft's subtitle text packet.
package net.minecraft.network.protocol.game;

import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

/**
 * Unlike Minecraft's packet, this one has no write or handle.
 */
public record ClientboundSetSubtitleTextPacket(Component text) implements Packet<Void> {
    public String show(Map<String, String> lang) { return "[subtitle] " + text.render(lang); }
}
