// Stand-in for Minecraft's chat component; render (as a client shows it) is the stand-in's own.
package net.minecraft.network.chat;

import java.util.Map;

public interface Component {
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, new Object[0]); } // translatable
    // translatable with arguments
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, args); }
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); } // literal
    String render(Map<String, String> lang);
}
