// Stand-in for the maker's platform-interface consent state (the SDK is not served by any
// registry): given, refused, or not decided yet. The app stores the ordinals.
package com.philips.platform.pif.chi.datamodel;

public enum ConsentStates { active, rejected, inactive }
