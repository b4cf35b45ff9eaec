/*
 * Holds three lists of strings, each null until its setter runs. The getters return the stored
 * list itself, so a caller's changes to that list show up here.
 */
package com.philips.cdp.ohc.utility.helper;

import java.util.List;

public class PrivacyNotice {
     private List<String> analytics;
     private List<String> tcp;
     private List<String> tencent;
     public List<String> getAnalytics() {
          return analytics;
     }
     public List<String> getTcp() {
          return tcp;
     }
     public List<String> getTencent() {
          return tencent;
     }
     public void setAnalytics(List<String> analytics) {
          this.analytics = analytics;
     }
     public void setTcp(List<String> tcp) {
          this.tcp = tcp;
     }
     public void setTencent(List<String> tencent) {
          this.tencent = tencent;
     }
}
