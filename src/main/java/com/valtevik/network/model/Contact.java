/*
 * Holds one contact record as Gson reads it from JSON, each field bound to a fixed JSON key by
 * @SerializedName. @Expose matters only when the Gson instance is built to skip unannotated
 * fields; here every field carries it. Every value, including the disabled and deleted flags,
 * stays a raw String with no parsing or checks. A key missing from the JSON leaves its field null,
 * and the getters pass that null through unchanged.
 */
package com.valtevik.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contact {

    /**
     * Bound to the JSON key "_id" rather than "id", so the Java name can change without breaking
     * parsing.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * The field keeps the snake_case of its JSON key, so its accessors are getContacts_name and
     * setContacts_name, unlike the camelCase accessors of the other fields.
     */
    @SerializedName("contacts_name")
    @Expose
    private String contacts_name;
    /**
     * Kept separate from id: the JSON carries both "_id" and "contacts_id", and either can be null
     * on its own.
     */
    @SerializedName("contacts_id")
    @Expose
    private String contactsId;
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
    /**
     * The flag arrives as text, so callers compare strings themselves; nothing here turns it into
     * a boolean.
     */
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

    public String getContacts_name() {
        return contacts_name;
    }

    public void setContacts_name(String contacts_name) {
        this.contacts_name = contacts_name;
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

}
