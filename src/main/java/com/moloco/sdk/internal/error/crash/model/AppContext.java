/*
 * Serializable record of five nullable app strings: identifier, name, version, build and build
 * type. AppContextSerializer builds it through the mask constructor, which keeps a property only
 * when its bit is set and nulls it otherwise. The plain constructor builds values directly in
 * code.
 */
package com.moloco.sdk.internal.error.crash.model;

import dispatch.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class AppContext {

  @NotNull
  public static final AppContextCompanion Companion = new AppContextCompanion();
  public final String appIdentifier;
  public final String appName;
  public final String appVersion;
  public final String appBuild;
  public final String buildType;

  // Bit i of seen0 is set when property i was present in the decoded input.
  public AppContext(String appIdentifier, String appName, String appVersion, String appBuild, String buildType, int seen0) {
    if ((seen0 & 1) == 0) {
      this.appIdentifier = null;
    } else {
      this.appIdentifier = appIdentifier;
    }
    if ((seen0 & 2) == 0) {
      this.appName = null;
    } else {
      this.appName = appName;
    }
    if ((seen0 & 4) == 0) {
      this.appVersion = null;
    } else {
      this.appVersion = appVersion;
    }
    if ((seen0 & 8) == 0) {
      this.appBuild = null;
    } else {
      this.appBuild = appBuild;
    }
    if ((seen0 & 16) == 0) {
      this.buildType = null;
    } else {
      this.buildType = buildType;
    }
  }

  /**
   * Stores every argument as given, nulls included, with no presence mask to consult.
   */
  public AppContext(String appIdentifier, String appName, String appVersion, String appBuild, String buildType) {
    this.appIdentifier = appIdentifier;
    this.appName = appName;
    this.appVersion = appVersion;
    this.appBuild = appBuild;
    this.buildType = buildType;
  }
}
