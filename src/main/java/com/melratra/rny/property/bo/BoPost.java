/*
 * Collects the fields that rent and sale listings share into one string-keyed map, which is the
 * form a listing is written in. Subclass constructors call this one first and then add their own
 * keys to the same map. The owner id is not a parameter: it is the signed-in user's id at the
 * moment the listing object is built.
 */
package com.melratra.rny.property.bo;

import com.melratra.rny.util.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The keys a rent and a sale listing share, as written to post-rent/post-sale and user-posts.
 * toMap gives the stored keys, which BoProperty reads back.
 */
public abstract class BoPost {
    /**
     * Package-private so that subclass constructors can add keys after super returns; numbers and
     * booleans go in boxed.
     */
    final Map<String, Object> values = new HashMap<>();

    BoPost(String ownerName, String ownerEmail, String ownerContactNumber, String locality, double latitude,
           double longitude, String city, ArrayList<String> imageUrl, String propertyCondition,
           String propertyNature, String propertyType, String floorNumber, boolean negotiable, String propertyName,
           String address, int starCount, Map<String, String> stars, int hitCount, Map<String, Boolean> hits,
           String postedOn, long postedOnLong, String propertyId) {
        values.put("ownerName", ownerName);
        values.put("ownerEmail", ownerEmail);
        values.put("ownerContactNumber", ownerContactNumber);
        values.put("locality", locality);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("city", city);
        values.put("imageUrl", imageUrl);
        values.put("propertyCondition", propertyCondition);
        values.put("propertyNature", propertyNature);
        values.put("propertyType", propertyType);
        values.put("floorNumber", floorNumber);
        values.put("negotiable", negotiable);
        values.put("propertyName", propertyName);
        values.put("address", address);
        values.put("starCount", starCount);
        values.put("stars", stars);
        values.put("hitCount", hitCount);
        values.put("hits", hits);
        values.put("postedOn", postedOn);
        values.put("postedOnLong", postedOnLong);
        values.put("propertyId", propertyId);
        // Read when the object is built, so it is null if nobody is signed in at that moment.
        values.put("ownerId", Common.getUid());
    }

    public Map<String, Object> toMap() {
        // Returns the map itself, so a later put on it also changes this listing.
        return values;
    }
}
