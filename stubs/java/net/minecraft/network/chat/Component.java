// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.ChatFormatting;

public final class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private static final Set<String> LOADED_NAMESPACES = new HashSet<>();

    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting color;

    private Component(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public static Component m_237113_(String text) {
        return new Component(text, null);
    }

    public static Component m_237115_(String key) {
        return new Component(null, key);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(null, key, args);
    }

    public Component m_130940_(ChatFormatting color) {
        this.color = color;
        return this;
    }

    public Component m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder result = new StringBuilder(text != null ? text : translate());
        siblings.forEach(sibling -> result.append(sibling.getString()));
        return result.toString();
    }

    private String translate() {
        String format = translation(key);
        Object[] rendered = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            rendered[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
        }
        try {
            // Java's String.format fills specifiers beyond the game's %s and %1$s forms.
            return String.format(format, rendered);
        } catch (RuntimeException badFormat) {
            return format;
        }
    }

    // Lang files are read from assets/<namespace>/lang/en_us.json, for each part of the key.
    private static synchronized String translation(String key) {
        for (String namespace : key.split("\\.")) {
            if (LOADED_NAMESPACES.add(namespace)) {
                String path = "assets/" + namespace + "/lang/en_us.json";
                try (InputStream in = Component.class.getClassLoader().getResourceAsStream(path)) {
                    if (in != null) {
                        LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(
                                new InputStreamReader(in, StandardCharsets.UTF_8),
                                new TypeToken<Map<String, String>>() { }.getType()));
                    }
                } catch (java.io.IOException error) {
                    throw new IllegalStateException(error);
                }
            }
        }
        return LANGUAGE.getOrDefault(key, key);
    }

    public static final class Serializer {
        private Serializer() {
        }

        public static String m_130703_(Component component) {
            return toJsonTree(component).toString();
        }

        public static Component m_130701_(String json) {
            return fromJsonTree(JsonParser.parseString(json));
        }

        private static JsonElement toJsonTree(Component component) {
            JsonObject json = new JsonObject();
            if (component.text != null) {
                json.addProperty("text", component.text);
            } else {
                json.addProperty("translate", component.key);
                JsonArray with = new JsonArray();
                for (Object arg : component.args) {
                    with.add(arg instanceof Component inner ? toJsonTree(inner) : new com.google.gson.JsonPrimitive(
                            String.valueOf(arg)));
                }
                if (!with.isEmpty()) {
                    json.add("with", with);
                }
            }
            if (component.color != null) {
                json.addProperty("color", component.color.name().toLowerCase());
            }
            if (!component.siblings.isEmpty()) {
                JsonArray extra = new JsonArray();
                component.siblings.forEach(sibling -> extra.add(toJsonTree(sibling)));
                json.add("extra", extra);
            }
            return json;
        }

        private static Component fromJsonTree(JsonElement element) {
            // The game reads a JSON array as its first element with the rest appended; here Gson's
            // getAsString handles only a one-element array.
            if (!element.isJsonObject()) {
                return m_237113_(element.getAsString());
            }
            JsonObject json = element.getAsJsonObject();
            Component component;
            if (json.has("translate")) {
                List<Object> args = new ArrayList<>();
                if (json.has("with")) {
                    // Arguments stay components, where the game turns plain unstyled text
                    // arguments back into strings.
                    json.getAsJsonArray("with").forEach(arg -> args.add(fromJsonTree(arg)));
                }
                component = m_237110_(json.get("translate").getAsString(), args.toArray());
            } else {
                // An object with neither key becomes empty text, where the game throws.
                component = m_237113_(json.has("text") ? json.get("text").getAsString() : "");
            }
            if (json.has("color")) {
                // Only the enum's names parse; a hex colour, which the game accepts, throws here.
                component.m_130940_(ChatFormatting.valueOf(json.get("color").getAsString().toUpperCase()));
            }
            if (json.has("extra")) {
                json.getAsJsonArray("extra").forEach(sibling -> component.m_7220_(fromJsonTree(sibling)));
            }
            return component;
        }
    }
}
