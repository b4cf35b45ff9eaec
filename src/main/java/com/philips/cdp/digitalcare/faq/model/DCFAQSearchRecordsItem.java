/*
 * Maps one JSON record onto Java fields through Gson: each private field is bound by
 * @SerializedName to an exact JSON key, and Gson fills the fields by reflection, because the class
 * declares no setters and no constructor. The record holds an id, title, language, publish status,
 * version, two date strings, an attributes object, and many numbered title, body, rich body,
 * image, video, attachment and YouTube slots. Code outside the class can only read the values,
 * through getters that hand back the stored references unchanged. Keys missing from the JSON leave
 * fields null, or 0 for the single int.
 */
package com.philips.cdp.digitalcare.faq.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson builds instances through the implicit public no-arg constructor and then writes each
 * annotated field. If a constructor with parameters replaced it, Gson would allocate the object
 * without running any constructor, so defaults set there would silently not apply. JSON keys with
 * no matching field are ignored. Adding a field whose serialized name repeats an existing one
 * makes Gson throw when it builds the adapter for this class.
 */
public class DCFAQSearchRecordsItem {
    /**
     * Parsed by Gson into DCFAQAttributes using that type's own field mapping. A JSON null or a
     * missing "attributes" key leaves this null, so callers of getAttributes must check for it.
     */
    @SerializedName("attributes")
    private DCFAQAttributes attributes;
    /**
     * Key matching is case-sensitive. Only the exact key "Id" fills this field; a payload spelling
     * it "id" leaves the field null.
     */
    @SerializedName("Id")
    private String id;
    @SerializedName("Title")
    private String title;
    @SerializedName("Language")
    private String language;
    @SerializedName("KnowledgeArticleId")
    private String knowledgeArticleId;
    /**
     * Kept as the raw string with no enum mapping or validation, so any status text, including an
     * unexpected one, passes through unchanged.
     */
    @SerializedName("PublishStatus")
    private String publishStatus;
    /**
     * Primitive int, so a missing key or a JSON null leaves it at 0, and 0 cannot be told apart
     * from an absent version. A non-numeric value, or one outside the int range, fails the whole
     * parse with a JsonSyntaxException rather than only this field.
     */
    @SerializedName("VersionNumber")
    private int versionNumber;
    /**
     * Stored as text and never parsed here. Any sorting or comparison by date needs the caller to
     * parse it, since comparing strings only orders correctly when every value uses the same
     * fixed-width format.
     */
    @SerializedName("LastModifiedDate")
    private String lastModifiedDate;
    @SerializedName("Article_category__c")
    private String articleCategoryC;
    /**
     * Typed String, unlike most numbered slots. A JSON number or boolean under Body1__c is turned
     * into its text, for example true becomes "true". A JSON object or array here makes Gson throw
     * and aborts the parse.
     */
    @SerializedName("Body1__c")
    private String body1C;
    @SerializedName("Title1__c")
    private String title1C;
    /**
     * Object-typed fields accept any JSON shape through Gson's default Object handling: string to
     * String, number to Double, boolean to Boolean, object to a Map, array to a List, and null
     * stays null. For example, a value of 5 arrives as the Double 5.0, so callers must check the
     * runtime type before casting.
     */
    @SerializedName("Attachment1__c")
    private Object attachment1C;
    @SerializedName("Image1__c")
    private Object image1C;
    @SerializedName("Video1__c")
    private Object video1C;
    /**
     * Body0__c and Body1__c are the only body slots typed String. Every other numbered body slot
     * is Object.
     */
    @SerializedName("Body0__c")
    private String body0C;
    @SerializedName("Body2__c")
    private Object body2C;
    @SerializedName("Title2__c")
    private Object title2C;
    /**
     * Keeps the underscore of "Image1_1__c" in its Java name, unlike the Image2_x and Image3_x
     * fields below, which drop it.
     */
    @SerializedName("Image1_1__c")
    private Object image1_1C;
    @SerializedName("Image2__c")
    private Object image2C;
    /**
     * The attachment slots are declared in the string order of their keys, so 10 through 20 come
     * before 2. The slot number comes from the key, not from the declaration position, which only
     * affects the field order Gson uses when serializing.
     */
    @SerializedName("Attachment10__c")
    private Object attachment10C;
    @SerializedName("Attachment11__c")
    private Object attachment11C;
    @SerializedName("Attachment12__c")
    private Object attachment12C;
    @SerializedName("Attachment13__c")
    private Object attachment13C;
    @SerializedName("Attachment14__c")
    private Object attachment14C;
    @SerializedName("Attachment15__c")
    private Object attachment15C;
    @SerializedName("Attachment16__c")
    private Object attachment16C;
    @SerializedName("Attachment17__c")
    private Object attachment17C;
    @SerializedName("Attachment18__c")
    private Object attachment18C;
    @SerializedName("Attachment19__c")
    private Object attachment19C;
    @SerializedName("Attachment20__c")
    private Object attachment20C;
    @SerializedName("Attachment2__c")
    private Object attachment2C;
    @SerializedName("Attachment3__c")
    private Object attachment3C;
    @SerializedName("Attachment4__c")
    private Object attachment4C;
    @SerializedName("Attachment5__c")
    private Object attachment5C;
    @SerializedName("Attachment6__c")
    private Object attachment6C;
    @SerializedName("Attachment7__c")
    private Object attachment7C;
    @SerializedName("Attachment8__c")
    private Object attachment8C;
    @SerializedName("Attachment9__c")
    private Object attachment9C;
    /**
     * Body slots 3 through 20 are Object, so a body here can be text, a number or a nested
     * structure, depending on the payload.
     */
    @SerializedName("Body10__c")
    private Object body10C;
    @SerializedName("Body11__c")
    private Object body11C;
    @SerializedName("Body12__c")
    private Object body12C;
    @SerializedName("Body13__c")
    private Object body13C;
    @SerializedName("Body14__c")
    private Object body14C;
    @SerializedName("Body15__c")
    private Object body15C;
    @SerializedName("Body16__c")
    private Object body16C;
    @SerializedName("Body17__c")
    private Object body17C;
    @SerializedName("Body18__c")
    private Object body18C;
    @SerializedName("Body19__c")
    private Object body19C;
    @SerializedName("Body20__c")
    private Object body20C;
    @SerializedName("Body3__c")
    private Object body3C;
    @SerializedName("Body4__c")
    private Object body4C;
    @SerializedName("Body5__c")
    private Object body5C;
    @SerializedName("Body6__c")
    private Object body6C;
    @SerializedName("Body7__c")
    private Object body7C;
    @SerializedName("Body8__c")
    private Object body8C;
    @SerializedName("Body9__c")
    private Object body9C;
    /**
     * Ten rich body slots, 1 through 10, each parsed by the same Object rules as the plain body
     * slots.
     */
    @SerializedName("BodyRich10__c")
    private Object bodyRich10C;
    @SerializedName("BodyRich1__c")
    private Object bodyRich1C;
    @SerializedName("BodyRich2__c")
    private Object bodyRich2C;
    @SerializedName("BodyRich3__c")
    private Object bodyRich3C;
    @SerializedName("BodyRich4__c")
    private Object bodyRich4C;
    @SerializedName("BodyRich5__c")
    private Object bodyRich5C;
    @SerializedName("BodyRich6__c")
    private Object bodyRich6C;
    @SerializedName("BodyRich7__c")
    private Object bodyRich7C;
    @SerializedName("BodyRich8__c")
    private Object bodyRich8C;
    @SerializedName("BodyRich9__c")
    private Object bodyRich9C;
    @SerializedName("Image10__c")
    private Object image10C;
    @SerializedName("Image11__c")
    private Object image11C;
    @SerializedName("Image12__c")
    private Object image12C;
    @SerializedName("Image1_3__c")
    private Object image13C;
    @SerializedName("Image1_2__c")
    private Object image1_2C;
    @SerializedName("Image13__c")
    private Object image1_3C;
    @SerializedName("Image1_4__c")
    private Object image1_4C;
    @SerializedName("Image1_5__c")
    private Object image1_5C;
    @SerializedName("Image14__c")
    private Object image14C;
    @SerializedName("Image15__c")
    private Object image15C;
    @SerializedName("Image16__c")
    private Object image16C;
    @SerializedName("Image17__c")
    private Object image17C;
    @SerializedName("Image18__c")
    private Object image18C;
    @SerializedName("Image19__c")
    private Object image19C;
    @SerializedName("Image20__c")
    private Object image20C;
    /**
     * The underscore in keys like "Image2_1__c" is dropped in the Java name, so image21C holds the
     * value of "Image2_1__c". No key "Image21__c" is mapped, so these names do not collide.
     */
    @SerializedName("Image2_1__c")
    private Object image21C;
    @SerializedName("Image2_2__c")
    private Object image22C;
    @SerializedName("Image2_3__c")
    private Object image23C;
    @SerializedName("Image2_4__c")
    private Object image24C;
    @SerializedName("Image2_5__c")
    private Object image25C;
    @SerializedName("Image3__c")
    private Object image3C;
    @SerializedName("Image3_1__c")
    private Object image31C;
    @SerializedName("Image3_2__c")
    private Object image32C;
    @SerializedName("Image3_3__c")
    private Object image33C;
    @SerializedName("Image3_4__c")
    private Object image34C;
    @SerializedName("Image3_5__c")
    private Object image35C;
    @SerializedName("Image4__c")
    private Object image4C;
    @SerializedName("Image5__c")
    private Object image5C;
    @SerializedName("Image6__c")
    private Object image6C;
    @SerializedName("Image7__c")
    private Object image7C;
    @SerializedName("Image8__c")
    private Object image8C;
    @SerializedName("Image9__c")
    private Object image9C;
    /**
     * Separate key from LastModifiedDate. Nothing here relates the two values, so either can be
     * null while the other is set.
     */
    @SerializedName("LastPublishedDate")
    private String lastPublishedDate;
    /**
     * The Main_* group is independent of the numbered slots. It is filled only from keys that
     * carry the Main_ prefix exactly as written.
     */
    @SerializedName("Main_Atachment__c")
    private Object mainAtachmentC;
    @SerializedName("Main_Body__c")
    private Object mainBodyC;
    @SerializedName("Main_Image1__c")
    private Object mainImage1C;
    @SerializedName("Main_Image2__c")
    private Object mainImage2C;
    @SerializedName("Main_Image3__c")
    private Object mainImage3C;
    @SerializedName("Main_Image4__c")
    private Object mainImage4C;
    @SerializedName("Main_Image5__c")
    private Object mainImage5C;
    @SerializedName("Main_Image__c")
    private Object mainImageC;
    /**
     * The only String among the Main_* fields. An object or array under this key breaks the parse
     * instead of being stored as a Map or List.
     */
    @SerializedName("Main_Image_Scene__c")
    private String mainImageSceneC;
    @SerializedName("Main_Video__c")
    private Object mainVideoC;
    /**
     * A String field, with the same conversion rules as the other String fields: scalars become
     * text and structures throw.
     */
    @SerializedName("Owner_Name__c")
    private String ownerNameC;
    @SerializedName("Title10__c")
    private Object title10C;
    @SerializedName("Title11__c")
    private Object title11C;
    @SerializedName("Title12__c")
    private Object title12C;
    @SerializedName("Title13__c")
    private Object title13C;
    @SerializedName("Title14__c")
    private Object title14C;
    @SerializedName("Title15__c")
    private Object title15C;
    @SerializedName("Title16__c")
    private Object title16C;
    @SerializedName("Title17__c")
    private Object title17C;
    @SerializedName("Title18__c")
    private Object title18C;
    @SerializedName("Title19__c")
    private Object title19C;
    @SerializedName("Title20__c")
    private Object title20C;
    @SerializedName("Title3__c")
    private Object title3C;
    @SerializedName("Title4__c")
    private Object title4C;
    @SerializedName("Title5__c")
    private Object title5C;
    @SerializedName("Title6__c")
    private Object title6C;
    @SerializedName("Title7__c")
    private Object title7C;
    @SerializedName("Title8__c")
    private Object title8C;
    @SerializedName("Title9__c")
    private Object title9C;
    @SerializedName("Video10__c")
    private Object video10C;
    @SerializedName("Video11__c")
    private Object video11C;
    @SerializedName("Video12__c")
    private Object video12C;
    @SerializedName("Video13__c")
    private Object video13C;
    @SerializedName("Video14__c")
    private Object video14C;
    @SerializedName("Video15__c")
    private Object video15C;
    @SerializedName("Video16__c")
    private Object video16C;
    @SerializedName("Video17__c")
    private Object video17C;
    @SerializedName("Video18__c")
    private Object video18C;
    @SerializedName("Video19__c")
    private Object video19C;
    @SerializedName("Video20__c")
    private Object video20C;
    @SerializedName("Video2__c")
    private Object video2C;
    @SerializedName("Video3__c")
    private Object video3C;
    @SerializedName("Video4__c")
    private Object video4C;
    @SerializedName("Video5__c")
    private Object video5C;
    @SerializedName("Video6__c")
    private Object video6C;
    @SerializedName("Video7__c")
    private Object video7C;
    @SerializedName("Video8__c")
    private Object video8C;
    @SerializedName("Video9__c")
    private Object video9C;
    /**
     * Five numbered YouTube slots plus the main one, all Object, so the stored shape mirrors
     * whatever the JSON contains.
     */
    @SerializedName("YouTube_Video1__c")
    private Object youTubeVideo1C;
    @SerializedName("YouTube_Video2__c")
    private Object youTubeVideo2C;
    @SerializedName("YouTube_Video3__c")
    private Object youTubeVideo3C;
    @SerializedName("YouTube_Video4__c")
    private Object youTubeVideo4C;
    @SerializedName("YouTube_Video5__c")
    private Object youTubeVideo5C;
    @SerializedName("YouTube_Video_Main__c")
    private Object youTubeVideoMainC;

