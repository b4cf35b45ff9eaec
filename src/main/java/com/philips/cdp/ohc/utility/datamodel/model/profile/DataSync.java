/*
 * Holds sync metadata: a guid, a version, a synced flag and an active flag. A new instance starts
 * at version 0, not synced and active.
 */
package com.philips.cdp.ohc.utility.datamodel.model.profile;

public class DataSync {

    /**
     * The guid has no default, so it stays null until it is set.
     */
    private String guid;
    private int version = 0;
    private boolean isSynced = false;
    private boolean active  = true;


    public String getGuid(){
        return guid;
    }

    public int getVersion(){
        return version;
    }

    public boolean isSynced(){
        return isSynced;
    }

    public boolean isActive(){
        return active;
    }

    public void setActive(boolean active){
        this.active = active;
    }

    public void setGuid(String guid){
        this.guid = guid;
    }

    public void setSynced(boolean synced){
        this.isSynced = synced;
    }

    public void setVersion(int version){
        this.version = version;
    }
}
