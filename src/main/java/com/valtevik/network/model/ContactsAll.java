package com.valtevik.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactsAll {

    /**
     * Mapped from "_id"; it is a separate value from ucId, which comes from "uc_id".
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("uc_id")
    @Expose
    private String ucId;
    /**
     * The user and contact ids are plain strings. Nothing here resolves them against a UserInfo or
     * Contact object.
     */
    @SerializedName("uc_user_id")
    @Expose
    private String ucUserId;
    @SerializedName("uc_contact_id")
    @Expose
    private String ucContactId;
    @SerializedName("uc_subscription_id")
    @Expose
    private String ucSubscriptionId;
    @SerializedName("uc_added")
    @Expose
    private String ucAdded;
    /**
     * The expiry stays a raw string. Any date parsing or comparison is left to the caller.
     */
    @SerializedName("uc_expired_on")
    @Expose
    private String ucExpiredOn;
    @SerializedName("uc_disabled")
    @Expose
    private String ucDisabled;
    @SerializedName("uc_deleted")
    @Expose
    private String ucDeleted;
    /**
     * Package-private, unlike the other fields, so classes in com.valtevik.network.model can reach
     * it directly. Gson builds a full Contact from the nested "contact" JSON object, and the field
     * stays null when that key is absent.
     */
    @SerializedName("contact")
    @Expose
    Contact contacts;
    /**
     * This and the following flat fields use the same JSON keys as Contact's fields, but they are
     * read from this object's level and not from inside "contact".
     */
    @SerializedName("contacts_id")
    @Expose
    private String contactsId;
    /**
     * Uses the same "contacts_name" key as Contact, but here the field and its accessors are
     * camelCase.
     */
    @SerializedName("contacts_name")
    @Expose
    private String contactsName;
    @SerializedName("contacts_number")
    @Expose
    private String contactsNumber;
    @SerializedName("contacts_first_name")
    @Expose
    private String contactsFirstName;
    @SerializedName("contacts_last_name")
    @Expose
    private String contactsLastName;
    @SerializedName("contacts_state")
    @Expose
    private String contactsState;
    @SerializedName("contacts_lga")
    @Expose
    private String contactsLga;
    @SerializedName("contacts_gender")
    @Expose
    private String contactsGender;
    @SerializedName("contacts_disabled")
    @Expose
    private String contactsDisabled;
    @SerializedName("contacts_deleted")
    @Expose
    private String contactsDeleted;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored Contact reference itself, so changes made through it are seen by every
     * holder of this object.
     */
    public Contact getContacts() {
        return contacts;
    }

    /**
     * Replaces only the nested object; the flat contacts_* fields keep their old values.
     */
    public void setContacts(Contact contacts) {
        this.contacts = contacts;
    }

    public String getUcId() {
        return ucId;
    }

    public void setUcId(String ucId) {
        this.ucId = ucId;
    }

    public String getUcUserId() {
        return ucUserId;
    }

    public void setUcUserId(String ucUserId) {
        this.ucUserId = ucUserId;
    }

    public String getUcContactId() {
        return ucContactId;
    }

    public void setUcContactId(String ucContactId) {
        this.ucContactId = ucContactId;
    }

    public String getUcSubscriptionId() {
        return ucSubscriptionId;
    }

    public void setUcSubscriptionId(String ucSubscriptionId) {
        this.ucSubscriptionId = ucSubscriptionId;
    }

    public String getUcAdded() {
        return ucAdded;
    }

    public void setUcAdded(String ucAdded) {
        this.ucAdded = ucAdded;
    }

    public String getUcExpiredOn() {
        return ucExpiredOn;
    }

    public void setUcExpiredOn(String ucExpiredOn) {
        this.ucExpiredOn = ucExpiredOn;
    }

    public String getUcDisabled() {
        return ucDisabled;
    }

    public void setUcDisabled(String ucDisabled) {
        this.ucDisabled = ucDisabled;
    }

    public String getUcDeleted() {
        return ucDeleted;
    }

    public void setUcDeleted(String ucDeleted) {
        this.ucDeleted = ucDeleted;
    }

    public String getContactsId() {
        return contactsId;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    public String getContactsNumber() {
        return contactsNumber;
    }

    public void setContactsNumber(String contactsNumber) {
        this.contactsNumber = contactsNumber;
    }

    public String getContactsFirstName() {
        return contactsFirstName;
    }

    public void setContactsFirstName(String contactsFirstName) {
        this.contactsFirstName = contactsFirstName;
    }

    public String getContactsLastName() {
        return contactsLastName;
    }

    public void setContactsLastName(String contactsLastName) {
        this.contactsLastName = contactsLastName;
    }

    public String getContactsState() {
        return contactsState;
    }

    public void setContactsState(String contactsState) {
        this.contactsState = contactsState;
    }

    public String getContactsLga() {
        return contactsLga;
    }

    public void setContactsLga(String contactsLga) {
        this.contactsLga = contactsLga;
    }

    public String getContactsGender() {
        return contactsGender;
    }

    public void setContactsGender(String contactsGender) {
        this.contactsGender = contactsGender;
    }

    public String getContactsDisabled() {
        return contactsDisabled;
    }

    public void setContactsDisabled(String contactsDisabled) {
        this.contactsDisabled = contactsDisabled;
    }

    public String getContactsDeleted() {
        return contactsDeleted;
    }

    public void setContactsDeleted(String contactsDeleted) {
        this.contactsDeleted = contactsDeleted;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }


}
