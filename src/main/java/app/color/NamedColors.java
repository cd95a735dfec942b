/*
 * Builds, once when the class is loaded, a fixed table that maps lowercase color names to their
 * red, green, blue and alpha channels, each scaled into the range 0.0 to 1.0. The static
 * initializer first collects 0–255 integer quadruples into a name-keyed map through
 * ColorEntryFactory and ColorMaps. It then walks that map and writes a parallel LinkedHashMap
 * whose values are float lists, dividing every channel by 255. Only the finished float map is kept
 * in a static field, and getNamedColors hands that single instance to every caller. The
 * intermediate integer map is local and is not reachable once loading finishes.
 */
package app.color;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import graphics.ColorEntryFactory;
import kotlin.Pair;
import util.ColorMaps;

/**
 * Declared abstract with only static members, so it is never instantiated and is used only through
 * getNamedColors. All of its data comes from the static block at the bottom of the class.
 */
public abstract class NamedColors {
    /**
     * Assigned exactly once, at the end of the static initializer, to the LinkedHashMap built
     * there. Keys are the color-name strings and values are lists of Float channels in red, green,
     * blue, alpha order.
     */
    private static final Map namedColors;

    /**
     * Returns the field itself rather than a copy, so every caller shares one map instance.
     * Because the field is set in the static initializer, any call sees the fully built table and
     * never a partly filled one.
     */
    public static final Map getNamedColors() {
        return namedColors;
    }

