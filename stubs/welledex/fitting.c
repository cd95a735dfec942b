/* Device stand-in: fitting-engine actions of the hearing SDK library (libwelledex): connect and authenticate, gains,
 * audiograms, save, reboot, in-situ tones, noise measurement and the ear test. Each changes state, then raises events. */
#include "standin.h"
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

static void fe_state(void* fe, int s) { so_set_i64(fe, "State", s); EV("FittingEngineStateChanged"); }
static void* side_child(void* parent, const char* name, int side) { void* c = so_get_ptr(parent, name); so_set_i64(c, "Side", side); return c; }

void* sdk_FittingEngine_get_Left(void* fe) { void* fi = side_child(fe, "Left", 1); so_set_ptr(fi, "Engine", fe); return fi; }
void* sdk_FittingEngine_get_Right(void* fe) { void* fi = side_child(fe, "Right", 2); so_set_ptr(fi, "Engine", fe); return fi; }
void* sdk_FittingInstrument_get_Noise(void* fi) { return side_child(fi, "Noise", (int)so_get_i64(fi, "Side")); }
void* sdk_FittingInstrument_get_InSituControls(void* fi) { return side_child(fi, "InSituControls", (int)so_get_i64(fi, "Side")); }

/* The generated constructor would keep the mode under ToneMode; the getter reads Mode. */
void* sdk_Tone_new_1(double frequency, double loudness, int32_t mode) {
  void* t = so_new("Tone"); so_set_f64(t, "Frequency", frequency); so_set_f64(t, "Loudness", loudness); so_set_i64(t, "Mode", mode); return t;
}

/* The ADK configuration the SDK runs with: the fitting engine and the firmware folder its ADK files hold. */
void* sdk_APILayer_get_ADKConfiguration(void* api) {
  void* c = so_get_ptr(api, "ADKConfiguration");
  if (!*so_get_str(c, "ConfigurationVersion")) {
    const char* fw[] = { "fw-standin" };
    so_set_str(c, "Client", "StandIn"); so_set_str(c, "ConfigurationVersion", "1.0"); so_set_str(c, "DatabaseVersion", "1.0");
    so_set_i64(c, "IsFittingEngineIncluded", 1); so_set_str_list(c, "AllFirmwareFolderNames", fw, 1);
  }
  return c;
}

/* The engine's own folder for the ADK files, in the temporary directory; they are to be copied until the app says so. */
const char* sdk_FittingEngine_get_AdkFilesPath(void* fe) {
  if (!*so_get_str(fe, "AdkFilesPath")) {
    char path[512]; const char* tmp = getenv("TMPDIR");
    snprintf(path, sizeof path, "%s/welledex-%d/adk", tmp && *tmp ? tmp : "/tmp", (int)getpid());
    so_set_str(fe, "AdkFilesPath", path);
  }
  return so_get_str(fe, "AdkFilesPath");
}
int8_t sdk_FittingEngine_get_ShouldCopyAdkFiles(void* fe) { return !so_get_i64(fe, "AdkFilesCopied"); }

void sdk_FittingEngine_AdkFilesCopiedToAdkFilesPath(void* fe) {
  so_set_i64(fe, "AdkFilesCopied", 1); so_set_i64(fe, "ErrorState", 0 /* None */);
  fe_state(fe, 1 /* Ready */);
}

/* Detect reads both instruments' data, then asks the app for each side's credentials. */
void sdk_FittingEngine_Detect(void* fe, void* challenge) {
  so_set_i64(fe, "ErrorState", 0);
  fe_state(fe, 3 /* Initializing */);
  fe_state(fe, 2 /* ReadingDhrData */);
  fe_state(fe, 4 /* Authenticating */);
  so_set_str(fe, "HIsModelName", "StandIn RIE");
  for (int side = 1; side <= 2; side++) {
    void* fi = side == 1 ? sdk_FittingEngine_get_Left(fe) : sdk_FittingEngine_get_Right(fe);
    so_set_i64(fi, "Authenticated", 0);
    void* req = so_get_ptr(fi, "AuthenticationRequest");
    so_set_str(req, "HiChallenge", challenge ? so_get_str(challenge, "Challenge") : "");
    so_set_str(req, "HiId", side == 1 ? "SN-L-0001" : "SN-R-0002");
    so_set_str(req, "Index", side == 1 ? "0" : "1");
    so_set_str(req, "ProductName", "StandIn RIE");
    so_set_str(fi, "FittingNetworkNodeAsBase64", side == 1 ? "TEVGVA==" : "UklHSFQ=");
    if (side == 1) EV("RequestingFittingAuthenticationCredentialsLeft"); else EV("RequestingFittingAuthenticationCredentialsRight");
  }
}

