/* Device stand-in: instrument actions of the hearing SDK library (libwelledex): programs, volume and microphone,
 * firmware, snapshots, data logging, melodies, names, streaming. Each changes state, then raises its events. */
#include "standin.h"
#include <stdio.h>
#include <string.h>
#include <time.h>

/* A connected instrument's own settings, made the first time they are read. */
static void* ready(void* i) {
  if (so_peek_ptr(i, "SelectedProgram")) return i;
  static const char* names[] = { "All-Around", "Restaurant", "Music", "Outdoor" };
  void* p[4];
  for (int k = 0; k < 4; k++) {
    p[k] = so_new("Program");
    so_set_str(p[k], "Name", names[k]);
    so_set_i64(p[k], "ProgramIndex", k + 1);
    so_set_i64(p[k], "Environment", k);          /* AllAround, Restaurant, Music, Outdoor */
    so_set_i64(p[k], "Category", 1 /* NoDevice */);
    so_set_i64(p[k], "IsAutoProgram", k == 0);
  }
  so_set_ptr_list(i, "AvailablePrograms", p, 4);
  so_set_ptr_list(i, "FittedPrograms", p, 4);
  so_set_ptr(i, "SelectedProgram", p[0]);
  const char* vols[] = { "Device", "Microphone" };
  for (int k = 0; k < 2; k++) {
    void* v = so_get_ptr(i, vols[k]);
    so_set_i64(v, "Enabled", 1); so_set_i64(v, "Visible", 1);
    so_set_f64(v, "DefaultValue", 0.5); so_set_f64(v, "Value", 0.5);
  }
  int left = so_get_i64(i, "EarSide") == 1;
  void* info = so_get_ptr(i, "ModelInformation");
  so_set_str(info, "Model", "StandIn RIE");
  so_set_str(info, "SerialNumber", left ? "SN-L-0001" : "SN-R-0002");
  so_set_str(info, "DeviceName", left ? "StandIn Left" : "StandIn Right");
  so_set_str(info, "FirmwareVersion", "1.0.0");
  so_set_str(i, "Name_1", left ? "Left" : "Right");
  so_set_i64(i, "BatteryLevel", 80);
  so_set_i64(i, "BatteryType", 1 /* Rechargable */);
  so_set_i64(i, "Since", (int64_t)time(NULL));
  so_set_i64(i, "IsAnswerCallsTapFeatureAvailable", 1);
  return i;
}

MonoEmbedArray sdk_Instrument_get_AvailablePrograms(void* i) { return so_get_arr(ready(i), "AvailablePrograms"); }
MonoEmbedArray sdk_Instrument_get_FittedPrograms(void* i) { return so_get_arr(ready(i), "FittedPrograms"); }
void* sdk_Instrument_get_SelectedProgram(void* i) { return so_peek_ptr(ready(i), "SelectedProgram"); }
void* sdk_Instrument_get_Device(void* i) { return so_get_ptr(ready(i), "Device"); }
void* sdk_Instrument_get_Microphone(void* i) { return so_get_ptr(ready(i), "Microphone"); }
void* sdk_Instrument_get_ModelInformation(void* i) { return so_get_ptr(ready(i), "ModelInformation"); }
const char* sdk_Instrument_get_Name_1(void* i) { return so_get_str(ready(i), "Name_1"); }
int32_t sdk_Instrument_get_BatteryLevel(void* i) { return (int32_t)so_get_i64(ready(i), "BatteryLevel"); }
int32_t sdk_Instrument_get_BatteryType(void* i) { return (int32_t)so_get_i64(ready(i), "BatteryType"); }
int8_t sdk_Instrument_get_IsAnswerCallsTapFeatureAvailable(void* i) { return (int8_t)so_get_i64(ready(i), "IsAnswerCallsTapFeatureAvailable"); }

void sdk_Instrument_SetProgram(void* i, void* program) {
  ready(i);
  so_set_ptr(i, "SelectedProgram", program);
  so_set_i64(i, "ProgramSwitches", so_get_i64(i, "ProgramSwitches") + 1);
  EV("SelectedProgramIndex"); EV("ProgramChangeCompleted");
}

