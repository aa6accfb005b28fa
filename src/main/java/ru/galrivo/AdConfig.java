/*
 * A mutable holder. The first entry of sizes is the default banner size. serverParameters reaches
 * adapters as JSON text, and extras reaches them as a Bundle.
 */
package ru.galrivo;

import android.util.Size;

import org.json.JSONObject;

import java.util.List;

/**
 * A mediation adapter's configuration: the sizes it serves, its server parameters and extras.
 */
public final class AdConfig {
    public List<Size> sizes;
    public JSONObject serverParameters;
    public JSONObject extras;
}
