/*
 * Shared constants for the app: time periods, version defaults, action strings, the preferences
 * file name and state enums for onboarding and consent. Only BRUSH_HEAD_TYPES has behavior. It
 * turns a brush head index into a code string, preferring a 1-based index into NebraskaElviVik's
 * entries and falling back to a fixed table keyed by the enum's position.
 */
package com.philips.cdp.ohc.utility.helper;

import com.philips.cdp.ohc.pririren.productconfigutil.NebraskaElviVik;

public interface PririrenConstants {
    int PERIOD = 30;
    /**
     * Casting the first factor to long makes every multiplication in the chain a long one; 7 days
     * is 604,800,000 ms.
     */
    long PERIOD_7_DAYS_INMILLISECONDS = (long)7 * 24 * 60 * 60 * 1000;
    long PERIOD_14_DAYS_INMILLISECONDS = (long)14 * 24 * 60 * 60 * 1000;
    /**
     * This is tied to PERIOD, so changing PERIOD changes this value too: 30 × 86,400,000 =
     * 2,592,000,000 ms, which is above Integer.MAX_VALUE (2,147,483,647), so the long cast is
     * required here.
     */
    long PERIOD_30_DAYS_INMILLISECONDS = (long)PERIOD * 24 * 60 * 60 * 1000;
    int PERIOD_7_DAYS = 7;

    String DEFAULT_MOUTH_MAP_VERSION = "v1.0";
    String DEFAULT_ALGORITHM_VERSION = "3.2.0";
    int VALID_SESSION_DURATION = 10;
    String UTF_8 = "UTF-8";
    String EMPTY_STRING = "";

    int PRE_ROUTINE_TIME_LIMIT = 5;
    int INVALID_BATTERY_LEVEL = -1;
    int ZERO = 0;
    int ONE = 1;
    /**
     * 60 × 1000, so this is one minute in milliseconds.
     */
    int ONE_MIN = 60000;

    String DRS_BRUSH_HEAD_CHANGE_ACTION = "com.philips.cdp.ohc.drs.elvivik.change.action";
    String SHARED_PREFERENCES = "PririrenPreferences";

    String PHILIPS_WEBSITE = "https://www.vendor.example";
    int LAST_SESSION_DAY_LIMIT = 180;

    String PRIRIREN_DB_PASS_PHRASE = null;

    /**
     * HS_STATE and DELTA_DENTAL_STATE list the same four steps, and the three two-value consent
     * enums also match each other. They are still separate types, so their constants never compare
     * equal across types.
     */
    enum HS_STATE {
        CONSENT_ACCEPTED,
        UR_COMPLETE,
        REGISTRATION_NOTIFIED,
        HANDLE_RECEIVED
    }

    enum HSL_CONSENT_STATE {
        CONSENT_REJECTED,
        CONSENT_ACCEPTED
    }

    enum DELTA_DENTAL_STATE {
        CONSENT_ACCEPTED,
        UR_COMPLETE,
        REGISTRATION_NOTIFIED,
        HANDLE_RECEIVED
    }

    enum DEFAULT_CONSENT_STATE {
        CONSENT_REJECTED,
        CONSENT_ACCEPTED
    }

    enum DELTA_DENTAL_CONSENT_STATE {
        CONSENT_REJECTED,
        CONSENT_ACCEPTED
    }

    enum ONBOARDING_STATE_NEW {
        NORMAL,
        OVERVIEW,
        DEVICE_FOUND,
        DEVICE_CONNECTED_PROFILE,
        DEVICE_CONNECTED_DONE,
        MACAU_POLICY,
        DATA_CONSENT,
        DATA_RESTORE,
        QUESTIONNAIRE,
        ONBOARDING_COMPLETE,
        DELTA_DENTAL_LINK,
        DD_OVERVIEW,
        HS_OVERVIEW,
        HS_LINK,
    }

    enum STATE_ONBOARDING_COMPLETE {
        NORMAL,
        CHOOSE_FLEXCARE_COMPLETE,
        APP_TOUR_ONE_COMPLETE,
        APP_TOUR_TWO_COMPLETE,
        PERSONAL_CONSENT,
        COOKIE_NOTICE,
        MACAU_PRIVACY,
        DATA_CORE,
        DFU_COMPLETE,
        QUESTIONNAIRE_COMPLETE,
    }

    String SESSION_CHANGE_ACTION = "com.philips.cdp.ohc.session.updated";
    String MIN_ORION_FIRMWARE_VERSION = "2.2.1";

