/*
 * Wraps the microphone configuration code as one of four shared instances, indexed by id at class
 * load so that fromOrdinal can map a raw code back to its constant.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Possible microphone configurations in the device.
 */
public final class MicrophoneConfiguration {
    MicrophoneConfiguration(int i) { this.id = i; }
    private final int id;
    
    private static final int kMicSingle = 0;
    private static final int kMicDual = 1;
    private static final int kMicTriple = 2;
    private static final int kMicQuad = 3;
    /**
     * 0 Single mic
     */
    public static final MicrophoneConfiguration Single = new MicrophoneConfiguration(kMicSingle);
    /**
     * 1 Dual mic configuration
     */
    public static final MicrophoneConfiguration Dual = new MicrophoneConfiguration(kMicDual);
    /**
     * 2 Triple mic configuration
     */
    public static final MicrophoneConfiguration Triple = new MicrophoneConfiguration(kMicTriple);
    /**
     * 3 Quad mic configuration
     */
    public static final MicrophoneConfiguration Quad = new MicrophoneConfiguration(kMicQuad);

    private static final Map<Integer, MicrophoneConfiguration> valuesMap = new HashMap<Integer, MicrophoneConfiguration>();

    static {
        try {
            // Only the four public constants are reflected, because getFields returns public
            // members only and skips the private int codes.
            for (Field f : MicrophoneConfiguration.class.getFields()) {
                MicrophoneConfiguration value = (MicrophoneConfiguration) f.get(null);
                valuesMap.put(value.getValue(), value);
            }
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * The id is one less than the named microphone count: fromOrdinal(2) returns Triple.
     */
    public static MicrophoneConfiguration fromOrdinal(int ordinal) {
        if (valuesMap.containsKey(ordinal))
            return valuesMap.get(ordinal);

        // Codes outside 0 to 3 give a fresh instance holding that code, and it matches none of the
        // constants by == or equals.
        return new MicrophoneConfiguration(ordinal);
    }

    public int getValue() {
        return id;
    }
}