/* Once both sides have an answer the engine is connected. */
void sdk_FittingInstrument_set_AuthenticationResponse(void* fi, void* response) {
  so_set_ptr(fi, "AuthenticationResponse", response);
  so_set_i64(fi, "Authenticated", response != NULL);
  void* fe = so_peek_ptr(fi, "Engine");
  if (so_get_i64(so_get_ptr(fe, "Left"), "Authenticated") && so_get_i64(so_get_ptr(fe, "Right"), "Authenticated")) fe_state(fe, 6 /* Connected */);
}

void sdk_FittingInstrument_SetAuthenticationResponseFailed(void* fi, const char* error) {
  void* fe = so_peek_ptr(fi, "Engine");
  so_set_str(fi, "AuthenticationError", error);
  so_set_i64(fe, "ErrorState", 11 /* AuthenticationFailed */);
  EV("FittingEngineErrorStateChanged");
  fe_state(fe, 8 /* ConnectionFailed */);
}

static int connected(void* fe) { return so_get_i64(fe, "State") == 6 && !standin_take_failure(); }

void sdk_FittingEngine_Save(void* fe) {
  if (!connected(fe)) { EV("SavingFittingInHearingInstrumentsFailed"); return; }
  so_set_i64(fe, "IsSaving", 1); EV("IsSaving");
  for (int pct = 50; pct <= 100; pct += 50) {
    so_set_i64(so_get_ptr(fe, "Left"), "SaveProgress", pct); EV("FittingSaveProgressChangedLeft");
    so_set_i64(so_get_ptr(fe, "Right"), "SaveProgress", pct); EV("FittingSaveProgressChangedRight");
  }
  so_set_ptr(fe, "SavedGains", so_peek_ptr(fe, "AppliedGains"));
  so_set_i64(fe, "IsSaving", 0); EV("IsSaving");
  EV("SavingFittingInHearingInstrumentsSuccess");
}

void sdk_FittingEngine_ApplyGains(void* fe, void* gains, int8_t save) {
  if (!gains || !connected(fe)) { EV("ApplyGainsToProgramsFailed"); return; }
  so_set_ptr(fe, "AppliedGains", gains);
  EV("ApplyGainsToProgramsSuccess");
  if (save) sdk_FittingEngine_Save(fe);
}

void sdk_FittingEngine_ResetGainsToDefault(void* fe) {
  if (!connected(fe)) { EV("FactoryResetHearingInstrumentsFailed"); return; }
  so_set_ptr(fe, "AppliedGains", so_get_ptr(fe, "DefaultGains"));
  so_set_ptr(fe, "AppliedAudiograms", so_get_ptr(fe, "DefaultAudiograms"));
  EV("FactoryResetHearingInstrumentsSuccess");
}

void sdk_FittingEngine_RebootHearingInstruments(void* fe) {
  if (!connected(fe)) { EV("RebootHearingInstrumentsFailed"); return; }
  fe_state(fe, 5 /* Connecting */);
  fe_state(fe, 6 /* Connected */);
  EV("RebootHearingInstrumentsSuccess");
}

void sdk_FittingEngine_SetAudiograms(void* fe, void* audiograms) {
  if (!audiograms || standin_take_failure()) { EV("SetAudiogramFailed"); return; }
  so_set_ptr(fe, "AppliedAudiograms", audiograms);
  EV("SetAudiogramSuccess");
}

void sdk_FittingEngine_SetPatientName(void* fe, const char* name) {
  if (!name || standin_take_failure()) { EV("PatientNameUpdateFailed"); return; }
  so_set_str(fe, "PatientName", name);
  EV("PatientNameUpdatedSuccess");
}

void sdk_FittingEngine_DisposeFittingEngine(void* fe) { fe_state(fe, 7 /* Disposing */); fe_state(fe, 1 /* Ready */); }

