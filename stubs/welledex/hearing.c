/* Device stand-in: hearing-system actions of the hearing SDK library (libwelledex): cloud, consent, refits (RFT),
 * firmware lookup (RFU), fitting rating, gain profiles and quick actions. Each changes state, then raises its events. */
#include "standin.h"
#include <stdio.h>
#include <string.h>
#include <time.h>

static int fail_next;
void standin_fail_next(void) { fail_next = 1; }
int standin_take_failure(void) { int f = fail_next; fail_next = 0; return f; }

void sdk_APILayer_ForgetSystem(void* api) {
  void* h = so_get_ptr(api, "Hearing");
  uint32_t n; void** paired = so_items(h, "Paired", &n);
  for (uint32_t k = 0; k < n; k++) so_set_i64(paired[k], "State", 0 /* NotUsed */);
  so_set_ptr(h, "Left", NULL); so_set_ptr(h, "Right", NULL); so_set_ptr(h, "BestAvailable", NULL);
  so_set_ptr_list(h, "Paired", 0, 0); so_set_ptr_list(h, "Connected", 0, 0);
  so_set_i64(h, "HasPairedInInstruments", 0);
  so_set_i64(h, "PairedConfiguration", 0 /* None */);
  so_set_i64(h, "TrustedBondPhase", 0 /* None */);
  so_set_i64(h, "DiscoverIdleStatus", 3 /* FailedNoPairedHIs */);
  EV("State"); EV("TrustedBondPhase"); EV("DiscoverIdleStatus");
}

void sdk_Hearing_SetCountryCode(void* h, const char* code) { so_set_str(h, "CountryCode_1", code); }

/* The cloud asks once for consent (one part), answered through Submit. */
void sdk_Hearing_StartCloud(void* h, const char* identifier, int8_t ignoreSubscriptionKey) {
  (void)ignoreSubscriptionKey;
  so_set_i64(h, "CloudState", 1 /* Initializing */);
  EV("CloudState");
  if (so_get_i64(h, "TrustedBondPhase") != 7 || !identifier || standin_take_failure()) {
    so_set_i64(h, "CloudState", 0 /* Uninitialized */);
    EV("CloudState"); EV("Cloud");
    return;
  }
  so_set_str(h, "RegistrationInformation", identifier);
  if (!so_get_i64(h, "ConsentGiven")) {
    void* part = so_new("ConsentPart");
    so_set_ptr_list(so_get_ptr(h, "Consent"), "Parts", &part, 1);
    so_set_i64(h, "WaitingForConsent", 1);
    EV("WaitingForConsent");
  }
  so_set_i64(h, "CloudState", 2 /* Initialized */);
  EV("CloudState"); EV("Cloud");
}

void sdk_Hearing_Submit(void* h, void* consent) {
  uint32_t n; void** parts = so_items(consent, "Parts", &n);
  int all = 1;
  for (uint32_t k = 0; k < n; k++) all &= strcmp(so_get_str(parts[k], "Accepted") ?: "", "true") == 0;
  if (all) { so_set_i64(h, "ConsentGiven", 1); so_set_ptr_list(consent, "Parts", 0, 0); }
  so_set_i64(h, "WaitingForConsent", !all);
  EV("WaitingForConsent");
}

/* The cloud holds the refits sent for this system. */
void sdk_Hearing_LoadRFTPackages(void* h) {
  if (so_get_i64(h, "CloudState") != 2 || standin_take_failure()) { EV("RFTListDownloadFailed"); return; }
  uint32_t n; so_items(h, "RFTPackages", &n);
  if (!n) {
    void* items[2];
    for (int k = 0; k < 2; k++) {
      char id[32]; snprintf(id, sizeof id, "rft-%d", k + 1);
      char title[32]; snprintf(title, sizeof title, "Fine tuning %d", k + 1);
      items[k] = so_new("RFTItem");
      so_set_str(items[k], "ID", id); so_set_str(items[k], "Title", title);
      so_set_i64(items[k], "FittingId", 1001 + k);
      so_set_i64(items[k], "Created", (int64_t)time(NULL) - 86400 * (2 - k));
      so_set_i64(items[k], "HasPrevious", k > 0);
      so_set_i64(items[k], "Status", 301 /* SentToApp */);
    }
    so_set_ptr_list(h, "RFTPackages", items, 2);
  }
  EV("RFTPackages");
}