    /**
     * Each getter returns the field reference as stored, with no copy and no default. For Object
     * fields that is the Map or List Gson created, so mutating it changes what every later caller
     * sees on this instance.
     */
    public String getArticleCategoryC() {
        return articleCategoryC;
    }

    /**
     * The attachment getters follow key string order. A caller expecting a URL string should test
     * instanceof String first; casting a Map or Double throws ClassCastException.
     */
    public Object getAttachment10C() {
        return attachment10C;
    }

    public Object getAttachment11C() {
        return attachment11C;
    }

    public Object getAttachment12C() {
        return attachment12C;
    }

    public Object getAttachment13C() {
        return attachment13C;
    }

    public Object getAttachment14C() {
        return attachment14C;
    }

    public Object getAttachment15C() {
        return attachment15C;
    }

    public Object getAttachment16C() {
        return attachment16C;
    }

    public Object getAttachment17C() {
        return attachment17C;
    }

    public Object getAttachment18C() {
        return attachment18C;
    }

    public Object getAttachment19C() {
        return attachment19C;
    }

    /**
     * Reads Attachment1__c. It sits between the 19 and 20 getters because of the alphabetical
     * ordering.
     */
    public Object getAttachment1C() {
        return attachment1C;
    }

    public Object getAttachment20C() {
        return attachment20C;
    }

