package com.philips.cdp.digitalcare.prx

import java.util.HashMap

object LanguageCodes {
    
    
    /**
     * Maps an exact language-region tag such as "de-DE" to its three-letter code, here "DEU".
     * Matching is case-sensitive and needs the hyphen form, so "de_DE", "de-de" or any unlisted
     * tag gives an empty string.
     */
    fun getLangCodeMapped(localeCode: String): String {
        // The map is local, so every entry is rebuilt on each call.
        val languageMap = HashMap<String, String?>()

        // Several tags share one code: every ar-* tag gives "ARA", and nb-NO and nn-NO both give
        // "NOR".
        languageMap.put("ar-AE", "ARA");// Arabic (United Arab Emirates)
        languageMap.put("ar-BH", "ARA");// Arabic (Bahrain)
        languageMap.put("ar-SA", "ARA");// Arabic (Saudi Arabia)
        languageMap.put("ar-EG", "ARA");// Arabic (Egypt)
        languageMap.put("ar-KW", "ARA");// Arabic (Kuwait)
        languageMap.put("ar-LB", "ARA");// Arabic (Lebanon)
        languageMap.put("ar-OM", "ARA");// Arabic (Oman)
        languageMap.put("ar-QA", "ARA");// Arabic (Qatar)
        // en-US is the only English tag, so "en-GB" finds no entry.
        languageMap.put("en-US", "AEN");// English (United States)
        // Region matters: es-AR gives "ASP", es-ES gives "ESP" and es-US gives "LSP".
        languageMap.put("es-AR", "ASP");// Spanish (Argentina)
        languageMap.put("pt-BR", "BRP");// Portuguese Brazilian (Brazil)
        languageMap.put("bg-BG", "BUL");// Bulgarian (Bulgaria)
        languageMap.put("cs-CZ", "CES");// Czech (Czech Republic)
        languageMap.put("fr-CA", "CFR");// French (Canada)
        languageMap.put("da-DK", "DAN");// Danish (Denmark)
        languageMap.put("de-DE", "DEU");// German (Germany)
        languageMap.put("el-CY", "ELL");// Greek (Cyprus)
        languageMap.put("el-GR", "ELL");// Greek (Greece)
        languageMap.put("es-ES", "ESP");// Spanish (Spain)
        languageMap.put("et-EE", "EST");// Estonian (Estonia)
        languageMap.put("fa-AF", "FAS");// Persian (Afghanistan)
        languageMap.put("fa-IR", "FAS");// Persian (Iran)
        languageMap.put("fi-FI", "FIN");// Finnish (Finland)
        languageMap.put("fr-FR", "FRA");// French (France)
        languageMap.put("gd-GB", "GLA");// Gaelic (Scotland)
        languageMap.put("he-IL", "HEB");// Hebrew (Israel)
        languageMap.put("hi-IN", "HIN");// Hindi (India)
        languageMap.put("hr-HR", "HRV");// Croatian (Croatia)
        languageMap.put("hu-HU", "HUN");// Hungarian (Hungary)
        languageMap.put("id-ID", "IND");// Indonesian (Indonesia)
        languageMap.put("it-IT", "ITA");// Italian (Italy)
        languageMap.put("ja-JP", "JPN");// Japanese (Japan)
        languageMap.put("kk-KZ", "KAZ");// Kazakh (Kazakhstan)
        languageMap.put("ko-KR", "KOR");// Korean (South Korea)
        languageMap.put("lv-LV", "LAV");// Latvian (Latvia)
        languageMap.put("lt-LT", "LIT");// Lithuanian (Lithuania)
        languageMap.put("es-US", "LSP");// Spanish (United States)
        languageMap.put("ms-MY", "MSA");// Malay (Malaysia)
        languageMap.put("nl-NL", "NLD");// Dutch (Netherlands)
        languageMap.put("nb-NO", "NOR");// Norwegian (Norway)
        languageMap.put("nn-NO", "NOR");// Norwegian Nynorsk (Norway)
        languageMap.put("pl-PL", "POL");// Polish (Poland)
        languageMap.put("pt-PT", "POR");// Portuguese (Portugal)
        languageMap.put("ro-RO", "RON");// Romanian (Romania)
        languageMap.put("ru-RU", "RUS");// Russian (Russian Federation)
        languageMap.put("sk-SK", "SLK");// Slovak (Slovakia)
        languageMap.put("sl-SI", "SLV");// Slovenian (Slovenia)
        languageMap.put("sr-BA", "SRP");// Serbian (Bosnia / Herzegovina)
        languageMap.put("sv-SE", "SWE");// Swedish (Sweden)
        languageMap.put("th-TH", "THA");// Thai (Thailand)
        languageMap.put("tr-TR", "TUR");// Turkish (Turkey)
        languageMap.put("uk-UA", "UKR");// Ukrainian (Ukraine)
        languageMap.put("vi-VN", "VIE");// Vietnamese (Viet Nam)
        languageMap.put("zh-CN", "ZHS");// Chinese (SIMPLIFIED Chinese) (China)
        languageMap.put("zh-TW", "ZHT");// Chinese (TRADITIONAL Chinese) (tw)
        languageMap.put("mk-MK", "MKD");// Macedonian (MK)
        languageMap.put("sq-AL", "ALB");// Albanian (AL)
        languageMap.put("bs-BA", "BOS");// Bosnian (BA)
        languageMap.put("ur-IN", "URD");// Urdu (IN)
        languageMap.put("is-IS", "ICE");// Icelandic (IS)
        languageMap.put("my-MM", "MYA");// Myanmar (MM)
        languageMap.put("mn-MN", "MON");// Mongolian (MN)
        languageMap.put("ka-GE", "KAT");// Georgian (GE)
        languageMap.put("az-AZ", "AZE");// Azeri (AZ)
        languageMap.put("hy-AM", "HYE");// Armenian (HY)
        languageMap.put("be-BY", "BEL");// Belarusian (BY)
        languageMap.put("ky-KG", "KIR");// Kyrgyz (KG)
        languageMap.put("tg-TJ", "TGK");// Tajik (TG)
        languageMap.put("tk-TM", "TUK");//Turkmen (TM)
        languageMap.put("uz-UZ", "UZB");//Uzbek (UZ)

        // Never returns null. A missing key falls back to an empty string, even though the map's
        // value type is nullable.
        return languageMap.get(localeCode) ?: ""
    }
}
