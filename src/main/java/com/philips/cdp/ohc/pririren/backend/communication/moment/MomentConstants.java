package com.philips.cdp.ohc.pririren.backend.communication.moment;

import kotlin.Metadata;

@Metadata(
   d1 = {"\u0000\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\r\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\r\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u000e\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u000f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0010\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0011"},
   d2 = {"Lcom/philips/cdp/ohc/pririren/backend/communication/moment/MomentConstants;", "", "()V", "AlgoVersion", "", "AppVersion", "BHId", "FWVersion", "HandleMode", "HandleSessionID", "InValidSession", "LiveSession", "PelveRixScoreVersion", "PelveRixVersion", "SourceId", "SourceType", "TimeStamp", "app_zalvoriaRelease"},
   k = 1,
   mv = {1, 5, 1},
   xi = 48
)
public final class MomentConstants {
   public static final String AlgoVersion = "AlgoVersion";
   public static final String AppVersion = "AppVersion";
   public static final String BHId = "BHId";
   public static final String FWVersion = "FWVersion";
   public static final String HandleMode = "HandleMode";
   public static final String HandleSessionID = "HandleSessionID";
   public static final String InValidSession = "InValidSession";
   public static final String LiveSession = "LiveSession";
   public static final String PelveRixScoreVersion = "PelveRixScoreVersion";
   public static final String PelveRixVersion = "PelveRixVersion";
   public static final String SourceId = "SourceId";
   public static final String SourceType = "SourceType";
   public static final String TimeStamp = "TimeStamp";
   public static final MomentConstants INSTANCE;

   private MomentConstants() {
   }

   static {
      MomentConstants instance = new MomentConstants();
      INSTANCE = instance;
   }
}
