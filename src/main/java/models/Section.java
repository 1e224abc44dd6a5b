package models;

import java.util.List;

import app.model.Channel;

/**
 * A home screen section. type "logo" shows channels as a row of logos, "listings" shows the EPG
 * listings, and any other type the plain section row.
 */
public final class Section {
    public String type;
    public List<Channel> channels;
    public List<EpgEntry> listings;
}
