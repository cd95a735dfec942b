/*
 * Builds, once when the class is loaded, a fixed table that maps lowercase color names to their
 * red, green, blue and alpha channels, each scaled into the range 0.0 to 1.0. The static
 * initializer first collects 0–255 integer quadruples into a name-keyed map through
 * TuplesKt.to and MapsKt.mapOf. It then walks that map and writes a parallel LinkedHashMap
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

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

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
        Map rgbaByName = MapsKt.mapOf(new Pair[]{
                TuplesKt.to("aliceblue", new Integer[]{240, 248, 255, 255}),
                TuplesKt.to("antiquewhite", new Integer[]{250, 235, 215, 255}),
                TuplesKt.to("aqua", new Integer[]{0, 255, 255, 255}),
                TuplesKt.to("aquamarine", new Integer[]{127, 255, 212, 255}),
                TuplesKt.to("azure", new Integer[]{240, 255, 255, 255}),
                TuplesKt.to("beige", new Integer[]{245, 245, 220, 255}),
                TuplesKt.to("bisque", new Integer[]{255, 228, 196, 255}),
                TuplesKt.to("black", new Integer[]{0, 0, 0, 255}),
                TuplesKt.to("blanchedalmond", new Integer[]{255, 235, 205, 255}),
                TuplesKt.to("blue", new Integer[]{0, 0, 255, 255}),
                TuplesKt.to("blueviolet", new Integer[]{138, 43, 226, 255}),
                TuplesKt.to("brown", new Integer[]{165, 42, 42, 255}),
                TuplesKt.to("burlywood", new Integer[]{222, 184, 135, 255}),
                TuplesKt.to("cadetblue", new Integer[]{95, 158, 160, 255}),
                TuplesKt.to("chartreuse", new Integer[]{127, 255, 0, 255}),
                TuplesKt.to("chocolate", new Integer[]{210, 105, 30, 255}),
                TuplesKt.to("coral", new Integer[]{255, 127, 80, 255}),
                TuplesKt.to("cornflowerblue", new Integer[]{100, 149, 237, 255}),
                TuplesKt.to("cornsilk", new Integer[]{255, 248, 220, 255}),
                TuplesKt.to("crimson", new Integer[]{220, 20, 60, 255}),
                TuplesKt.to("cyan", new Integer[]{0, 255, 255, 255}),
                TuplesKt.to("darkblue", new Integer[]{0, 0, 139, 255}),
                TuplesKt.to("darkcyan", new Integer[]{0, 139, 139, 255}),
                TuplesKt.to("darkgoldenrod", new Integer[]{184, 134, 11, 255}),
                TuplesKt.to("darkgray", new Integer[]{169, 169, 169, 255}),
                TuplesKt.to("darkgreen", new Integer[]{0, 100, 0, 255}),
                TuplesKt.to("darkgrey", new Integer[]{169, 169, 169, 255}),
                TuplesKt.to("darkkhaki", new Integer[]{189, 183, 107, 255}),
                TuplesKt.to("darkmagenta", new Integer[]{139, 0, 139, 255}),
                TuplesKt.to("darkolivegreen", new Integer[]{85, 107, 47, 255}),
                TuplesKt.to("darkorange", new Integer[]{255, 140, 0, 255}),
                TuplesKt.to("darkorchid", new Integer[]{153, 50, 204, 255}),
                TuplesKt.to("darkred", new Integer[]{139, 0, 0, 255}),
                TuplesKt.to("darksalmon", new Integer[]{233, 150, 122, 255}),
                TuplesKt.to("darkseagreen", new Integer[]{143, 188, 143, 255}),
                TuplesKt.to("darkslateblue", new Integer[]{72, 61, 139, 255}),
                TuplesKt.to("darkslategray", new Integer[]{47, 79, 79, 255}),
                TuplesKt.to("darkslategrey", new Integer[]{47, 79, 79, 255}),
                TuplesKt.to("darkturquoise", new Integer[]{0, 206, 209, 255}),
                TuplesKt.to("darkviolet", new Integer[]{148, 0, 211, 255}),
                TuplesKt.to("deeppink", new Integer[]{255, 20, 147, 255}),
                TuplesKt.to("deepskyblue", new Integer[]{0, 191, 255, 255}),
                TuplesKt.to("dimgray", new Integer[]{105, 105, 105, 255}),
                TuplesKt.to("dimgrey", new Integer[]{105, 105, 105, 255}),
                TuplesKt.to("dodgerblue", new Integer[]{30, 144, 255, 255}),
                TuplesKt.to("firebrick", new Integer[]{178, 34, 34, 255}),
                TuplesKt.to("floralwhite", new Integer[]{255, 250, 240, 255}),
                TuplesKt.to("forestgreen", new Integer[]{34, 139, 34, 255}),
                TuplesKt.to("fuchsia", new Integer[]{255, 0, 255, 255}),
                TuplesKt.to("gainsboro", new Integer[]{220, 220, 220, 255}),
                TuplesKt.to("ghostwhite", new Integer[]{248, 248, 255, 255}),
                TuplesKt.to("gold", new Integer[]{255, 215, 0, 255}),
                TuplesKt.to("goldenrod", new Integer[]{218, 165, 32, 255}),
                TuplesKt.to("gray", new Integer[]{128, 128, 128, 255}),
                TuplesKt.to("green", new Integer[]{0, 128, 0, 255}),
                TuplesKt.to("greenyellow", new Integer[]{173, 255, 47, 255}),
                TuplesKt.to("grey", new Integer[]{128, 128, 128, 255}),
                TuplesKt.to("honeydew", new Integer[]{240, 255, 240, 255}),
                TuplesKt.to("hotpink", new Integer[]{255, 105, 180, 255}),
                TuplesKt.to("indianred", new Integer[]{205, 92, 92, 255}),
                TuplesKt.to("indigo", new Integer[]{75, 0, 130, 255}),
                TuplesKt.to("ivory", new Integer[]{255, 255, 240, 255}),
                TuplesKt.to("khaki", new Integer[]{240, 230, 140, 255}),
                TuplesKt.to("lavender", new Integer[]{230, 230, 250, 255}),
                TuplesKt.to("lavenderblush", new Integer[]{255, 240, 245, 255}),
                TuplesKt.to("lawngreen", new Integer[]{124, 252, 0, 255}),
                TuplesKt.to("lemonchiffon", new Integer[]{255, 250, 205, 255}),
                TuplesKt.to("lightblue", new Integer[]{173, 216, 230, 255}),
                TuplesKt.to("lightcoral", new Integer[]{240, 128, 128, 255}),
                TuplesKt.to("lightcyan", new Integer[]{224, 255, 255, 255}),
                TuplesKt.to("lightgoldenrodyellow", new Integer[]{250, 250, 210, 255}),
                TuplesKt.to("lightgray", new Integer[]{211, 211, 211, 255}),
                TuplesKt.to("lightgreen", new Integer[]{144, 238, 144, 255}),
                TuplesKt.to("lightgrey", new Integer[]{211, 211, 211, 255}),
                TuplesKt.to("lightpink", new Integer[]{255, 182, 193, 255}),
                TuplesKt.to("lightsalmon", new Integer[]{255, 160, 122, 255}),
                TuplesKt.to("lightseagreen", new Integer[]{32, 178, 170, 255}),
                TuplesKt.to("lightskyblue", new Integer[]{135, 206, 250, 255}),
                TuplesKt.to("lightslategray", new Integer[]{119, 136, 153, 255}),
                TuplesKt.to("lightslategrey", new Integer[]{119, 136, 153, 255}),
                TuplesKt.to("lightsteelblue", new Integer[]{176, 196, 222, 255}),
                TuplesKt.to("lightyellow", new Integer[]{255, 255, 224, 255}),
                TuplesKt.to("lime", new Integer[]{0, 255, 0, 255}),
                TuplesKt.to("limegreen", new Integer[]{50, 205, 50, 255}),
                TuplesKt.to("linen", new Integer[]{250, 240, 230, 255}),
                TuplesKt.to("magenta", new Integer[]{255, 0, 255, 255}),
                TuplesKt.to("maroon", new Integer[]{128, 0, 0, 255}),
                TuplesKt.to("mediumaquamarine", new Integer[]{102, 205, 170, 255}),
                TuplesKt.to("mediumblue", new Integer[]{0, 0, 205, 255}),
                TuplesKt.to("mediumorchid", new Integer[]{186, 85, 211, 255}),
                TuplesKt.to("mediumpurple", new Integer[]{147, 112, 219, 255}),
                TuplesKt.to("mediumseagreen", new Integer[]{60, 179, 113, 255}),
                TuplesKt.to("mediumslateblue", new Integer[]{123, 104, 238, 255}),
                TuplesKt.to("mediumspringgreen", new Integer[]{0, 250, 154, 255}),
                TuplesKt.to("mediumturquoise", new Integer[]{72, 209, 204, 255}),
                TuplesKt.to("mediumvioletred", new Integer[]{199, 21, 133, 255}),
                TuplesKt.to("midnightblue", new Integer[]{25, 25, 112, 255}),
                TuplesKt.to("mintcream", new Integer[]{245, 255, 250, 255}),
                TuplesKt.to("mistyrose", new Integer[]{255, 228, 225, 255}),
                TuplesKt.to("moccasin", new Integer[]{255, 228, 181, 255}),
                TuplesKt.to("navajowhite", new Integer[]{255, 222, 173, 255}),
                TuplesKt.to("navy", new Integer[]{0, 0, 128, 255}),
                TuplesKt.to("oldlace", new Integer[]{253, 245, 230, 255}),
                TuplesKt.to("olive", new Integer[]{128, 128, 0, 255}),
                TuplesKt.to("olivedrab", new Integer[]{107, 142, 35, 255}),
                TuplesKt.to("orange", new Integer[]{255, 165, 0, 255}),
                TuplesKt.to("orangered", new Integer[]{255, 69, 0, 255}),
                TuplesKt.to("orchid", new Integer[]{218, 112, 214, 255}),
                TuplesKt.to("palegoldenrod", new Integer[]{238, 232, 170, 255}),
                TuplesKt.to("palegreen", new Integer[]{152, 251, 152, 255}),
                TuplesKt.to("paleturquoise", new Integer[]{175, 238, 238, 255}),
                TuplesKt.to("palevioletred", new Integer[]{219, 112, 147, 255}),
                TuplesKt.to("papayawhip", new Integer[]{255, 239, 213, 255}),
                TuplesKt.to("peachpuff", new Integer[]{255, 218, 185, 255}),
                TuplesKt.to("peru", new Integer[]{205, 133, 63, 255}),
                TuplesKt.to("pink", new Integer[]{255, 192, 203, 255}),
                TuplesKt.to("plum", new Integer[]{221, 160, 221, 255}),
                TuplesKt.to("powderblue", new Integer[]{176, 224, 230, 255}),
                TuplesKt.to("purple", new Integer[]{128, 0, 128, 255}),
                TuplesKt.to("rebeccapurple", new Integer[]{102, 51, 153, 255}),
                TuplesKt.to("red", new Integer[]{255, 0, 0, 255}),
                TuplesKt.to("rosybrown", new Integer[]{188, 143, 143, 255}),
                TuplesKt.to("royalblue", new Integer[]{65, 105, 225, 255}),
                TuplesKt.to("saddlebrown", new Integer[]{139, 69, 19, 255}),
                TuplesKt.to("salmon", new Integer[]{250, 128, 114, 255}),
                TuplesKt.to("sandybrown", new Integer[]{244, 164, 96, 255}),
                TuplesKt.to("seagreen", new Integer[]{46, 139, 87, 255}),
                TuplesKt.to("seashell", new Integer[]{255, 245, 238, 255}),
                TuplesKt.to("sienna", new Integer[]{160, 82, 45, 255}),
                TuplesKt.to("silver", new Integer[]{192, 192, 192, 255}),
                TuplesKt.to("skyblue", new Integer[]{135, 206, 235, 255}),
                TuplesKt.to("slateblue", new Integer[]{106, 90, 205, 255}),
                TuplesKt.to("slategray", new Integer[]{112, 128, 144, 255}),
                TuplesKt.to("slategrey", new Integer[]{112, 128, 144, 255}),
                TuplesKt.to("snow", new Integer[]{255, 250, 250, 255}),
                TuplesKt.to("springgreen", new Integer[]{0, 255, 127, 255}),
                TuplesKt.to("steelblue", new Integer[]{70, 130, 180, 255}),
                TuplesKt.to("tan", new Integer[]{210, 180, 140, 255}),
                TuplesKt.to("teal", new Integer[]{0, 128, 128, 255}),
                TuplesKt.to("thistle", new Integer[]{216, 191, 216, 255}),
                TuplesKt.to("tomato", new Integer[]{255, 99, 71, 255}),
                TuplesKt.to("transparent", new Integer[]{0, 0, 0, 0}),
                TuplesKt.to("turquoise", new Integer[]{64, 224, 208, 255}),
                TuplesKt.to("violet", new Integer[]{238, 130, 238, 255}),
                TuplesKt.to("wheat", new Integer[]{245, 222, 179, 255}),
                TuplesKt.to("white", new Integer[]{255, 255, 255, 255}),
                TuplesKt.to("whitesmoke", new Integer[]{245, 245, 245, 255}),
                TuplesKt.to("yellow", new Integer[]{255, 255, 0, 255}),
                TuplesKt.to("yellowgreen", new Integer[]{154, 205, 50, 255})
        });
        // Passes MapsKt.mapCapacity the entry count of the source map as the initial size of
        // the new map. The LinkedHashMap keeps insertion order, so the normalized table iterates
        // in the same order in which the loop below reads the source entries.
        Map normalized = new LinkedHashMap<>(MapsKt.mapCapacity(rgbaByName.size()));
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
