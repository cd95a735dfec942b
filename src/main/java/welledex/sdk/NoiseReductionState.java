/*
 * Represents the noise reduction setting as nine shared instances with codes 0x00 to 0x08. When
 * the class loads, the static block collects the public constants into valuesMap by code.
 * fromOrdinal converts a raw code into its constant, and getValue converts back.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The available noise reduction settings.
 */
public final class NoiseReductionState {
    NoiseReductionState(int i) { this.id = i; }
    private final int id;
    
    /**
     * Codes 0x03 to 0x08 rise with the named strength, from VeryMild to VeryStrong. Codes 0x00 to
     * 0x02 are the Disabled, Automatic and Off modes, which sit outside that scale, so comparing
     * getValue values orders strengths only within 0x03 to 0x08.
     */
    private static final int kNoiseReductionStateDisabled = 0x00;
    private static final int kNoiseReductionStateAutomatic = 0x01;
    private static final int kNoiseReductionStateOff = 0x02;
    private static final int kNoiseReductionStateVeryMild = 0x03;
    private static final int kNoiseReductionStateMild = 0x04;
    private static final int kNoiseReductionStateModerate = 0x05;
    private static final int kNoiseReductionStateMedium = 0x06;
    private static final int kNoiseReductionStateStrong = 0x07;
    private static final int kNoiseReductionStateVeryStrong = 0x08;
    /**
     * Disabled (feature cannot be adjusted as the parameter is fixed)
     */
    public static final NoiseReductionState Disabled = new NoiseReductionState(kNoiseReductionStateDisabled);
    /**
     * Automatic adjustment of the parameter
     */
    public static final NoiseReductionState Automatic = new NoiseReductionState(kNoiseReductionStateAutomatic);
    /**
     * Off (enabled, but not in use)
     */
    public static final NoiseReductionState Off = new NoiseReductionState(kNoiseReductionStateOff);
    /**
     * Very mild action
     */
    public static final NoiseReductionState VeryMild = new NoiseReductionState(kNoiseReductionStateVeryMild);
    /**
     * Mild action
     */
    public static final NoiseReductionState Mild = new NoiseReductionState(kNoiseReductionStateMild);
    /**
     * Moderate action
     */
    public static final NoiseReductionState Moderate = new NoiseReductionState(kNoiseReductionStateModerate);
    /**
     * Medium action
     */
    public static final NoiseReductionState Medium = new NoiseReductionState(kNoiseReductionStateMedium);
    /**
     * Strong action
     */
    public static final NoiseReductionState Strong = new NoiseReductionState(kNoiseReductionStateStrong);
    /**
     * Very strong action
     */
    public static final NoiseReductionState VeryStrong = new NoiseReductionState(kNoiseReductionStateVeryStrong);

    /**
     * Filled once by the static block below and only read afterwards. It must be declared before
     * that block, because static initializers run in source order.
     */
    private static final Map<Integer, NoiseReductionState> valuesMap = new HashMap<Integer, NoiseReductionState>();

    static {
        try {
            for (Field f : NoiseReductionState.class.getFields()) {
                NoiseReductionState value = (NoiseReductionState) f.get(null);
                valuesMap.put(value.getValue(), value);
            }
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * fromOrdinal(0x07) returns Strong. An unlisted code such as 0x09 returns a new instance that
     * keeps 0x09 but is neither == nor equal to any constant.
     */
    public static NoiseReductionState fromOrdinal(int ordinal) {
        if (valuesMap.containsKey(ordinal))
            return valuesMap.get(ordinal);

        return new NoiseReductionState(ordinal);
    }

    public int getValue() {
        return id;
    }
}