    /**
     * Declaration order matters: getLegacyCode indexes values() and fromIndex maps 0 to 6 to these
     * constants in the same order, so reordering or inserting constants changes what each index
     * means.
     */
    enum BRUSH_HEAD_TYPES {
        ADAPTIVE_CLEAN,
        ADAPTIVE_WHITE,
        ADAPTIVE_GUMS,
        TONGUE_CLEAN,
        PREMIUM_ALL_IN_ONE,
        SENSITIVE,
        NON_RFID;

        /**
         * A discovery index from 1 to the number of NebraskaElviVik entries takes priority. Any
         * other value, including 0, falls back to the legacy code of elviVikType.
         */
        public static String resolveDiscoveryName(int elviVikType, int discoveryElviVikType) {
            String elviVikCode;
            // With 5 NebraskaElviVik entries, a discovery index of 2 returns the discovery name of
            // entry 1. A discovery index of 0 or 6 falls back to elviVikType, so an elviVikType of
            // 3 gives "bhm.tonguecareplus.white".
            if (isValidIndex(discoveryElviVikType)) {
                elviVikCode = getDiscoveryName(discoveryElviVikType);
            } else {
                elviVikCode = getLegacyCode(elviVikType);
            }
            return elviVikCode;
        }

        /**
         * elviVikIndex must be 0 to 6, or the values() lookup throws
         * ArrayIndexOutOfBoundsException. PREMIUM_ALL_IN_ONE and SENSITIVE have no case, so they
         * return the empty string.
         */
        public static String getLegacyCode(int elviVikIndex) {
            String elviVik = "";
            BRUSH_HEAD_TYPES elviVikTypes = values()[elviVikIndex];
            switch (elviVikTypes) {
                case ADAPTIVE_CLEAN: {
                    elviVik = "bhm.premium.plaque.control.white";
                    break;
                }
                case ADAPTIVE_WHITE: {
                    elviVik = "bhm.premium.white.white";
                    break;
                }
                case ADAPTIVE_GUMS: {
                    elviVik = "bhm.premium.gum.care.white";
                    break;
                }
                case TONGUE_CLEAN: {
                    elviVik = "bhm.tonguecareplus.white";
                    break;
                }
                case NON_RFID: {
                    elviVik = "bhm.nonrfid";
                    break;
                }
            }
            return elviVik;
        }

        /**
         * Expects a 1-based index, so 1 reads the first entry; resolveDiscoveryName checks the
         * index with isValidIndex before calling this.
         */
        public static String getDiscoveryName(int elviVikIndex) {
            return NebraskaElviVik.getEntries().get(elviVikIndex - 1).getServiceDiscoveryName();
        }

        public static boolean isValidIndex(int i) {
            // Reads the entry count again on each call, so the valid range follows
            // NebraskaElviVik.
            return i > 0 && i <= NebraskaElviVik.getEntries().size();
        }

        /**
         * Uses the same order as values(), but an index outside 0 to 6 returns null instead of
         * throwing.
         */
        public static BRUSH_HEAD_TYPES fromIndex(int index) {
            BRUSH_HEAD_TYPES elviVikTypes = null;
            switch (index) {
                case 0: {
                    elviVikTypes = ADAPTIVE_CLEAN;
                    break;
                }
                case 1: {
                    elviVikTypes = ADAPTIVE_WHITE;
                    break;
                }
                case 2: {
                    elviVikTypes = ADAPTIVE_GUMS;
                    break;
                }
                case 3: {
                    elviVikTypes = TONGUE_CLEAN;
                    break;
                }
                case 4: {
                    elviVikTypes = PREMIUM_ALL_IN_ONE;
                    break;
                }
                case 5: {
                    elviVikTypes = SENSITIVE;
                    break;
                }
                case 6: {
                    elviVikTypes = NON_RFID;
                    break;
                }
            }
            return elviVikTypes;
        }

    }

    enum BRUSH_HEAD_STATUS {
        PRIMARY,
        SECONDARY,
        INACTIVE,
        DELETED
    }

    enum InAppPurchaseCategory {
        PRIRIREN_CONNECTED_PRODUCTS,
        TOOTH_BRUSH_HEADS,
        FRESH_BREATH,
        ELECTRIC_TOOTH_BRUSHES,
        AIR_FLOSS,
        TEETH_WHITENING,
        ZALVORIA_FOR_KIDS
    }

    String CUSTOMER_SERVICE_HOTLINE_CHINA = "4000000000";
}
