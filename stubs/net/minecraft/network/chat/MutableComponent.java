// Stand-in for Minecraft's mutable chat component.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    public final List<ChatFormatting> styles = new ArrayList<>();
    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }
    public MutableComponent m_7220_(Component sibling) { // append
        siblings.add(sibling);
        return this;
    }
    public MutableComponent m_130940_(ChatFormatting format) { // withStyle
        styles.add(format);
        return this;
    }
    public MutableComponent m_130944_(ChatFormatting... formats) { // withStyle
        styles.addAll(List.of(formats));
        return this;
    }
    /**
     * render is the stub's own: styles are stored but never appear in the text, and translations
     * are filled by String.format.
     */
    public String render(Map<String, String> lang) {
        StringBuilder b = new StringBuilder(args == null ? text : String.format(lang.getOrDefault(text, text),
                Arrays.stream(args).map(a -> a instanceof Component c ? c.render(lang) : a).toArray()));
        siblings.forEach(c -> b.append(c.render(lang)));
        return b.toString();
    }
}
