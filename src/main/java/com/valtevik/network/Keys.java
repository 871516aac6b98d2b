package com.valtevik.network;

public class Keys {
    /**
     * Base URL of RetrofitHelper when its flag is false; it must end in "/". A setting gives it: the
     * system property "api.url" (on this machine, the API server stand-in in stubs/). Empty on a
     * phone, where the main base URL is used.
     */
    public static String SubUrl = System.getProperty("api.url", "");
}