    public Object getAttachment2C() {
        return attachment2C;
    }

    public Object getAttachment3C() {
        return attachment3C;
    }

    public Object getAttachment4C() {
        return attachment4C;
    }

    public Object getAttachment5C() {
        return attachment5C;
    }

    public Object getAttachment6C() {
        return attachment6C;
    }

    public Object getAttachment7C() {
        return attachment7C;
    }

    public Object getAttachment8C() {
        return attachment8C;
    }

    public Object getAttachment9C() {
        return attachment9C;
    }

    /**
     * Returns null when the record had no usable "attributes" object.
     */
    public DCFAQAttributes getAttributes() {
        return attributes;
    }

    /**
     * Already a String, so it can be used directly; it is null when the key was absent or JSON
     * null.
     */
    public String getBody0C() {
        return body0C;
    }

    public Object getBody10C() {
        return body10C;
    }

    public Object getBody11C() {
        return body11C;
    }

    public Object getBody12C() {
        return body12C;
    }

    public Object getBody13C() {
        return body13C;
    }

    public Object getBody14C() {
        return body14C;
    }

    public Object getBody15C() {
        return body15C;
    }

    public Object getBody16C() {
        return body16C;
    }

    public Object getBody17C() {
        return body17C;
    }

    public Object getBody18C() {
        return body18C;
    }

