/* Device stand-in: accessory actions of the hearing SDK library (libwelledex): the accessory manager's device list,
 * scanning, streamers, bonding, settings and accessory firmware. Each changes state, then raises its events. */
#include "standin.h"
#include <string.h>

/* The second argument is the accessory's UUID (as the app passes it). */
void* sdk_Accessory_new(const char* advertisement, const char* uuid) {
  void* a = so_new("Accessory"); so_set_str(a, "AdvertisementPackage", advertisement); so_set_str(a, "UUID", uuid); return a;
}

static int find(void** d, uint32_t n, const char* uuid) {
  for (uint32_t k = 0; k < n; k++) if (uuid && !strcmp(so_get_str(d[k], "UUID") ?: "", uuid)) return (int)k;
  return -1;
}
void sdk_AccessoryManager_AddDevice(void* am, void* dev) {
  uint32_t n; void** d = so_items(am, "Devices", &n);
  void* all[n + 1]; memcpy(all, d, n * sizeof(void*)); all[n] = dev;
  if (find(d, n, so_get_str(dev, "UUID")) < 0) so_set_ptr_list(am, "Devices", all, n + 1);
  EV("AccessoryManagerDeviceAdded");
}
void sdk_AccessoryManager_DeleteDevice(void* am, void* dev) {
  uint32_t n; void** d = so_items(am, "Devices", &n);
  int at = dev ? find(d, n, so_get_str(dev, "UUID")) : -1;
  if (at < 0) return;
  void* rest[n]; uint32_t m = 0;
  for (uint32_t k = 0; k < n; k++) if ((int)k != at) rest[m++] = d[k];
  so_set_ptr_list(am, "Devices", rest, m);
  EV("AccessoryManagerDeviceDeleted");
}
void* sdk_AccessoryManager_GetDevice(void* am, const char* uuid) {
  uint32_t n; void** d = so_items(am, "Devices", &n); int at = find(d, n, uuid); return at < 0 ? NULL : d[at];
}
void sdk_AccessoryManager_UpdateDevice(void* am, void* dev) {
  uint32_t n; void** d = so_items(am, "Devices", &n); int at = dev ? find(d, n, so_get_str(dev, "UUID")) : -1;
  if (at < 0) return;
  so_set_str(d[at], "Name", so_get_str(dev, "Name"));
  EV("AccessoryManagerDeviceRenamed");
}

/* Scanning finds the one accessory in range: a TV streamer. */
void sdk_AccessoryScanManager_StartScanning(void* sm) {
  so_set_i64(sm, "IsScanning", 1); EV("AccessoryScanManagerScanningChanged");
  uint32_t n; so_items(sm, "FoundDevices", &n);
  void* s = so_new("ScannedAccessory");
  so_set_str(s, "Name", "TV Streamer"); so_set_str(s, "DeviceUUID", "standin-tv-streamer");
  so_set_i64(s, "AccessoryType", 2 /* TvStreamer3 */); so_set_i64(s, "RSSI", -50); so_set_i64(s, "BatteryLevel", 100);
  so_set_str(s, "AccessoryFirmwareVersion", "1.0.0");
  so_set_ptr_list(sm, "FoundDevices", &s, 1);
  if (n) EV("AccessoryScanManagerOnDeviceUpdated"); else EV("AccessoryScanManagerOnDeviceFound");
}
void sdk_AccessoryScanManager_StopScanning(void* sm) {
  if (!so_get_i64(sm, "IsScanning")) return;
  so_set_i64(sm, "IsScanning", 0); EV("AccessoryScanManagerScanningChanged"); EV("AccessoryScanFinished");
}
void sdk_AccessoryScanManager_ClearFoundDevices(void* sm) {
  uint32_t n; so_items(sm, "FoundDevices", &n);
  so_set_ptr_list(sm, "FoundDevices", 0, 0);
  if (n) EV("AccessoryScanManagerOnDeviceLost");
}
void sdk_AccessoryScanManager_Dispose(void* sm) { sdk_AccessoryScanManager_StopScanning(sm); so_set_ptr_list(sm, "FoundDevices", 0, 0); }