void sdk_Hearing_ClearRFTPackages(void* h) { so_set_ptr_list(h, "RFTPackages", 0, 0); EV("RFTPackages"); }

/* Writes a fitting to every paired instrument; previous < 0 puts back what each one had before. */
static void apply_fitting(void* h, void* item, int64_t fittingId, int previous) {
  uint32_t n; void** inst = so_items(h, "Paired", &n);
  so_set_i64(h, "RFTProcessStatus", 1 /* Downloading */);
  EV("RFTProcessState");
  if (!n || standin_take_failure()) {
    so_set_i64(h, "RFTProcessStatus", 0 /* NotApplying */);
    EV("RFTProcessState"); EV("RFTFailed");
    return;
  }
  so_set_i64(h, "RFTProcessStatus", 3 /* Applying */);
  EV("RFTProcessState");
  for (int step = 1; step <= 2; step++) {
    for (uint32_t k = 0; k < n; k++) so_set_f64(inst[k], "RFTApplyProgress", step / 2.0);
    EV("RFTProgress");
  }
  for (uint32_t k = 0; k < n; k++) {
    int64_t now = so_get_i64(inst[k], "FittedId");
    so_set_i64(inst[k], "FittedId", previous ? so_get_i64(inst[k], "PreviousFittedId") : fittingId);
    so_set_i64(inst[k], "PreviousFittedId", now);
  }
  if (item) { so_set_i64(item, "Status", 303 /* AcceptedAndAppliedByApp */); so_set_str(h, "AppliedRFTID", so_get_str(item, "ID")); }
  so_set_i64(h, "RFTProcessStatus", 0 /* NotApplying */);
  EV("RFTProcessState"); EV("RFTSuccess");
}

void sdk_Hearing_ApplyRFTWithAppliedStatus(void* h, void* item) { apply_fitting(h, item, so_get_i64(item, "FittingId"), 0); }
void sdk_Hearing_ApplyPreviousRFTWithAppliedStatus(void* h, void* item) { apply_fitting(h, item, 0, 1); }
void sdk_Hearing_ApplyDispenserFittingWithAppliedStatus(void* h, void* item) { apply_fitting(h, item, so_get_i64(h, "PersonalizedFittingId"), 0); }
void sdk_Hearing_ApplyFactorySettings(void* h) { apply_fitting(h, NULL, so_get_i64(h, "FactoryFittingId"), 0); }

/* Firmware lookup: each paired instrument gets the cloud's newer firmware ready for install. */
void sdk_Hearing_LoadRFU(void* h) {
  if (so_get_i64(h, "CloudState") != 2 || standin_take_failure()) { EV("RFUStatusUpdateFailed"); return; }
  uint32_t n; void** inst = so_items(h, "Paired", &n);
  for (uint32_t k = 0; k < n; k++) {
    char next[64]; snprintf(next, sizeof next, "%s.1", so_get_str(so_get_ptr(inst[k], "ModelInformation"), "FirmwareVersion") ?: "");
    so_set_str(inst[k], "FirmwareVersionForUpdate", next);
    so_set_i64(inst[k], "CanBeUpdated", 1);
    so_set_i64(inst[k], "FirmwareReadyForInstall", 1);
  }
  EV("RFUStatusUpdateSuccess"); EV("RFUDownloadedSuccess");
}

void* sdk_Hearing_GetFirmwareRecoveryInfo(void* h) { return so_get_ptr(h, "FirmwareRecoveryInfo"); }

