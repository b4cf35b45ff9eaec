// Stand-in for Adobe's mobile analytics SDK (not served by any registry): how much it logs.
package com.adobe.marketing.mobile;

public enum LoggingMode { ERROR, WARNING, DEBUG, VERBOSE }