    public Object getBody19C() {
        return body19C;
    }

    /**
     * Returns the String-typed first body. Unlike getBody2C and later, no cast is needed.
     */
    public String getBody1C() {
        return body1C;
    }

    public Object getBody20C() {
        return body20C;
    }

    public Object getBody2C() {
        return body2C;
    }

    public Object getBody3C() {
        return body3C;
    }

    public Object getBody4C() {
        return body4C;
    }

    public Object getBody5C() {
        return body5C;
    }

    public Object getBody6C() {
        return body6C;
    }

    public Object getBody7C() {
        return body7C;
    }

    public Object getBody8C() {
        return body8C;
    }

    public Object getBody9C() {
        return body9C;
    }

    /**
     * Rich body getters return raw Object values. Any markup inside them is neither interpreted
     * nor stripped here.
     */
    public Object getBodyRich10C() {
        return bodyRich10C;
    }

    public Object getBodyRich1C() {
        return bodyRich1C;
    }

    public Object getBodyRich2C() {
        return bodyRich2C;
    }

    public Object getBodyRich3C() {
        return bodyRich3C;
    }

    public Object getBodyRich4C() {
        return bodyRich4C;
    }

    public Object getBodyRich5C() {
        return bodyRich5C;
    }

    public Object getBodyRich6C() {
        return bodyRich6C;
    }