/* The rating asked for the refit applied last. */
void sdk_Hearing_LoadFittingRating(void* h) {
  if (so_get_i64(h, "CloudState") != 2 || standin_take_failure()) { EV("FittingRatingFailed"); return; }
  void* r = so_get_ptr(h, "FittingRating");
  so_set_str(r, "RFTID", so_get_str(h, "AppliedRFTID"));
  so_set_i64(r, "TypeOfFitting", 1 /* RemoteFineTuning */);
  EV("FittingRatingLoaded");
}

void sdk_Hearing_SendFittingRating(void* h, void* sent) {
  if (!sent || so_get_i64(h, "CloudState") != 2 || standin_take_failure()) { EV("FittingRatingSendFailed"); return; }
  void* r = so_get_ptr(h, "FittingRating");
  so_set_i64(r, "Status", so_get_i64(sent, "Status"));
  so_set_i64(r, "Value", so_get_i64(sent, "Value"));
  so_set_i64(r, "FittingComparison", so_get_i64(sent, "FittingComparison"));
  EV("FittingRatingSend");
}

void sdk_Hearing_ApplyGainProfile(void* h, int32_t profile) {
  if (profile < 0 || profile > 2 || standin_take_failure()) { EV("ApplyGainProfileFailed"); return; }
  so_set_i64(h, "CurrentProfile", profile);
  EV("ApplyGainProfileSuccess");
}

void sdk_Hearing_PersistGainProfile(void* h, int32_t profile) {
  if (profile < 0 || profile > 2 || standin_take_failure()) { EV("PersistGainProfileFailed"); return; }
  so_set_i64(h, "CurrentProfile", profile);
  so_set_i64(h, "PersistedProfile", profile);
  EV("PersistGainProfileSuccess");
}

void sdk_Hearing_UpdateGainProfileSettings(void* h) {
  if (so_get_i64(h, "CloudState") != 2 || standin_take_failure()) { EV("UpdateGainProfileSettingsFailed"); return; }
  so_set_i64(h, "IsGainProfilesSupported", 1);
  so_set_i64(h, "CanChangeGainProfile", 1);
  EV("UpdateGainProfileSettingsDone");
}

/* Each program offers the quick actions named after its adjustable features. */
MonoEmbedArray sdk_Hearing_GetActionsForProgram(void* h, int32_t slot) {
  char prop[32]; snprintf(prop, sizeof prop, "ActionsForProgram%d", slot);
  uint32_t n; so_items(h, prop, &n);
  if (!n) {
    static const char* keys[] = { "SpeechFocus", "NoiseReduction", "WindNoiseReduction" };
    void* qa[3];
    for (int k = 0; k < 3; k++) { qa[k] = so_new("QuickAction"); so_set_str(qa[k], "Key", keys[k]); }
    so_set_ptr_list(h, prop, qa, 3);
  }
  return so_get_arr(h, prop);
}

static void quick_action(void* qa, int selected, int persist) {
  so_set_i64(qa, "Selected", selected);
  if (persist) so_set_i64(qa, "Persisted", selected);
  EV("GainInfo");
}
void sdk_Hearing_ApplyQuickAction(void* h, void* qa) { (void)h; quick_action(qa, 1, 0); }
void sdk_Hearing_ApplyPersistentQuickAction(void* h, void* qa) { (void)h; quick_action(qa, 1, 1); }
void sdk_Hearing_ApplyUndoQuickAction(void* h, void* qa) { (void)h; quick_action(qa, 0, 0); }
void sdk_Hearing_ApplyPersistentUndoQuickAction(void* h, void* qa) { (void)h; quick_action(qa, 0, 1); }

/* The app reports what it did with a refit; the cloud keeps the status on the package. */
void sdk_Hearing_SendRFTStatus(void* h, void* item, int32_t status) {
  if (!item || so_get_i64(h, "CloudState") != 2 || standin_take_failure()) { EV("RFTStatusFailed"); return; }
  so_set_i64(item, "Status", status);
  EV("RFTStatusSuccess");
}