static void volume(void* i, const char* which, const char* prop, int is_mute, double v) {
  void* vol = so_get_ptr(ready(i), which);
  if (is_mute) so_set_i64(vol, prop, v != 0); else so_set_f64(vol, prop, v < 0 ? 0 : v > 1 ? 1 : v);
}
void sdk_Instrument_SetDeviceVolume(void* i, float v) { volume(i, "Device", "Value", 0, v); EV("Device"); }
void sdk_Instrument_SetDeviceMute(void* i, int8_t on) { volume(i, "Device", "Muted", 1, on); EV("Device"); }
void sdk_Instrument_SetMicrophoneVolume(void* i, float v) { volume(i, "Microphone", "Value", 0, v); EV("Microphone"); }
void sdk_Instrument_SetMicrophoneMute(void* i, int8_t on) { volume(i, "Microphone", "Muted", 1, on); EV("Microphone"); }

int8_t sdk_Instrument_IsSelectedProgramAtFittedValues(void* i) {
  void* d = so_get_ptr(ready(i), "Device"); void* b = so_get_ptr(i, "BassMiddleTreble");
  return so_get_f64(d, "Value") == so_get_f64(d, "DefaultValue") && !so_get_i64(d, "Muted")
      && !so_get_f64(b, "Bass") && !so_get_f64(b, "Middle") && !so_get_f64(b, "Treble");
}

/* Persist keeps the current volume as the start-up value; ResetPersist goes back to the fitted one. */
void sdk_Instrument_Persist(void* i) { void* d = so_get_ptr(ready(i), "Device"); so_set_f64(i, "PersistedVolume", so_get_f64(d, "Value")); }
void sdk_Instrument_ResetPersist(void* i) {
  void* d = so_get_ptr(ready(i), "Device");
  so_set_f64(i, "PersistedVolume", so_get_f64(d, "DefaultValue"));
  so_set_f64(d, "Value", so_get_f64(d, "DefaultValue"));
  EV("Device");
}

void sdk_Instrument_SetPersistBassMiddleTreble(void* i, void* v) {
  void* b = so_get_ptr(i, "BassMiddleTreble");
  const char* bands[] = { "Bass", "Middle", "Treble" };
  for (int k = 0; k < 3; k++) so_set_f64(b, bands[k], v ? so_get_f64(v, bands[k]) : 0);
  EV("GainInfo");
}

/* A snapshot is the selected program index and the volume, as text. */
const char* sdk_Instrument_GetSnapshot(void* i) {
  void* d = so_get_ptr(ready(i), "Device");
  char s[96]; snprintf(s, sizeof s, "program=%lld;volume=%.3f;muted=%lld",
    (long long)so_get_i64(so_peek_ptr(i, "SelectedProgram"), "ProgramIndex"), so_get_f64(d, "Value"), (long long)so_get_i64(d, "Muted"));
  so_set_str(i, "Snapshot", s);
  return so_get_str(i, "Snapshot");
}

void sdk_Instrument_ApplySnapshot(void* i, const char* snapshot) {
  long long prog, muted; double vol;
  if (!snapshot || sscanf(snapshot, "program=%lld;volume=%lf;muted=%lld", &prog, &vol, &muted) != 3) return;
  uint32_t n; void** p = so_items(ready(i), "AvailablePrograms", &n);
  for (uint32_t k = 0; k < n; k++) if (so_get_i64(p[k], "ProgramIndex") == prog) so_set_ptr(i, "SelectedProgram", p[k]);
  void* d = so_get_ptr(i, "Device");
  so_set_f64(d, "Value", vol); so_set_i64(d, "Muted", muted != 0);
  EV("SelectedProgramIndex"); EV("Device");
}