int8_t sdk_FittingEngine_IsUsingSpeechWeigtedGains(void* fe) { return (int8_t)so_get_i64(so_get_ptr(fe, "AppliedGains"), "SpeechWeightedTargets"); }

/* Targets per audiogram point: a share of the threshold for soft, medium and loud input, the MPO above it. */
static void targets(void* gains, const char* prop, const char* devprop, void* audiogram, int speech) {
  uint32_t n; void** pts = so_items(audiogram, "Points", &n);
  void* g[32]; if (n > 32) n = 32;
  for (uint32_t k = 0; k < n; k++) {
    int thr = (int)so_get_i64(pts[k], "Threshold"); if (thr < 0) thr = 0;
    int f = (int)so_get_i64(pts[k], "Frequency");
    int w = speech && f >= 1000 && f <= 4000 ? 1 : 0;   /* speech weighting lifts the speech band */
    g[k] = so_new("Gain");
    so_set_i64(g[k], "Frequency", f);
    so_set_i64(g[k], "Soft", thr * 6 / 10 + 3 * w);
    so_set_i64(g[k], "Medium", thr * 45 / 100 + 2 * w);
    so_set_i64(g[k], "Loud", thr * 3 / 10 + w);
    so_set_i64(g[k], "MPO", 100 + thr / 4);
  }
  so_set_ptr_list(gains, prop, g, n); so_set_ptr_list(gains, devprop, g, n);
}

void* sdk_FittingEngine_CalculateGains(void* fe, int32_t gender, int32_t age, void* audiograms, int8_t speech) {
  (void)gender; (void)age;
  if (!audiograms) audiograms = so_get_ptr(fe, "AppliedAudiograms");
  void* gains = so_new("Gains");
  targets(gains, "LeftTarget", "LeftTargetForDevice", so_get_ptr(audiograms, "Left"), speech);
  targets(gains, "RightTarget", "RightTargetForDevice", so_get_ptr(audiograms, "Right"), speech);
  so_set_i64(gains, "SpeechWeightedTargets", speech != 0);
  return gains;
}

static void gains_text(void* gains, const char* prop, char* out, size_t cap) {
  uint32_t n; void** g = so_items(gains, prop, &n); size_t at = 0; out[0] = 0;
  for (uint32_t k = 0; k < n && at < cap; k++)
    at += snprintf(out + at, cap - at, "%s%lld:%lld/%lld/%lld", k ? "," : "", (long long)so_get_i64(g[k], "Frequency"),
      (long long)so_get_i64(g[k], "Soft"), (long long)so_get_i64(g[k], "Medium"), (long long)so_get_i64(g[k], "Loud"));
}

void* sdk_FittingEngine_GetUpdatePatientRequestObject(void* fe) {
  void* r = so_new("UpdatePatientRequest"); char buf[1024];
  void* gains = so_get_ptr(fe, "AppliedGains");
  so_set_str(r, "ModelName", so_get_str(fe, "HIsModelName"));
  so_set_str(r, "LeftHiFittingNetworkNode", so_get_str(so_get_ptr(fe, "Left"), "FittingNetworkNodeAsBase64"));
  so_set_str(r, "RightHiFittingNetworkNode", so_get_str(so_get_ptr(fe, "Right"), "FittingNetworkNodeAsBase64"));
  gains_text(gains, "LeftTarget", buf, sizeof buf); so_set_str(r, "LeftProgramGains", buf);
  gains_text(gains, "RightTarget", buf, sizeof buf); so_set_str(r, "RightProgramGains", buf);
  so_set_str(r, "StimulusType", so_get_i64(gains, "SpeechWeightedTargets") ? "SpeechWeighted" : "Pure");
  return r;
}

/* In-situ audiometry: tones play only while started. */
static void insitu(void* ic, int s) { so_set_i64(ic, "State", s); EV("InSituControlsStateChanged"); }
void sdk_InSituControls_Start(void* ic) { insitu(ic, 2 /* Starting */); insitu(ic, 3 /* Started */); }
void sdk_InSituControls_Stop(void* ic) {
  so_set_i64(ic, "Playing", 0);
  insitu(ic, 1 /* Stopping */); insitu(ic, 0 /* Stopped */);
  EV("InSituControlsPlaying");
}
void sdk_InSituControls_PlayTone(void* ic, void* tone, int32_t duration) {
  (void)duration;
  if (so_get_i64(ic, "State") != 3 || !tone) return;
  so_set_ptr(ic, "Tone", tone); so_set_i64(ic, "Playing", 1);
  EV("InSituControlsPlaying");
}
void sdk_InSituControls_StopTone(void* ic) { so_set_i64(ic, "Playing", 0); EV("InSituControlsPlaying"); }

