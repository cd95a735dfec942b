/*
 * Enum-like set of four firmware update manager states keyed by int, where fromOrdinal maps a
 * native int to the shared constant for it.
 */
package welledex.sdk;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class FirmwareUpdateManagerState
 {
  public static final FirmwareUpdateManagerState Initialising = new FirmwareUpdateManagerState(0);

  public static final FirmwareUpdateManagerState AwaitingRecovery = new FirmwareUpdateManagerState(1);

  public static final FirmwareUpdateManagerState Idle = new FirmwareUpdateManagerState(2);

  public static final FirmwareUpdateManagerState ApplyingFirmwareUpdate = new FirmwareUpdateManagerState(3);


  private final int                                                           id;

  FirmwareUpdateManagerState(int id1)
   {
    id = id1;

   } // end int initializer
  private static final Map<Integer, FirmwareUpdateManagerState>                valuesMap = new HashMap<>();
  /**
   * Fills valuesMap by reflection over public fields. The constants are the only public fields,
   * and they already exist here because static initialisers run in text order.
   */
  static
   {
    try
     {
      for (final Field field : FirmwareUpdateManagerState.class.getFields())
       {
        final FirmwareUpdateManagerState val = (FirmwareUpdateManagerState) field.get(null);

        valuesMap.put(val.getValue(), val);

       } // end For

     } // end Try
    catch(IllegalAccessException e)
     {
     } // end Catch

   } // end STATIC

  /**
   * A known id returns the shared constant, so fromOrdinal(2) is Idle. An unknown id such as 7
   * yields a new object whose getValue is 7 and which matches no constant by identity.
   */
  public static FirmwareUpdateManagerState fromOrdinal(int id)
   {
    return valuesMap.containsKey(id) ? valuesMap.get(id) : new FirmwareUpdateManagerState(id);
   } // end FromOrdinal

  public int getValue()
   {
    return this.id;
   } // end property getValue

 } // end type FirmwareUpdateManagerState
