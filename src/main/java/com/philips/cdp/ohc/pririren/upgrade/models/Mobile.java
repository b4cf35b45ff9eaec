/*
 * Groups one platform's upgrade data: prompt messages, OS requirements and version numbers, each a
 * nested object that Gson fills from the matching JSON key. Any of the three is null when its key
 * is absent from the JSON.
 */
package com.philips.cdp.ohc.pririren.upgrade.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mobile {

    @SerializedName("messages")
    @Expose
    private Messages messages;
    @SerializedName("requirements")
    @Expose
    private Requirements requirements;
    @SerializedName("version")
    @Expose
    private Version version;

    public Messages getMessages() {
        return messages;
    }

    public Requirements getRequirements() {
        return requirements;
    }

    public Version getVersion() {
        return version;
    }

    public void setMessages(Messages messages) {
        this.messages = messages;
    }

    public void setRequirements(Requirements requirements) {
        this.requirements = requirements;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

}
