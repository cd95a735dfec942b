package welledex.sdk;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceStandInTest {
    private static List<String> listen() {
        List<String> events = new ArrayList<>();
        EventCentral.addListener(new AbstractEventListener() {
            @Override public void handleEvent(String name) { events.add(name); }
            @Override public void log(String message) { }
        });
        return events;
    }

    @Test
    public void initializeAttachesThenDetectAndConnectLeaveBothInstrumentsConnected() {
        List<String> events = listen();
        APILayer apiLayer = new APILayer();
        apiLayer.initialize("config", "partner");
        assertTrue(events.contains("gn.sdk.HearingAttached"));

        Hearing hearing = apiLayer.getHearing();
        assertNull(hearing.getLeft());
        hearing.detect();
        DetectedSystem[] systems = hearing.getDetectedSystems();
        assertEquals(1, systems.length);
        assertEquals("standin-left", systems[0].getLeftInstrument().getDeviceUUID());

        apiLayer.connect(systems[0].getLeftInstrument().getDeviceUUID(), systems[0].getRightInstrument().getDeviceUUID());
        assertSame(State.Connected, hearing.getLeft().getState());
        assertSame(State.Connected, hearing.getRight().getState());
        assertEquals(2, hearing.getConnected().length);
        assertTrue(hearing.getHasPairedInInstruments());
        assertSame(DiscoverState.Idle, hearing.getDiscoverState());
    }
}
