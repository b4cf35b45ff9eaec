/*
 * Keeps from a product asset list only the entries worth showing: those whose type code is one of
 * five recognised codes, plus any other entry whose file extension is mp4, in any letter case.
 * Entries keep their input order, and the result goes into a new Assets object, not the input.
 */
package com.philips.cdp.digitalcare.productdetails.moredetails;

import com.philips.cdp.prxclient.datamodels.assets.Asset;
import com.philips.cdp.prxclient.datamodels.assets.Assets;

import java.util.ArrayList;

public class PRXImageAssetFilter {

    /**
     * Maps a type code to a rank from 1 to 5, or -1 for any other code, which tells the filter to
     * fall back to the video check; a null type would make the string switch throw.
     */
    private int getAssetType(Asset mAsset){

        switch (mAsset.getType()){
            case "RTP" :
                return 1;

            case "APP"  :
                return 2;

            case "DPP" :
                return 3;

            case "MI1" :
                return 4;

            case "PID" :
                return 5;

            default :
                return -1;

        }

    }

    private boolean isExtensionOfTypeSupportedVideo(Asset mAsset){
        if(mAsset.getExtension() == null)
            return  false;
        return mAsset.getExtension().equalsIgnoreCase("mp4");
    }

    public Assets getRequiredValidAssets(Assets assets){
        Assets assetListAfterIterate = new Assets();
        ArrayList<Asset> mArrayList = new ArrayList<Asset>();
        for(Asset asset : assets.getAsset()){
            if(getAssetType(asset)!= -1){
                mArrayList.add(asset);
            }else if(isExtensionOfTypeSupportedVideo(asset)){
                mArrayList.add(asset);
            }
            // The same list object is set on each pass, so after the loop the result holds every
            // kept entry.
            assetListAfterIterate.setAsset(mArrayList);
        }

        return assetListAfterIterate;
    }

}