    public Object getBodyRich7C() {
        return bodyRich7C;
    }

    public Object getBodyRich8C() {
        return bodyRich8C;
    }

    public Object getBodyRich9C() {
        return bodyRich9C;
    }

    /**
     * Returns the "Id" value, or null if absent. Nothing checks uniqueness across records.
     */
    public String getId() {
        return id;
    }

    public Object getImage10C() {
        return image10C;
    }

    public Object getImage11C() {
        return image11C;
    }

    public Object getImage12C() {
        return image12C;
    }

    public Object getImage13C() {
        return image13C;
    }

    public Object getImage14C() {
        return image14C;
    }

    public Object getImage15C() {
        return image15C;
    }

    public Object getImage16C() {
        return image16C;
    }

    public Object getImage17C() {
        return image17C;
    }

    public Object getImage18C() {
        return image18C;
    }

    public Object getImage19C() {
        return image19C;
    }

    /**
     * Reads "Image1__c", which is distinct from the "Image1_x__c" keys served by the getters that
     * follow.
     */
    public Object getImage1C() {
        return image1C;
    }

    /**
     * Returns the field filled from "Image1_1__c".
     */
    public Object getImage1_1C1C() {
        return image1_1C;
    }

    public Object getImage1_2C() {
        return image1_2C;
    }

    public Object getImage1_3C() {
        return image1_3C;
    }

    public Object getImage1_4C() {
        return image1_4C;
    }

    public Object getImage1_5C() {
        return image1_5C;
    }

    public Object getImage20C() {
        return image20C;
    }

    /**
     * Returns the value parsed from key "Image2_1__c".
     */
    public Object getImage21C() {
        return image21C;
    }

    public Object getImage22C() {
        return image22C;
    }

    public Object getImage23C() {
        return image23C;
    }

    public Object getImage24C() {
        return image24C;
    }

    public Object getImage25C() {
        return image25C;
    }

    public Object getImage2C() {
        return image2C;
    }

    /**
     * Returns the value parsed from key "Image3_1__c". The Image3_x getters follow the same
     * underscore-dropping rule as the Image2_x ones.
     */
    public Object getImage31C() {
        return image31C;
    }

    public Object getImage32C() {
        return image32C;
    }

    public Object getImage33C() {
        return image33C;
    }

    public Object getImage34C() {
        return image34C;
    }

    public Object getImage35C() {
        return image35C;
    }

    public Object getImage3C() {
        return image3C;
    }

    public Object getImage4C() {
        return image4C;
    }

    public Object getImage5C() {
        return image5C;
    }

    public Object getImage6C() {
        return image6C;
    }

    public Object getImage7C() {
        return image7C;
    }

    public Object getImage8C() {
        return image8C;
    }

    public Object getImage9C() {
        return image9C;
    }