/* Streamers: the TV streamer's slot, known to the instruments. */
static void* streamers(void* st) {
  uint32_t n; so_items(st, "StreamerList", &n);
  if (!n) {
    void* s = so_new("AccessoryStreamSource");
    so_set_str(s, "Name", "TV Streamer"); so_set_i64(s, "Category", 120 /* GNLEAudioTVStreamer */);
    so_set_i64(s, "ProgramSlot", 5); so_set_i64(s, "IsAvailable", 1);
    so_set_ptr_list(st, "StreamerList", &s, 1);
  }
  return st;
}
MonoEmbedArray sdk_AccessoryStreamManager_get_StreamerList(void* st) { return so_get_arr(streamers(st), "StreamerList"); }
void* sdk_AccessoryStreamManager_GetMainStreamer(void* st) {
  void* m = so_peek_ptr(st, "MainStreamer"); uint32_t n;
  return m ? m : so_items(streamers(st), "StreamerList", &n)[0];
}
void sdk_AccessoryStreamManager_SelectStreamer(void* st, void* s) {
  if (!s) return;
  so_set_ptr(st, "MainStreamer", s); EV("AccessoryStreamManagerOnMainStreamerUpdated");
}
void sdk_AccessoryStreamManager_MainStreamerPlayPause(void* st) {
  void* m = sdk_AccessoryStreamManager_GetMainStreamer(st);
  so_set_i64(m, "Playing", !so_get_i64(m, "Playing"));
  EV("AccessoryStreamManagerOnPlayingStatusChanged");
}

void sdk_Accessory_CheckMagicPairing(void* a) { so_set_i64(a, "IsMagicallyPaired", so_get_i64(a, "BondState") == 2); EV("MagicPairingStatus"); }
void sdk_Accessory_CreateBond(void* a) {
  if (standin_take_failure()) { so_set_i64(a, "BondState", 0 /* Unbounded */); EV("AccessoryBondingFinished"); return; }
  so_set_i64(a, "BondState", 1 /* Bonding */); so_set_i64(a, "BondState", 2 /* Bonded */);
  EV("AccessoryBondingFinished");
}
void sdk_Accessory_RemoveBonds(void* a) { so_set_i64(a, "BondState", 0 /* Unbounded */); so_set_i64(a, "IsMagicallyPaired", 0); EV("AccessoryBondRemoved"); }
void sdk_Accessory_Disconnect(void* a) { so_set_i64(a, "Connected", 0); }
void sdk_Accessory_LoadSettings(void* a) {
  if (!*(so_get_str(a, "FirmwareVersion") ?: "")) so_set_str(a, "FirmwareVersion", "1.0.0");
  EV("AccessoryFirmwareVersionReceived"); EV("AccessorySettingsLoaded");
}
void sdk_Accessory_SetDeviceName(void* a, const char* name) { so_set_str(a, "Name", name); EV("AccessoryManagerDeviceRenamed"); }

/* Accessory firmware: the file's name is the version it installs. */
void sdk_Accessory_StartFirmwareUpdate(void* a, const char* path) {
  if (!path || !*path || standin_take_failure()) { so_set_str(a, "FirmwareUpdateState", "Failed"); EV("AccessoryFirmwareUpdateStateChanged"); EV("AccessoryFirmwareUpdateFailed"); return; }
  so_set_str(a, "FirmwareUpdateState", "Updating"); EV("AccessoryFirmwareUpdateStateChanged"); EV("AccessoryFirmwareUpdateProcess");
  const char* base = strrchr(path, '/');
  so_set_str(a, "FirmwareVersion", base ? base + 1 : path);
  so_set_str(a, "FirmwareUpdateState", "Completed"); EV("AccessoryFirmwareUpdateStateChanged"); EV("AccessoryFirmwareUpdateCompleted");
}
