package com.example.shareddamage;

/** Static identifiers and metadata for this mod. */
public class Tags {

    public static final String MOD_ID = "shareddamage";
    public static final String MOD_NAME = "Shared Damage";
    public static final String VERSION = "3.2.0";

    /**
     * Constants only; never instantiated.
     */
    private Tags() {
    }
}