    static {
        // Every entry is a four-element array ordered red, green, blue, alpha, with each channel
        // in 0–255. All entries use alpha 255 except "transparent", which is all zeros. Some names
        // share identical values as separate keys, such as "gray" and "grey", "cyan" and "aqua",
        // or "magenta" and "fuchsia". Each of these aliases later gets its own list in the
        // normalized map.
        Map rgbaByName = ColorMaps.mapOf(new Pair[]{
                ColorEntryFactory.create("aliceblue", new Integer[]{240, 248, 255, 255}),
                ColorEntryFactory.create("antiquewhite", new Integer[]{250, 235, 215, 255}),
                ColorEntryFactory.create("aqua", new Integer[]{0, 255, 255, 255}),
                ColorEntryFactory.create("aquamarine", new Integer[]{127, 255, 212, 255}),
                ColorEntryFactory.create("azure", new Integer[]{240, 255, 255, 255}),
                ColorEntryFactory.create("beige", new Integer[]{245, 245, 220, 255}),
                ColorEntryFactory.create("bisque", new Integer[]{255, 228, 196, 255}),
                ColorEntryFactory.create("black", new Integer[]{0, 0, 0, 255}),
                ColorEntryFactory.create("blanchedalmond", new Integer[]{255, 235, 205, 255}),
                ColorEntryFactory.create("blue", new Integer[]{0, 0, 255, 255}),
                ColorEntryFactory.create("blueviolet", new Integer[]{138, 43, 226, 255}),
                ColorEntryFactory.create("brown", new Integer[]{165, 42, 42, 255}),
                ColorEntryFactory.create("burlywood", new Integer[]{222, 184, 135, 255}),
                ColorEntryFactory.create("cadetblue", new Integer[]{95, 158, 160, 255}),
                ColorEntryFactory.create("chartreuse", new Integer[]{127, 255, 0, 255}),
                ColorEntryFactory.create("chocolate", new Integer[]{210, 105, 30, 255}),
                ColorEntryFactory.create("coral", new Integer[]{255, 127, 80, 255}),
                ColorEntryFactory.create("cornflowerblue", new Integer[]{100, 149, 237, 255}),
                ColorEntryFactory.create("cornsilk", new Integer[]{255, 248, 220, 255}),
                ColorEntryFactory.create("crimson", new Integer[]{220, 20, 60, 255}),
                ColorEntryFactory.create("cyan", new Integer[]{0, 255, 255, 255}),
                ColorEntryFactory.create("darkblue", new Integer[]{0, 0, 139, 255}),
                ColorEntryFactory.create("darkcyan", new Integer[]{0, 139, 139, 255}),
                ColorEntryFactory.create("darkgoldenrod", new Integer[]{184, 134, 11, 255}),
                ColorEntryFactory.create("darkgray", new Integer[]{169, 169, 169, 255}),
                ColorEntryFactory.create("darkgreen", new Integer[]{0, 100, 0, 255}),
                ColorEntryFactory.create("darkgrey", new Integer[]{169, 169, 169, 255}),
                ColorEntryFactory.create("darkkhaki", new Integer[]{189, 183, 107, 255}),
                ColorEntryFactory.create("darkmagenta", new Integer[]{139, 0, 139, 255}),
                ColorEntryFactory.create("darkolivegreen", new Integer[]{85, 107, 47, 255}),
                ColorEntryFactory.create("darkorange", new Integer[]{255, 140, 0, 255}),
                ColorEntryFactory.create("darkorchid", new Integer[]{153, 50, 204, 255}),
                ColorEntryFactory.create("darkred", new Integer[]{139, 0, 0, 255}),
                ColorEntryFactory.create("darksalmon", new Integer[]{233, 150, 122, 255}),
                ColorEntryFactory.create("darkseagreen", new Integer[]{143, 188, 143, 255}),
                ColorEntryFactory.create("darkslateblue", new Integer[]{72, 61, 139, 255}),
                ColorEntryFactory.create("darkslategray", new Integer[]{47, 79, 79, 255}),
                ColorEntryFactory.create("darkslategrey", new Integer[]{47, 79, 79, 255}),
                ColorEntryFactory.create("darkturquoise", new Integer[]{0, 206, 209, 255}),
                ColorEntryFactory.create("darkviolet", new Integer[]{148, 0, 211, 255}),
                ColorEntryFactory.create("deeppink", new Integer[]{255, 20, 147, 255}),
                ColorEntryFactory.create("deepskyblue", new Integer[]{0, 191, 255, 255}),
                ColorEntryFactory.create("dimgray", new Integer[]{105, 105, 105, 255}),
                ColorEntryFactory.create("dimgrey", new Integer[]{105, 105, 105, 255}),
                ColorEntryFactory.create("dodgerblue", new Integer[]{30, 144, 255, 255}),
                ColorEntryFactory.create("firebrick", new Integer[]{178, 34, 34, 255}),
                ColorEntryFactory.create("floralwhite", new Integer[]{255, 250, 240, 255}),
                ColorEntryFactory.create("forestgreen", new Integer[]{34, 139, 34, 255}),
                ColorEntryFactory.create("fuchsia", new Integer[]{255, 0, 255, 255}),
                ColorEntryFactory.create("gainsboro", new Integer[]{220, 220, 220, 255}),
                ColorEntryFactory.create("ghostwhite", new Integer[]{248, 248, 255, 255}),
                ColorEntryFactory.create("gold", new Integer[]{255, 215, 0, 255}),
                ColorEntryFactory.create("goldenrod", new Integer[]{218, 165, 32, 255}),
                ColorEntryFactory.create("gray", new Integer[]{128, 128, 128, 255}),
                ColorEntryFactory.create("green", new Integer[]{0, 128, 0, 255}),
                ColorEntryFactory.create("greenyellow", new Integer[]{173, 255, 47, 255}),
                ColorEntryFactory.create("grey", new Integer[]{128, 128, 128, 255}),
                ColorEntryFactory.create("honeydew", new Integer[]{240, 255, 240, 255}),
                ColorEntryFactory.create("hotpink", new Integer[]{255, 105, 180, 255}),
                ColorEntryFactory.create("indianred", new Integer[]{205, 92, 92, 255}),
                ColorEntryFactory.create("indigo", new Integer[]{75, 0, 130, 255}),
                ColorEntryFactory.create("ivory", new Integer[]{255, 255, 240, 255}),
                ColorEntryFactory.create("khaki", new Integer[]{240, 230, 140, 255}),
                ColorEntryFactory.create("lavender", new Integer[]{230, 230, 250, 255}),
                ColorEntryFactory.create("lavenderblush", new Integer[]{255, 240, 245, 255}),
                ColorEntryFactory.create("lawngreen", new Integer[]{124, 252, 0, 255}),
                ColorEntryFactory.create("lemonchiffon", new Integer[]{255, 250, 205, 255}),
                ColorEntryFactory.create("lightblue", new Integer[]{173, 216, 230, 255}),
                ColorEntryFactory.create("lightcoral", new Integer[]{240, 128, 128, 255}),
                ColorEntryFactory.create("lightcyan", new Integer[]{224, 255, 255, 255}),
                ColorEntryFactory.create("lightgoldenrodyellow", new Integer[]{250, 250, 210, 255}),
                ColorEntryFactory.create("lightgray", new Integer[]{211, 211, 211, 255}),
                ColorEntryFactory.create("lightgreen", new Integer[]{144, 238, 144, 255}),
                ColorEntryFactory.create("lightgrey", new Integer[]{211, 211, 211, 255}),
                ColorEntryFactory.create("lightpink", new Integer[]{255, 182, 193, 255}),
                ColorEntryFactory.create("lightsalmon", new Integer[]{255, 160, 122, 255}),
                ColorEntryFactory.create("lightseagreen", new Integer[]{32, 178, 170, 255}),
                ColorEntryFactory.create("lightskyblue", new Integer[]{135, 206, 250, 255}),
                ColorEntryFactory.create("lightslategray", new Integer[]{119, 136, 153, 255}),
                ColorEntryFactory.create("lightslategrey", new Integer[]{119, 136, 153, 255}),
                ColorEntryFactory.create("lightsteelblue", new Integer[]{176, 196, 222, 255}),
                ColorEntryFactory.create("lightyellow", new Integer[]{255, 255, 224, 255}),
                ColorEntryFactory.create("lime", new Integer[]{0, 255, 0, 255}),
                ColorEntryFactory.create("limegreen", new Integer[]{50, 205, 50, 255}),
                ColorEntryFactory.create("linen", new Integer[]{250, 240, 230, 255}),
                ColorEntryFactory.create("magenta", new Integer[]{255, 0, 255, 255}),
                ColorEntryFactory.create("maroon", new Integer[]{128, 0, 0, 255}),
                ColorEntryFactory.create("mediumaquamarine", new Integer[]{102, 205, 170, 255}),
                ColorEntryFactory.create("mediumblue", new Integer[]{0, 0, 205, 255}),
                ColorEntryFactory.create("mediumorchid", new Integer[]{186, 85, 211, 255}),
                ColorEntryFactory.create("mediumpurple", new Integer[]{147, 112, 219, 255}),
                ColorEntryFactory.create("mediumseagreen", new Integer[]{60, 179, 113, 255}),
                ColorEntryFactory.create("mediumslateblue", new Integer[]{123, 104, 238, 255}),
                ColorEntryFactory.create("mediumspringgreen", new Integer[]{0, 250, 154, 255}),
                ColorEntryFactory.create("mediumturquoise", new Integer[]{72, 209, 204, 255}),
                ColorEntryFactory.create("mediumvioletred", new Integer[]{199, 21, 133, 255}),
                ColorEntryFactory.create("midnightblue", new Integer[]{25, 25, 112, 255}),
                ColorEntryFactory.create("mintcream", new Integer[]{245, 255, 250, 255}),
                ColorEntryFactory.create("mistyrose", new Integer[]{255, 228, 225, 255}),
                ColorEntryFactory.create("moccasin", new Integer[]{255, 228, 181, 255}),
                ColorEntryFactory.create("navajowhite", new Integer[]{255, 222, 173, 255}),
                ColorEntryFactory.create("navy", new Integer[]{0, 0, 128, 255}),
                ColorEntryFactory.create("oldlace", new Integer[]{253, 245, 230, 255}),
                ColorEntryFactory.create("olive", new Integer[]{128, 128, 0, 255}),
                ColorEntryFactory.create("olivedrab", new Integer[]{107, 142, 35, 255}),
                ColorEntryFactory.create("orange", new Integer[]{255, 165, 0, 255}),
                ColorEntryFactory.create("orangered", new Integer[]{255, 69, 0, 255}),
                ColorEntryFactory.create("orchid", new Integer[]{218, 112, 214, 255}),
                ColorEntryFactory.create("palegoldenrod", new Integer[]{238, 232, 170, 255}),
                ColorEntryFactory.create("palegreen", new Integer[]{152, 251, 152, 255}),
                ColorEntryFactory.create("paleturquoise", new Integer[]{175, 238, 238, 255}),
                ColorEntryFactory.create("palevioletred", new Integer[]{219, 112, 147, 255}),
                ColorEntryFactory.create("papayawhip", new Integer[]{255, 239, 213, 255}),
                ColorEntryFactory.create("peachpuff", new Integer[]{255, 218, 185, 255}),
                ColorEntryFactory.create("peru", new Integer[]{205, 133, 63, 255}),
                ColorEntryFactory.create("pink", new Integer[]{255, 192, 203, 255}),
                ColorEntryFactory.create("plum", new Integer[]{221, 160, 221, 255}),
                ColorEntryFactory.create("powderblue", new Integer[]{176, 224, 230, 255}),
                ColorEntryFactory.create("purple", new Integer[]{128, 0, 128, 255}),
                ColorEntryFactory.create("rebeccapurple", new Integer[]{102, 51, 153, 255}),
                ColorEntryFactory.create("red", new Integer[]{255, 0, 0, 255}),
                ColorEntryFactory.create("rosybrown", new Integer[]{188, 143, 143, 255}),
                ColorEntryFactory.create("royalblue", new Integer[]{65, 105, 225, 255}),
                ColorEntryFactory.create("saddlebrown", new Integer[]{139, 69, 19, 255}),
                ColorEntryFactory.create("salmon", new Integer[]{250, 128, 114, 255}),
                ColorEntryFactory.create("sandybrown", new Integer[]{244, 164, 96, 255}),
                ColorEntryFactory.create("seagreen", new Integer[]{46, 139, 87, 255}),
                ColorEntryFactory.create("seashell", new Integer[]{255, 245, 238, 255}),
                ColorEntryFactory.create("sienna", new Integer[]{160, 82, 45, 255}),
                ColorEntryFactory.create("silver", new Integer[]{192, 192, 192, 255}),
                ColorEntryFactory.create("skyblue", new Integer[]{135, 206, 235, 255}),
                ColorEntryFactory.create("slateblue", new Integer[]{106, 90, 205, 255}),
                ColorEntryFactory.create("slategray", new Integer[]{112, 128, 144, 255}),
                ColorEntryFactory.create("slategrey", new Integer[]{112, 128, 144, 255}),
                ColorEntryFactory.create("snow", new Integer[]{255, 250, 250, 255}),
                ColorEntryFactory.create("springgreen", new Integer[]{0, 255, 127, 255}),
                ColorEntryFactory.create("steelblue", new Integer[]{70, 130, 180, 255}),
                ColorEntryFactory.create("tan", new Integer[]{210, 180, 140, 255}),
                ColorEntryFactory.create("teal", new Integer[]{0, 128, 128, 255}),
                ColorEntryFactory.create("thistle", new Integer[]{216, 191, 216, 255}),
                ColorEntryFactory.create("tomato", new Integer[]{255, 99, 71, 255}),
                ColorEntryFactory.create("transparent", new Integer[]{0, 0, 0, 0}),
                ColorEntryFactory.create("turquoise", new Integer[]{64, 224, 208, 255}),
                ColorEntryFactory.create("violet", new Integer[]{238, 130, 238, 255}),
                ColorEntryFactory.create("wheat", new Integer[]{245, 222, 179, 255}),
                ColorEntryFactory.create("white", new Integer[]{255, 255, 255, 255}),
                ColorEntryFactory.create("whitesmoke", new Integer[]{245, 245, 245, 255}),
                ColorEntryFactory.create("yellow", new Integer[]{255, 255, 0, 255}),
                ColorEntryFactory.create("yellowgreen", new Integer[]{154, 205, 50, 255})
        });
        // Passes ColorMaps.mapCapacity the entry count of the source map as the initial size of
        // the new map. The LinkedHashMap keeps insertion order, so the normalized table iterates
        // in the same order in which the loop below reads the source entries.
        Map normalized = new LinkedHashMap<>(ColorMaps.mapCapacity(rgbaByName.size()));
        // An explicit entry iterator reads each key together with its value in one pass, so no
        // second lookup by name is needed.
        Iterator iterator = rgbaByName.entrySet().iterator();

        while (iterator.hasNext()) {
            // Raw types are used throughout, so the entry, its key and its value are plain Object
            // until they are cast.
            Map.Entry entry = (Map.Entry)iterator.next();
            // The key is copied to the new map unchanged, so names stay exactly as written in the
            // table, including their lowercase spelling.
            Object key = entry.getKey();
            // The cast relies on every value in the source map being an Integer[]. A value of any
            // other type would throw ClassCastException during class initialization.
            Integer[] value = (Integer[]) entry.getValue();
            // The list is sized to the channel count, four for every entry here. This keeps the
            // output list the same length as the input array and in the same channel order.
            Collection components = new ArrayList<>(value.length);
            // A second name for the same array. Both names refer to one object, and the loop reads
            // its elements through this name.
            Integer[] channels = value;
            // The index starts at zero and covers each channel exactly once, from red through
            // alpha.
            int i = 0;

            // The array length is read once into a loop-local variable. For a zero-length array
            // the loop body would not run, and the entry would map to an empty list.
            for(int length = value.length; i < length; ++i) {
                // The Integer is unboxed before it is widened to float, so a null element would
                // throw NullPointerException. Worked example for "coral" {255, 127, 80, 255}:
                // 255/255 = 1.0, 127/255 ≈ 0.498, 80/255 ≈ 0.3137, and alpha gives 1.0. For
                // "transparent", every channel becomes 0.0. The results stay within 0.0–1.0 only
                // because every literal in the table lies between 0 and 255.
                Integer channel = channels[i];
                // Преобразование int (0-255) в Float (0.0-1.0)
                components.add((float)channel / 255.0F);
            }

            // Stores the new list under the original key. If the source map ever held a duplicate
            // key, put would keep only the last list written for it.
            normalized.put(key, components);
        }

        // Publishes the table only after the loop has finished. Because the field is static final
        // and assigned inside the static initializer, class initialization makes the completed map
        // visible to any thread that later calls getNamedColors.
        namedColors = normalized;
    }
}