/* Usage log as the app decodes it: hours on since first read, boots, program switches. */
void sdk_Instrument_RequestAdvancedDataLogging(void* i) {
  char s[160]; snprintf(s, sizeof s, "{\"TotalUseTime\":%.2f,\"NumberOfDeviceBoots\":1,\"NumberOfPresetSwitches\":%lld}",
    (double)(time(NULL) - so_get_i64(ready(i), "Since")) / 3600.0, (long long)so_get_i64(i, "ProgramSwitches"));
  so_set_str(i, "AdvancedDataLogging", s);
  EV("AdvancedDataLogging");
}

void sdk_Instrument_set_IsAnswerCallsTapFeatureEnabled(void* i, int8_t on) {
  so_set_i64(ready(i), "IsAnswerCallsTapFeatureEnabled", on != 0);
  EV("AnswerCallsTapFeatureEnabled");
}

void sdk_Instrument_PlayMelody(void* i, int32_t melody) { so_set_i64(i, "LastMelody", melody); }

void sdk_Instrument_SetName(void* i, const char* name) {
  ready(i);
  if (!name || !*name || standin_take_failure()) { EV("instrumentNameUpdateFailed"); return; }
  so_set_str(i, "Name_1", name);
  EV("instrumentNameChanged"); EV("instrumentNameUpdateSuccess");
}

void sdk_Instrument_StartStream(void* i, void* source) {
  so_set_ptr(i, "SelectedStreamProgram", source);
  so_set_i64(i, "MixInState", source ? 1 /* LEConnected */ : 0);
  EV("CurrentStreamSourceSlotIndex"); EV("StreamStatusType");
}
void sdk_Instrument_StopStream(void* i) {
  so_set_ptr(i, "SelectedStreamProgram", NULL); so_set_i64(i, "MixInState", 0 /* NoMixIn */);
  EV("StreamStatusType");
}

/* Firmware: the hearing's update manager goes Applying -> Idle; a failure leaves recovery info for that side. */
static void firmware(void* i, const char* version, int needReady) {
  void* h = so_peek_ptr(i, "Hearing");
  if ((needReady && !so_get_i64(i, "FirmwareReadyForInstall")) || !version || standin_take_failure()) {
    void* rec = so_get_ptr(h, "FirmwareRecoveryInfo");
    so_set_i64(rec, "Side", so_get_i64(i, "EarSide"));
    so_set_i64(h, "FirmwareUpdateManagerState", 1 /* AwaitingRecovery */);
    EV("FirmwareUpdateManagerState"); EV("FirmwareUpdateFailed");
    return;
  }
  char v[128]; snprintf(v, sizeof v, "%s", version);
  so_set_i64(h, "FirmwareUpdateManagerState", 3 /* ApplyingFirmwareUpdate */);
  EV("FirmwareUpdateManagerState");
  for (int step = 1; step <= 2; step++) { so_set_f64(i, "FirmwareProgress", step / 2.0); EV("FirmwareProgress"); }
  so_set_str(so_get_ptr(ready(i), "ModelInformation"), "FirmwareVersion", v);
  so_set_i64(i, "CanBeUpdated", 0); so_set_i64(i, "FirmwareReadyForInstall", 0);
  so_set_i64(so_get_ptr(h, "FirmwareRecoveryInfo"), "Side", 0);
  so_set_i64(h, "FirmwareUpdateManagerState", 2 /* Idle */);
  EV("FirmwareUpdateManagerState"); EV("FirmwareUpdateSucceeded");
}
void sdk_Instrument_ApplyFirmwareUpdate(void* i) { firmware(i, so_get_str(i, "FirmwareVersionForUpdate"), 1); }
void sdk_Instrument_ApplyFirmwareRestore(void* i) { firmware(i, so_get_str(i, "FirmwareVersionForUpdate"), 1); }
void sdk_Instrument_ApplyFirmware(void* i, const char* path) { firmware(i, path, 0); }

/* Downloads the update LoadRFU found, making it ready for install. */
void sdk_Instrument_DownloadRFUPackage(void* i) {
  if (!so_get_i64(i, "CanBeUpdated") || standin_take_failure()) { EV("RFUDownloadedFailed"); return; }
  so_set_i64(i, "FirmwareReadyForInstall", 1);
  EV("RFUDownloadedSuccess");
}
