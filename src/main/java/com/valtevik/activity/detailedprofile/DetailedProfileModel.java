/*
 * Empty interface: it declares no methods, so implementing it requires nothing.
 */
package com.valtevik.activity.detailedprofile;

public interface DetailedProfileModel {
}
