// Stand-in for Minecraft's packet; show (as a client shows it) is the stand-in's own.
package net.minecraft.network.protocol;

import java.util.Map;

public interface Packet<T> { String show(Map<String, String> lang); }