    /**
     * Filled from its own key, separate from "Id". The two can differ or be null independently.
     */
    public String getKnowledgeArticleId() {
        return knowledgeArticleId;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Returns the unparsed date text, or null.
     */
    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getLastPublishedDate() {
        return lastPublishedDate;
    }

    /**
     * The Main_* getters return Object values that may be null, String, Double, Boolean, Map or
     * List.
     */
    public Object getMainAtachmentC() {
        return mainAtachmentC;
    }

    public Object getMainBodyC() {
        return mainBodyC;
    }

    public Object getMainImage1C() {
        return mainImage1C;
    }

    public Object getMainImage2C() {
        return mainImage2C;
    }

    public Object getMainImage3C() {
        return mainImage3C;
    }

    public Object getMainImage4C() {
        return mainImage4C;
    }

    public Object getMainImage5C() {
        return mainImage5C;
    }

    public Object getMainImageC() {
        return mainImageC;
    }

    /**
     * Returns the String scene value, the only Main_* getter with a String type.
     */
    public String getMainImageSceneC() {
        return mainImageSceneC;
    }

    public Object getMainVideoC() {
        return mainVideoC;
    }

    public String getOwnerNameC() {
        return ownerNameC;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public String getTitle() {
        return title;
    }

    public Object getTitle10C() {
        return title10C;
    }

    public Object getTitle11C() {
        return title11C;
    }

    public Object getTitle12C() {
        return title12C;
    }

    public Object getTitle13C() {
        return title13C;
    }

    public Object getTitle14C() {
        return title14C;
    }

    public Object getTitle15C() {
        return title15C;
    }

    public Object getTitle16C() {
        return title16C;
    }

    public Object getTitle17C() {
        return title17C;
    }

    public Object getTitle18C() {
        return title18C;
    }

    public Object getTitle19C() {
        return title19C;
    }

    public String getTitle1C() {
        return title1C;
    }

    public Object getTitle20C() {
        return title20C;
    }

    public Object getTitle2C() {
        return title2C;
    }

    public Object getTitle3C() {
        return title3C;
    }

    public Object getTitle4C() {
        return title4C;
    }

    public Object getTitle5C() {
        return title5C;
    }

    public Object getTitle6C() {
        return title6C;
    }

    public Object getTitle7C() {
        return title7C;
    }

    public Object getTitle8C() {
        return title8C;
    }

    public Object getTitle9C() {
        return title9C;
    }

    /**
     * Returns 0 both for a record without a version and for an explicit version 0.
     */
    public int getVersionNumber() {
        return versionNumber;
    }

    public Object getVideo10C() {
        return video10C;
    }

    public Object getVideo11C() {
        return video11C;
    }

    public Object getVideo12C() {
        return video12C;
    }

    public Object getVideo13C() {
        return video13C;
    }

    public Object getVideo14C() {
        return video14C;
    }

    public Object getVideo15C() {
        return video15C;
    }

    public Object getVideo16C() {
        return video16C;
    }

    public Object getVideo17C() {
        return video17C;
    }

    public Object getVideo18C() {
        return video18C;
    }

    public Object getVideo19C() {
        return video19C;
    }

    /**
     * Reads "Video1__c". As with attachments, the getters are ordered so that 1 falls among the
     * tens.
     */
    public Object getVideo1C() {
        return video1C;
    }

    public Object getVideo20C() {
        return video20C;
    }

    public Object getVideo2C() {
        return video2C;
    }

    public Object getVideo3C() {
        return video3C;
    }

    public Object getVideo4C() {
        return video4C;
    }

    public Object getVideo5C() {
        return video5C;
    }

    public Object getVideo6C() {
        return video6C;
    }

    public Object getVideo7C() {
        return video7C;
    }

    public Object getVideo8C() {
        return video8C;
    }

    public Object getVideo9C() {
        return video9C;
    }

    /**
     * The YouTube getters return raw values. Any link building or id extraction is left to
     * callers.
     */
    public Object getYouTubeVideo1C() {
        return youTubeVideo1C;
    }

    public Object getYouTubeVideo2C() {
        return youTubeVideo2C;
    }

    public Object getYouTubeVideo3C() {
        return youTubeVideo3C;
    }

    public Object getYouTubeVideo4C() {
        return youTubeVideo4C;
    }

    public Object getYouTubeVideo5C() {
        return youTubeVideo5C;
    }

    /**
     * Returns the value of "YouTube_Video_Main__c", separate from the five numbered YouTube slots.
     */
    public Object getYouTubeVideoMainC() {
        return youTubeVideoMainC;
    }
}
