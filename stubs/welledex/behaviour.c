/* Device stand-in: hand-written behaviour of the hearing SDK's native library (libwelledex). These strong
 * definitions override the generated weak defaults; each action changes the device's state first and then
 * raises the events ("gn.sdk.<Name>") that the app waits for. */
#include "store.h"
#include <string.h>

static void* hearing_of(void* api) { return so_get_ptr(api, "Hearing"); }

void* sdk_APILayer_new(void) {
  void* api = so_new("APILayer");
  void* h = hearing_of(api);
  so_set_ptr(h, "Api", api);
  so_set_str(api, "SDKVersion", "standin-1.0");
  so_set_i64(h, "DiscoverState", 4 /* Idle */);
  so_set_i64(h, "FirmwareUpdateManagerState", 2 /* Idle */);
  so_set_i64(so_get_ptr(api, "FittingEngine"), "State", 1 /* Ready */);
  return api;
}

void sdk_APILayer_Initialize(void* api, const char* config, const char* partner) {
  (void)config; (void)partner;
  so_log("StandIn.APILayer Info: Initialize");
  so_raise_event("gn.sdk.HearingAttached");
}

/* Detect finds one complete system, a left and a right instrument. */
void sdk_Hearing_Detect(void* h) {
  so_set_i64(h, "Detecting", 1);
  so_raise_event("gn.sdk.Detecting");
  void* sys = so_new("DetectedSystem");
  so_set_str(sys, "Configuration", "Both");
  so_set_i64(sys, "IsComplete", 1);
  so_set_str(so_get_ptr(sys, "LeftInstrument"), "DeviceUUID", "standin-left");
  so_set_str(so_get_ptr(sys, "RightInstrument"), "DeviceUUID", "standin-right");
  void* list[] = { sys };
  so_set_ptr_list(h, "DetectedSystems", list, 1);
  so_set_i64(h, "Detecting", 0);
  so_raise_event("gn.sdk.DetectedSystems");
  so_raise_event("gn.sdk.Detecting");
  so_raise_event("gn.sdk.FoundCompleteHearingAids");
}

void sdk_Hearing_CancelDetect(void* h) { so_set_i64(h, "Detecting", 0); so_raise_event("gn.sdk.Detecting"); }
void sdk_Hearing_ClearDetectedSystems(void* h) { so_set_ptr_list(h, "DetectedSystems", 0, 0); so_raise_event("gn.sdk.DetectedSystems"); }

static void* instrument(void* h, const char* name, int side) {
  void* i = so_get_ptr(h, name);
  so_set_i64(i, "EarSide", side);
  so_set_ptr(i, "Hearing", h);
  return i;
}

/* Connect pairs and connects both instruments of the detected (or remembered) system. */
void sdk_APILayer_Connect(void* api, const char* first, const char* second) {
  (void)first; (void)second;
  void* h = hearing_of(api);
  void* l = instrument(h, "LeftInstrument", 1), * r = instrument(h, "RightInstrument", 2);
  so_set_i64(h, "ConnectionStarted", 1);
  so_raise_event("gn.sdk.ConnectionStarted");
  so_set_i64(h, "DiscoverState", 2 /* DiscoverKnownHIs */);
  so_raise_event("gn.sdk.DiscoverState");
  void* both[] = { l, r };
  for (int k = 0; k < 2; k++) {
    so_set_f64(both[k], "ConnectionProgress", 1.0);
    so_set_i64(both[k], "State", 3 /* Connected */);
  }
  so_raise_event("gn.sdk.ConnectingProgress");
  so_set_i64(h, "TrustedBondPhase", 7 /* TrustedConnected */);
  so_raise_event("gn.sdk.TrustedBondPhase");
  so_set_ptr(h, "Left", l); so_set_ptr(h, "Right", r); so_set_ptr(h, "BestAvailable", l);
  so_set_ptr_list(h, "Paired", both, 2);
  so_set_ptr_list(h, "Connected", both, 2);
  so_set_i64(h, "HasPairedInInstruments", 1);
  so_set_i64(h, "PairedConfiguration", 3 /* Both */);
  so_raise_event("gn.sdk.State");
  so_set_i64(h, "DiscoverState", 4 /* Idle */);
  so_set_i64(h, "DiscoverIdleStatus", 1 /* OkCompleteSystem */);
  so_raise_event("gn.sdk.DiscoverState");
  so_raise_event("gn.sdk.DiscoverIdleStatus");
}

/* No instrument until connected. */
void* sdk_Hearing_get_Left(void* h) { return so_peek_ptr(h, "Left"); }
void* sdk_Hearing_get_Right(void* h) { return so_peek_ptr(h, "Right"); }
void* sdk_Hearing_get_BestAvailable(void* h) { return so_peek_ptr(h, "BestAvailable"); }