/* Noise measurement: the instrument's microphone level (a quiet room) for 1 s, 5 s and overall. */
static void noise_state(void* n, int s) {
  so_set_i64(n, "State", s);
  if (so_get_i64(n, "Side") == 2) EV("NoiseCurrentStateRight"); else EV("NoiseCurrentStateLeft");
}
void sdk_Noise_Start(void* n, int8_t enabled) {
  if (!enabled) return;
  noise_state(n, 2 /* Starting */); noise_state(n, 3 /* Started */);
  const char* spans[] = { "AmbientNoise1Sec", "AmbientNoise5Sec", "NoiseLevel" };
  for (int k = 0; k < 3; k++) {
    void* a = so_get_ptr(n, spans[k]);
    so_set_i64(a, "Average", 35); so_set_i64(a, "MinimumNoiseLevelInSession", 32); so_set_i64(a, "MaximumNoiseLevelInSession", 38);
  }
  noise_state(n, 4 /* ValueUpdated */);
  if (so_get_i64(n, "Side") == 2) EV("NoiseLevelRight"); else EV("NoiseLevelLeft");
}
void sdk_Noise_Stop(void* n) { noise_state(n, 1 /* Stopping */); noise_state(n, 0 /* Stopped */); }

/* Ear test: at each frequency the tone starts at 40 dB and rises 10 dB per unheard trial; the first heard
 * level (or 90 dB) is the threshold, then the next frequency. */
static const int freqs[] = { 1000, 2000, 3000, 4000, 6000, 8000, 500, 250 };
static void next_trial(void* et, int level) {
  int idx = (int)so_get_i64(et, "FrequencyIndex"); if (idx > 7) idx = 7;
  void* trial = so_new("Trial");
  so_set_ptr(trial, "Tone", sdk_Tone_new_1(freqs[idx], level, 0 /* Pure */));
  so_set_ptr(et, "Current", trial);
}
static void* ear_test(void* ht, const char* name, int side) {
  void* et = so_get_ptr(ht, name);
  if (!so_peek_ptr(et, "Current")) { so_set_i64(et, "EarSide", side); so_set_i64(so_get_ptr(et, "Audiogram"), "EarSide", side); next_trial(et, 40); }
  return et;
}
void* sdk_HearingTest_get_Left(void* ht) { return ear_test(ht, "Left", 1); }
void* sdk_HearingTest_get_Right(void* ht) { return ear_test(ht, "Right", 2); }

void sdk_EarTest_Reset(void* et) {
  so_set_i64(et, "FrequencyIndex", 0); so_set_i64(et, "IsSevereHearingLoss", 0); so_set_i64(et, "TrialCount", 0);
  so_set_ptr_list(so_get_ptr(et, "Audiogram"), "Points", 0, 0);
  next_trial(et, 40);
}

void sdk_EarTest_SubmitTrial(void* et, void* trial) {
  int idx = (int)so_get_i64(et, "FrequencyIndex");
  if (!trial || idx > 7) return;
  int level = (int)so_get_f64(so_get_ptr(trial, "Tone"), "Loudness");
  so_set_i64(et, "TrialCount", so_get_i64(et, "TrialCount") + 1);
  if (!so_get_i64(trial, "Audible") && level < 90) { next_trial(et, level + 10); return; }
  void* aud = so_get_ptr(et, "Audiogram");
  uint32_t n; void** old = so_items(aud, "Points", &n);
  void* pts[8]; memcpy(pts, old, n * sizeof(void*));
  pts[n] = so_new("AudiogramPoint");
  so_set_i64(pts[n], "Frequency", freqs[idx]); so_set_i64(pts[n], "Threshold", level);
  so_set_ptr_list(aud, "Points", pts, n + 1);
  if (level >= 70) so_set_i64(et, "IsSevereHearingLoss", 1);
  so_set_i64(et, "FrequencyIndex", idx + 1);
  if (idx + 1 <= 7) next_trial(et, 40);
}
