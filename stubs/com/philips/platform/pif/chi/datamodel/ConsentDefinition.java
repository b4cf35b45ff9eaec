// Stand-in for the maker's platform-interface consent definition (the SDK is not served by any
// registry): the consent types a user grants or refuses together, at one version, with the string
// resources that show it. Two definitions are equal when their types, version and texts are.
package com.philips.platform.pif.chi.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ConsentDefinition implements Parcelable {
    private final int text;
    private final int helpText;
    private final List<String> types;
    private final int version;
    private final int revokeWarningText;

    public ConsentDefinition(List<String> types, int version) {
        this(0, 0, types, version, 0);
    }

    public ConsentDefinition(int text, int helpText, List<String> types, int version) {
        this(text, helpText, types, version, 0);
    }

    public ConsentDefinition(int text, int helpText, List<String> types, int version, int revokeWarningText) {
        this.text = text;
        this.helpText = helpText;
        this.types = types == null ? new ArrayList<>() : new ArrayList<>(types);
        this.version = version;
        this.revokeWarningText = revokeWarningText;
    }

    protected ConsentDefinition(Parcel in) {
        text = in.readInt();
        helpText = in.readInt();
        types = in.createStringArrayList();
        version = in.readInt();
        revokeWarningText = in.readInt();
    }

    public int getText() {
        return text;
    }

    public int getHelpText() {
        return helpText;
    }

    public List<String> getTypes() {
        return types;
    }

    public int getVersion() {
        return version;
    }

    public int getRevokeWarningText() {
        return revokeWarningText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConsentDefinition)) return false;
        ConsentDefinition that = (ConsentDefinition) o;
        return text == that.text && helpText == that.helpText && version == that.version
                && revokeWarningText == that.revokeWarningText && types.equals(that.types);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, helpText, types, version, revokeWarningText);
    }

    @Override
    public String toString() {
        return "ConsentDefinition{" + types + ", v" + version + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(text);
        dest.writeInt(helpText);
        dest.writeStringList(types);
        dest.writeInt(version);
        dest.writeInt(revokeWarningText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConsentDefinition> CREATOR = new Creator<ConsentDefinition>() {
        @Override
        public ConsentDefinition createFromParcel(Parcel in) {
            return new ConsentDefinition(in);
        }

        @Override
        public ConsentDefinition[] newArray(int size) {
            return new ConsentDefinition[size];
        }
    };
}
